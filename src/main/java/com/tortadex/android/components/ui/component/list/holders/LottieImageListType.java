/*
 * Row type for LottieImageComponentData under uiType "lottie_image_component": it names the Lottie
 * row layout and wraps an inflated view in a LottieImageViewHolder.
 */
package com.tortadex.android.components.ui.component.list.holders;

import android.view.View;

import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.delta_components.model.component.LottieImageComponentData;
import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@ListTypeConfiguration(dataType = LottieImageComponentData.class, uiType = "lottie_image_component")
public final class LottieImageListType extends ListRowType<LottieImageViewHolder> {
    /**
     * Layout id that ListRowType.inflateAndCreate inflates into the parent before handing the view
     * to create.
     */
    private final int layout = R.layout.components_row_lottie;

    @Override
    public LottieImageViewHolder create(View view) {
        LandingUtils.checkParameterNotNull(view, "view");
        return new LottieImageViewHolder(view);
    }

    @Override
    public int getLayout() {
        return this.layout;
    }
}
