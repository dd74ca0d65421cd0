/*
 * Builds the pickup detail screen on top of the base flow view delegate. A pickup header component
 * goes into the header container with top padding, and every other component is passed to the
 * base. At view creation the collapsing toolbar gets a transparent expanded title, a visible app
 * bar with a shadow and a 200 ms scrim fade. While the app bar collapses, the header's title fades
 * in step with the scroll offset.
 */
package com.tortadex.driver.step.detail.view;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tortadex.driver.R;
import com.tortadex.driver.manager.HeaderManager;
import com.tortadex.driver.model.components.header.pickupdetail.PickupDetailHeaderComponentDTO;
import com.tortadex.driver.model.components.header.pickupdetail.PickupDetailHeaderComponentDataDTO;
import com.tortadex.driver.model.step.ComponentDTO;
import com.tortadex.driver.presenterview.flow.MeliDriverFlowViewDelegate;
import com.tortadex.driver.view.components.header.pickupdetail.PickupDetailHeaderComponentLayout;
import com.quanerex.android.ui.font.Font;

/**
 * Custom view delegate for the dynamic views
 *
 */
public class PickupDetailViewDelegate extends MeliDriverFlowViewDelegate {

    private static final int SCRIM_ANIMATION_DURATION = 200;
    /**
     * Full opacity on a 0 to 255 scale; the fade formula divides by it again, so only the ratio of
     * offset to range matters.
     */
    public static final float MAX_ALPHA_VALUE = 255;
    public CollapsingToolbarLayout collapsingToolbar;

    @Override
    public void addComponentView(ComponentDTO componentDTO) {
        // Matching is by type, so the component cast is checked, but the cast of its data to the
        // pickup data type is not.
        if (componentDTO instanceof PickupDetailHeaderComponentDTO) {

            final PickupDetailHeaderComponentLayout pickupDetailHeaderComponentLayout = new PickupDetailHeaderComponentLayout(activity);
            final PickupDetailHeaderComponentDataDTO componentDataDTO =
                (PickupDetailHeaderComponentDataDTO) componentDTO.getData();

            // onCreateView makes the expanded title transparent, so this collapsed title only
            // shows once the toolbar has collapsed.
            headerManager.getCollapsingToolbar().setTitle(componentDataDTO.getCollapsedTitle());
            pickupDetailHeaderComponentLayout.onBind((PickupDetailHeaderComponentDTO) componentDTO);
            // The top padding uses the same dimension as the expanded title margin set in
            // onCreateView.
            pickupDetailHeaderComponentLayout.setPadding(0, activity.getResources()
                .getDimensionPixelOffset(R.dimen.melidriver_layout_header_margin_xxxl), 0, 0);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);

            // The header's title view is the one that fades as the app bar collapses.
            headerManager.setUpOnOffsetChanged(getOnOffsetChangedBehavior(pickupDetailHeaderComponentLayout.getTitle()));
            addViewToHeaderComponentContainer(pickupDetailHeaderComponentLayout, params);
        } else {
            super.addComponentView(componentDTO);
        }
    }

    public PickupDetailViewDelegate(@NonNull final AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public void onCreateView(final Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);

        headerManager.setupExpandedToolbarTextStyle(R.style.melidriver_text_Light_Small, Font.REGULAR.getFontPath(),
            R.dimen.melidriver_layout_header_margin_xxxl);

        collapsingToolbar = headerManager.getCollapsingToolbar();

        // The duration constant is in milliseconds.
        collapsingToolbar.setScrimAnimationDuration(SCRIM_ANIMATION_DURATION);
        collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(activity, R.color.transparent));
        headerManager.setAppBarVisibility(View.VISIBLE);
        headerManager.addAppbarShadow();
        headerManager.getToolbar().setContentInsetStartWithNavigation(0);
    }

    @Override
    public boolean hasRecyclerComponent() {
        return true;
    }

    public HeaderManager.OnOffsetChanged getOnOffsetChangedBehavior(final View titleThatFades) {
        return new HeaderManager.OnOffsetChanged() {
            @Override
            public void onHeaderCollapsed(final AppBarLayout appBarLayout, final int verticalOffset, final int totalScrollRange) {
                // This reduces to 1 - offset/range. With a range of 200, an offset of 50 gives
                // 0.75 and an offset of 200 gives 0. The float constant keeps the division from
                // truncating, and a zero range yields infinity or NaN.
                float alpha = (MAX_ALPHA_VALUE - (MAX_ALPHA_VALUE * verticalOffset / totalScrollRange)) / MAX_ALPHA_VALUE;
                titleThatFades.setAlpha(alpha);
            }

            @Override
            public void onHeaderExpanded(final AppBarLayout appBarLayout, final int verticalOffset, final int totalScrollRange) {
                // Expanding only restores visibility and does not reset the alpha left over from
                // collapsing.
                titleThatFades.setVisibility(View.VISIBLE);
            }
        };
    }
}
