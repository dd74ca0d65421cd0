/*
 * Binds radio button row data to a row view: styled title and optional description text, padding,
 * selection state and click handling. Views are looked up once in the constructor, and each bind
 * restyles them from the component data. When the data carries an ON_CLICK event, the bind wires
 * both the radio button and the whole row to post that event through the event listener.
 */
package com.tortadex.android.registration.ui.row;

import android.view.View;
import android.widget.TextView;

import com.tortadex.android.charlie_toolkit.model.ComponentLayoutUtils;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.android.components.util.ViewStyler;
import com.tortadex.android.deliver.ui.row.RowEventHandler;
import com.tortadex.delta_components.model.component.StyleableText;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.driver.R;
import com.tortadex.registration.model.component.row.RadioButtonRowComponentData;
import com.quanerex.android.andesui.radiobutton.AndesRadioButton;
import com.quanerex.android.andesui.radiobutton.status.AndesRadioButtonStatus;
import com.quanerex.android.andesui.radiobutton.type.AndesRadioButtonType;

import java.util.Map;

public final class RadioButtonRowViewHolder extends ListViewHolder {
    public static final int DEFAULT_VALUE = 0;
    public final View rowView;
    public final TextView titleView;
    public final TextView descriptionView;
    public final AndesRadioButton radioButton;

    @Override
    public final void onBind(final String componentId, ComponentDataProtocol componentData, final EventTriggerListener eventListener, boolean isEnabled) {
        // The cast throws ClassCastException if the list passes data of another class;
        // getDataClass names the class this holder expects.
        final RadioButtonRowComponentData data = (RadioButtonRowComponentData)componentData;
        TextView title = this.titleView;
        ViewStyler.applyTextStyle(title, data.getTitle());
        title = this.titleView;
        // The title and its style are read without null checks, so the data must carry both.
        ComponentLayoutUtils.applyPadding(title, data.getTitle().getStyle().getSpacing());
        TextView description = this.descriptionView;
        ViewStyler.applyTextStyle(description, data.getDescription());
        final StyleableText descriptionData = data.getDescription();
        // The description is optional: its text style is applied even when it is null, but padding
        // only when it is present.
        if (descriptionData != null) {
            description = this.descriptionView;
            ComponentLayoutUtils.applyPadding(description, descriptionData.getStyle().getSpacing());
        }

        final AndesRadioButton radioButton = this.radioButton;
        ComponentLayoutUtils.applyPadding(radioButton, data.getRadioButtonSpacing());
        // The selection state follows the isEnabled flag passed in by the list, not a field of the
        // data.
        this.radioButton.setStatus(isEnabled ? AndesRadioButtonStatus.SELECTED : AndesRadioButtonStatus.UNSELECTED);
        this.radioButton.setType(AndesRadioButtonType.IDLE);
        final Map postableEvents;
        // Listeners are set only when the postable events hold an ON_CLICK entry. The two handlers
        // share the component id and event name and differ only in their last argument.
        if ((postableEvents = data.getPostableEvents()) != null) {
            final String onClickEvent;
            if ((onClickEvent = (String)postableEvents.get("ON_CLICK")) != null) {
                this.radioButton.setupCallback((new RowEventHandler(eventListener, componentId, onClickEvent, 2)));
                this.rowView.setOnClickListener(new RowEventHandler(eventListener, componentId, onClickEvent, 3));
            }
        }

    }

    @Override
    public final Class getDataClass() {
        return RadioButtonRowComponentData.class;
    }

    public RadioButtonRowViewHolder(View view) {
        super(view);
        this.rowView = view;
        // Views are resolved once per holder and reused across binds.
        this.titleView = (TextView)this.rowView.findViewById(R.id.registration_radio_button_title);
        this.descriptionView = (TextView)this.rowView.findViewById(R.id.registration_radio_button_description);
        this.radioButton = (AndesRadioButton)this.rowView.findViewById(R.id.registration_radio_button);
    }
}
