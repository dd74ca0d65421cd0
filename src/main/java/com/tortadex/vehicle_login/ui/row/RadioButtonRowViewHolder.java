/*
 * Binds one radio-button row. The title is styled and padded from the row's text data. The
 * button's selected state depends only on whether the row is last. Taps on the button or on the
 * whole row post the data's "ON_CLICK" event through RowEventHandler. Views are looked up once in
 * the constructor and reused on every bind.
 */
package com.tortadex.vehicle_login.ui.row;

import android.view.View;
import android.widget.TextView;

import com.tortadex.android.charlie_toolkit.model.ComponentLayoutUtils;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.android.components.util.ViewStyler;
import com.tortadex.android.deliver.ui.row.RowEventHandler;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.driver.R;
import com.tortadex.vehicle_login.model.RadioButtonRowComponentData;
import com.quanerex.android.andesui.radiobutton.AndesRadioButton;
import com.quanerex.android.andesui.radiobutton.status.AndesRadioButtonStatus;
import com.quanerex.android.andesui.radiobutton.type.AndesRadioButtonType;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

public final class RadioButtonRowViewHolder extends ListViewHolder {

    public static final int DEFAULT_VALUE;
    public final AndesRadioButton radioButton;
    public final View itemView;
    public final TextView titleView;

    public RadioButtonRowViewHolder(View itemView) {
        super(itemView);
        LandingUtils.checkParameterNotNull(itemView, "view");
        this.itemView = itemView;
        titleView = itemView.findViewById(R.id.vehicle_login_radio_button_title);
        radioButton = itemView.findViewById(R.id.vehicle_login_radio_button);
    }

    @Override
    public final void onBind(String id, ComponentDataProtocol data, EventTriggerListener eventListener, boolean isLast) {
        // The cast runs before the null checks, so data of another type fails here with
        // ClassCastException. Null data passes the cast and is then rejected by the check below.
        RadioButtonRowComponentData radioButtonRowData = (RadioButtonRowComponentData) data;
        LandingUtils.checkParameterNotNull(id, "id");
        LandingUtils.checkParameterNotNull(radioButtonRowData, "data");
        LandingUtils.checkParameterNotNull(eventListener, "eventListener");
        TextView title = this.titleView;
        LandingUtils.checkNotNullValue(title,  "title");
        ViewStyler.applyTextStyle(title, radioButtonRowData.getText());
        title = this.titleView;
        LandingUtils.checkNotNullValue(title, "title");
        ComponentLayoutUtils.applyPadding(title, radioButtonRowData.getText().getStyle().getSpacing());
        // Only the last row is shown selected. For example, in a three-row list the third row is
        // SELECTED and the first two are UNSELECTED, all with type IDLE.
        if (isLast) {
            radioButton.setStatus(AndesRadioButtonStatus.SELECTED);
            radioButton.setType(AndesRadioButtonType.IDLE);
        } else {
            radioButton.setStatus(AndesRadioButtonStatus.UNSELECTED);
            radioButton.setType(AndesRadioButtonType.IDLE);
        }

        Map eventsMap = radioButtonRowData.getPostableEvents();
        // A row without a postable events map, or without an "ON_CLICK" entry, keeps no click
        // listeners from an earlier binding.
        radioButton.setupCallback(v -> { });
        itemView.setOnClickListener(null);
        if (eventsMap != null) {
            String onClickEvent = (String)eventsMap.get("ON_CLICK");
            if (onClickEvent != null) {
                // The button and the row view get separate handlers with the same id and event
                // name. They differ only in the numeric argument, 11 or 12.
                radioButton.setupCallback(new RowEventHandler(eventListener, id, onClickEvent, 11));
                itemView.setOnClickListener(new RowEventHandler(eventListener, id, onClickEvent, 12));
            }
        }

    }

    @Override
    public final Class getDataClass() {
        return RadioButtonRowComponentData.class;
    }

    static {
        DEFAULT_VALUE = 0;
    }
}
