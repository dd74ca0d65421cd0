/*
 * Lays out form steps under a collapsing toolbar header. A title_header_component becomes a
 * TitleHeaderComponentLayout whose own title is hidden while its text goes to the collapsing
 * toolbar. Action components get extra side and bottom margins, and any other component uses the
 * base delegate's handling. onCreateView styles the toolbar and header after the base setup, and
 * setUpActionBar adds a coloured back arrow.
 */
package com.tortadex.driver.base.step.registration.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tortadex.driver.R;
import com.tortadex.driver.model.components.action.ActionComponentDTO;
import com.tortadex.driver.model.components.title.TitleHeaderComponentDTO;
import com.tortadex.driver.model.step.ComponentDTO;
import com.tortadex.driver.model.step.StepDTO;
import com.tortadex.driver.presenterview.flow.MeliDriverFlowViewDelegate;
import com.tortadex.driver.util.ViewUtils;
import com.tortadex.driver.view.components.title.TitleHeaderComponentLayout;
import com.quanerex.android.ui.font.Font;

public class FormViewDelegate extends MeliDriverFlowViewDelegate {

    public FormViewDelegate(final AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public void addComponentView(final ComponentDTO componentModel) {
        if ("title_header_component".equals(componentModel.getUiType())) {
            // The cast relies on the uiType string matching the DTO class; any other class sent
            // with this uiType throws ClassCastException.
            TitleHeaderComponentDTO headerComponentModel = (TitleHeaderComponentDTO) componentModel;
            TitleHeaderComponentLayout headerComponent = new TitleHeaderComponentLayout(activity.getBaseContext());
            headerComponent.onBind(headerComponentModel);
            // INVISIBLE keeps the title's space in the layout while the collapsing toolbar shows
            // the text instead.
            headerComponent.setTitleViewVisibility(View.INVISIBLE);
            String title = headerComponentModel.getData().getTitle();

            CollapsingToolbarLayout collapsingToolbarLayout = activity.findViewById(R.id.melidriver_collapsing_toolbar);
            collapsingToolbarLayout.setTitle(title);

            // getDimensionPixelOffset truncates to whole pixels, while getDimensionPixelSize below
            // rounds and never returns zero for a non-zero size.
            int titleMarginTop =
                    activity.getResources().getDimensionPixelOffset(R.dimen.melidriver_component_header_title_margin);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, titleMarginTop, 0, 0);
            // Assumes the subtitle's layout params extend MarginLayoutParams; otherwise this cast
            // throws.
            ViewGroup.MarginLayoutParams subtitleParams = (ViewGroup.MarginLayoutParams) headerComponent.getSubtitle().getLayoutParams();
            int dimensionPixelSize = activity.getResources().getDimensionPixelSize(R.dimen.melidriver_layout_margin_small);
            subtitleParams.setMargins(0, dimensionPixelSize, 0, 0);

            addViewToHeaderComponentContainer(headerComponent, layoutParams);
        } else {
            super.addComponentView(componentModel);
        }

    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams(View linearLayout, ComponentDTO componentModel) {
        ViewGroup.LayoutParams layoutParams = super.getLayoutParams(linearLayout, componentModel);
        if (componentModel instanceof ActionComponentDTO) {
            // getDimension returns a float and the int cast drops the fraction; setMargins gets
            // the large margin for two sides with zero between them and the button bottom spacing
            // last.
            int margin = (int) activity.getResources().getDimension(R.dimen.melidriver_layout_margin_large);
            ViewUtils.setMargins(layoutParams, margin, 0, margin,
                    (int) activity.getResources().getDimension(R.dimen.melidriver_button_bottom_spacing));
        }
        return layoutParams;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        headerManager.setToolbarBackgroundColor(R.color.melidriver_background);
        setUpHeader();
    }

    @Override
    public void setUpActionBar(StepDTO stepModel) {
        super.setUpActionBar(stepModel);
        ActionBar actionBar = activity.getSupportActionBar();
        // The arrow is only tinted when the activity has a support action bar; without one the bar
        // is left as the base set it.
        if (actionBar != null) {
            ViewUtils.addArrowWithColor(R.color.melidriver_arrow_expanded, activity, actionBar);
        }
    }


    public void setUpHeader() {
        headerManager.setupExpandedToolbarTextStyle(R.style.ProximaNova_Light_XLarge,
                Font.LIGHT.getFontPath(),
                R.dimen.melidriver_component_header_title_margin);

        CollapsingToolbarLayout collapsingToolbarLayout = headerManager.getCollapsingToolbar();

        // The background and both scrims use one colour, so the toolbar keeps the same colour
        // whether expanded or collapsed, and the scrim fade lasts 200 ms.
        collapsingToolbarLayout.setBackgroundColor(activity.getResources().getColor(R.color.melidriver_background));
        collapsingToolbarLayout.setScrimAnimationDuration(200);
        collapsingToolbarLayout.setStatusBarScrimColor(activity.getResources().getColor(R.color.melidriver_background));
        collapsingToolbarLayout.setContentScrimColor(activity.getResources().getColor(R.color.melidriver_background));

        ActionBar actionBar = activity.getSupportActionBar();

        if (actionBar != null) {
            // Arrow colour swapping is wired to the app bar only when an action bar exists.
            ViewUtils.swipeArrowColorToolbar(headerManager.getAppBarLayout(), actionBar, collapsingToolbarLayout, activity);
        }

        // Reduces the indentation of the toolbar content due to margins given by default
        headerManager.getToolbar().setContentInsetStartWithNavigation(0);

        // Adds only top padding, equal to the xl margin, above the component container.
        setPaddingComponentContainerLayout(0,
                activity.getResources().getDimensionPixelOffset(R.dimen.melidriver_layout_margin_xl),
                0,
                0);
    }
}
