/*
 * List row type registered for the UI type "radio_button_row_component" with
 * RadioButtonRowComponentData as its data. It supplies the vehicle-login radio button row layout
 * and wraps each inflated view in a new RadioButtonRowViewHolder.
 */
package com.tortadex.vehicle_login.ui.row;

import android.view.View;

import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.android.components.ui.component.list.holders.ListRowType;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.driver.R;
import com.tortadex.vehicle_login.model.RadioButtonRowComponentData;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@ListTypeConfiguration(
        dataType = RadioButtonRowComponentData.class,
        uiType = "radio_button_row_component"
)
public final class RadioButtonRowType extends ListRowType {
    public final int layoutRes;

    public RadioButtonRowType() {
        // The layout id is set once here and returned unchanged by every getLayout call.
        this.layoutRes = R.layout.vehicle_login_radio_button_row_component;
    }

    @Override
    public final int getLayout() {
        return this.layoutRes;
    }

    @Override
    public final ListViewHolder create(View view) {
        LandingUtils.checkParameterNotNull(view, "view");
        return new RadioButtonRowViewHolder(view);
    }
}
