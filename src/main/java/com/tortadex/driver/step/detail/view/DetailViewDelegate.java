/*
 * Builds the delivery detail screen's collapsing header and dynamic components on top of the base
 * flow view delegate. At view creation it styles the toolbar. A component with the delivery detail
 * header ui type goes into the header container instead of the body, and its title moves between
 * the header and the collapsing toolbar as the app bar collapses and expands. After layout, the
 * toolbar gets snap scrolling if the last component is already on screen, and action components
 * receive extra side and bottom margins.
 */
package com.tortadex.driver.step.detail.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tortadex.driver.R;
import com.tortadex.driver.manager.HeaderManager;
import com.tortadex.driver.model.components.action.ActionComponentDTO;
import com.tortadex.driver.model.components.header.detail.HeaderDetailComponentDTO;
import com.tortadex.driver.model.components.header.detail.HeaderDetailComponentDataDTO;
import com.tortadex.driver.model.step.ComponentDTO;
import com.tortadex.driver.presenterview.flow.MeliDriverFlowActivity;
import com.tortadex.driver.presenterview.flow.MeliDriverFlowViewDelegate;
import com.tortadex.driver.util.ViewUtils;
import com.tortadex.driver.view.components.header.detail.HeaderDetailComponentLayout;
import com.quanerex.android.ui.font.Font;

import java.util.List;
import java.util.Map;

/**
 * Custom view delegate for the dynamic views
 *
 */
public class DetailViewDelegate extends MeliDriverFlowViewDelegate {

    /**
     * Assigned in setUpHeader from the header manager; it is null until onCreateView has run.
     */
    public CollapsingToolbarLayout collapsingToolbar;

    public DetailViewDelegate(final AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Header styling runs once, directly after the base view has been created.
        setUpHeader();
    }

    public void setUpHeader() {
        collapsingToolbar = headerManager.getCollapsingToolbar();
        headerManager.setupExpandedToolbarTextStyle(R.style.melidriver_text_Regular_Medium_DarkGrey, Font.REGULAR.getFontPath(),
            R.dimen.melidriver_expanded_title_margin_top);
        AppBarLayout appBarLayout = headerManager.getAppBarLayout();

        appBarLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.ui_meli_white));
        ActionBar supportActionBar = activity.getSupportActionBar();
        if (supportActionBar != null) {
            // The arrow color change needs the support action bar, so it is skipped when the
            // activity has none.
            ViewUtils.swipeArrowColorToolbar(appBarLayout, supportActionBar, collapsingToolbar, activity);
        }
        headerManager.getToolbar().setContentInsetStartWithNavigation(0);
        // The scrim fade lasts 200 ms when the toolbar collapses or expands.
        collapsingToolbar.setScrimAnimationDuration(200);
    }

    /**
     * Method that add a header component programmatically
     *
     * @param headerDetailComponentDTO from dynamic json
     */
    private void addHeaderComponentView(HeaderDetailComponentDTO headerDetailComponentDTO) {
        final HeaderDetailComponentLayout headerDetailComponentLayout =
            new HeaderDetailComponentLayout(activity.getBaseContext());
        final HeaderDetailComponentDataDTO data = headerDetailComponentDTO.getData();

        // The header title is placed on the toolbar here; the offset listener later blanks it on
        // expand and restores the header text on collapse.
        headerManager.getCollapsingToolbar().setTitle(data.getTitle());
        headerDetailComponentLayout.onBind(headerDetailComponentDTO);
        headerDetailComponentLayout.setBackgroundColor(activity.getResources().getColor(R.color.ui_meli_white));

        // The small dimension becomes a top margin on the header inside its container.
        int topMargin = activity.getResources().getDimensionPixelOffset(R.dimen.melidriver_small_size);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, topMargin, 0, 0);
        // The header's own title starts hidden, and the offset callbacks toggle it as the app bar
        // moves.
        headerDetailComponentLayout.setTitleViewVisibility(View.INVISIBLE);
        headerManager.setUpOnOffsetChanged(getOnOffsetChangedBehavior(headerDetailComponentLayout.getTitleView()));
        addViewToHeaderComponentContainer(headerDetailComponentLayout, params);
    }

    /**
     * Sets the snap scroll flag on the collapsing toolbar when the given view is visible on screen
     *
     * @param view last view of the component container
     */
    private void applyScrollFlagsIfVisible(final View view) {
        // Snap is set only when the last component is already visible on screen; otherwise the
        // toolbar keeps its current scroll flags.
        if (ViewUtils.isViewVisibleInScreen(activity, view)) {
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) headerManager.getCollapsingToolbar().getLayoutParams();
            // setScrollFlags replaces the whole flag set, leaving snap as the only flag.
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
            // The params are set back so the layout picks up the changed flags.
            headerManager.getCollapsingToolbar().setLayoutParams(params);
        }
    }

    @Override
    public void createLayoutComponents(@Nullable final Map<String, ComponentDTO> components,
        @Nullable final List<String> componentOrdering) {
        super.createLayoutComponents(components, componentOrdering);

        ViewGroup componentContainerLayout = getComponentContainerLayout();

        // On an empty container the index is -1 and getChildAt returns null, which the check below
        // handles.
        View childView = componentContainerLayout.getChildAt(componentContainerLayout.getChildCount() - 1);
        if (childView != null) {
            // Posting defers the visibility test until the child has been laid out and its
            // on-screen position is known.
            childView.post(() -> applyScrollFlagsIfVisible(childView));
        }
    }

    @Override
    @NonNull
    public ViewGroup.LayoutParams getLayoutParams(final View view, final ComponentDTO componentDTO) {
        ViewGroup.LayoutParams params = super.getLayoutParams(view, componentDTO);
        // Only action components get the extra margins; other components keep the base params
        // unchanged.
        if (componentDTO instanceof ActionComponentDTO) {

            int sideMarginActionButton =
                (int) activity.getResources().getDimension(R.dimen.melidriver_layout_margin_large);

            int tallMarginActionButton =
                (int) activity.getResources().getDimension(R.dimen.melidriver_layout_margin_small);

            // Large margins go left and right, with no top margin and a small margin below.
            ViewUtils.setMargins(params, sideMarginActionButton, 0, sideMarginActionButton, tallMarginActionButton);
        }
        return params;
    }

    /**
     * The returned listener keeps exactly one copy of the title visible. Collapsing moves the
     * header text into the toolbar, and expanding hands it back to the header view.
     */
    public HeaderManager.OnOffsetChanged getOnOffsetChangedBehavior(final TextView headerDetailTextView) {
        return new HeaderManager.OnOffsetChanged() {

            @Override
            public void onHeaderCollapsed(final AppBarLayout appBarLayout, final int offset, final int totalScrollRange) {
                // The toolbar takes the header view's current text, so the title stays readable
                // after the header scrolls away.
                headerManager.getCollapsingToolbar().setTitle(headerDetailTextView.getText());
                headerDetailTextView.setVisibility(View.INVISIBLE);
                AppCompatActivity activity = getActivity();
                // Only flow activities can reposition their tooltip, so activities of any other
                // type are skipped.
                if (activity instanceof MeliDriverFlowActivity) {
                    ((MeliDriverFlowActivity) activity).updateTooltipPosition();
                }
            }

            @Override
            public void onHeaderExpanded(final AppBarLayout appBarLayout, final int offset, final int totalScrollRange) {
                // The toolbar title goes blank while the header's own text is shown again.
                headerManager.getCollapsingToolbar().setTitle("  ");
                headerDetailTextView.setVisibility(View.VISIBLE);
                AppCompatActivity activity = getActivity();
                if (activity instanceof MeliDriverFlowActivity) {
                    ((MeliDriverFlowActivity) activity).updateTooltipPosition();
                }
            }
        };
    }

    @Override
    public void addComponentView(ComponentDTO componentDTO) {

        // Matching is by ui type string, and the cast that follows throws ClassCastException if a
        // component with this ui type is not a HeaderDetailComponentDTO.
        if ("delivery_detail_header_component".equals(componentDTO.getUiType())) {
            addHeaderComponentView((HeaderDetailComponentDTO) componentDTO);
        } else {
            super.addComponentView(componentDTO);
        }

    }
}
