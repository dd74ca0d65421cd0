/*
 * Pairs the "radio_button_row_component" ui type with RadioButtonRowComponentData through
 * ListTypeConfiguration. getLayout supplies the layout id, and create wraps each given view in a
 * new RadioButtonRowViewHolder.
 */
package com.tortadex.android.components.ui.component.list.holders;

import android.view.View;

import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.delta_components.model.component.list.RadioButtonRowComponentData;
import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@ListTypeConfiguration(dataType = RadioButtonRowComponentData.class, uiType = "radio_button_row_component")
public final class RadioButtonListType extends ListRowType<RadioButtonRowViewHolder> {
    private final int layout = R.layout.components_radio_button_row_component;

    @Override
    public RadioButtonRowViewHolder create(View view) {
        LandingUtils.checkParameterNotNull(view, "view");
        return new RadioButtonRowViewHolder(view);
    }

    @Override
    public int getLayout() {
        return this.layout;
    }
}
