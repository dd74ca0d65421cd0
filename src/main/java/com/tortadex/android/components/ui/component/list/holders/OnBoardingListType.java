/*
 * Row type for OnBoardingRowComponents under uiType "on_boarding_row": it names the onboarding row
 * layout and wraps an inflated view in an OnBoardingViewHolder.
 */
package com.tortadex.android.components.ui.component.list.holders;

import android.view.View;

import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.delta_components.model.component.list.OnBoardingRowComponents;
import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@ListTypeConfiguration(dataType = OnBoardingRowComponents.class, uiType = "on_boarding_row")
public final class OnBoardingListType extends ListRowType<OnBoardingViewHolder> {
    /**
     * Layout id that ListRowType.inflateAndCreate inflates into the parent before handing the view
     * to create.
     */
    private final int layout = R.layout.components_row_onboarding;

    @Override
    public OnBoardingViewHolder create(View view) {
        LandingUtils.checkParameterNotNull(view, "view");
        return new OnBoardingViewHolder(view);
    }

    @Override
    public int getLayout() {
        return this.layout;
    }
}
