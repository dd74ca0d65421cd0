/*
 * Registers the "radio_button_row_component" row kind for RadioButtonRowComponentData items. It
 * supplies the deliver_radio_button_row_component layout id and creates a RadioButtonRowHolder for
 * each view passed to create.
 */
package com.tortadex.android.deliver.ui.row;

import android.view.View;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.android.components.ui.component.list.holders.ListRowType;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.deliver.model.component.RadioButtonRowComponentData;
import com.tortadex.driver.R;

@ListTypeConfiguration(uiType = "radio_button_row_component", dataType = RadioButtonRowComponentData.class)
public final class RadioButtonRowType extends ListRowType {
    public final int layoutId = R.layout.deliver_radio_button_row_component;

    @Override
    public ListViewHolder create(View view) {
        LandingUtils.checkParameterNotNull(view, "view");
        return new RadioButtonRowHolder(view);
    }

    @Override
    public int getLayout() {
        return this.layoutId;
    }
}
