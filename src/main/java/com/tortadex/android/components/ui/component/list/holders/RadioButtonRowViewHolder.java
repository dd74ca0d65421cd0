/*
 * Binds a RadioButtonRowComponentData row made of a title, an AndesRadioButton and an optional
 * separator, and later changes the button's type from status strings. onBind styles and pads the
 * title and pads the button. It sets the button status from the selected flag and resets its type,
 * draws or removes the separator, and wires one event id to both the button callback and the row
 * view. The selected flag is kept in selectedItem, which onStatus reads so that a selected button
 * is never switched to ERROR.
 */
package com.tortadex.android.components.ui.component.list.holders;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.maps.android.clustering.c;
import com.tortadex.android.boosters.ui.RowClickListener;
import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.charlie_toolkit.model.ComponentLayoutUtils;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.util.ViewStyler;
import com.tortadex.delta_components.model.component.ComponentSpacing;
import com.tortadex.delta_components.model.component.SpacingValues;
import com.tortadex.delta_components.model.component.list.RadioButtonRowComponentData;
import com.tortadex.delta_components.model.component.list.SeparatorComponentData;
import com.tortadex.driver.R;
import com.quanerex.android.andesui.radiobutton.AndesRadioButton;
import com.quanerex.android.andesui.radiobutton.status.AndesRadioButtonStatus;
import com.quanerex.android.andesui.radiobutton.type.AndesRadioButtonType;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

public final class RadioButtonRowViewHolder extends ListViewHolder<RadioButtonRowComponentData> {
    /**
     * Selected flag from the latest onBind; false before the first bind.
     */
    private boolean selectedItem;
    private final View view;
    private final AndesRadioButton radioButton;
    private final View separator;
    private final TextView title;

    /**
     * Lookups are stored without checks here. The casts require the title id to name a TextView
     * and the button id to name an AndesRadioButton.
     */
    public RadioButtonRowViewHolder(View view) {
        super(view);
        LandingUtils.checkParameterNotNull(view, "view");
        this.view = view;
        this.title = (TextView) view.findViewById(R.id.component_radio_button_title);
        this.separator = view.findViewById(R.id.component_radio_button_separator);
        this.radioButton = (AndesRadioButton) view.findViewById(R.id.component_radio_button);
    }

    /**
     * A null spacing leaves the margins as they are. Otherwise all four sides are set in one call.
     */
    private final void applyMarginStyle(View view, ComponentSpacing componentSpacing) {
        if (componentSpacing != null) {
            ViewExtensions.setMargins(view, getMarginValue(componentSpacing.getLeft()), getMarginValue(componentSpacing.getTop()), getMarginValue(componentSpacing.getRight()), getMarginValue(componentSpacing.getBottom()));
        }
    }

    private final void applyPaddingStyle(View view, ComponentSpacing componentSpacing) {
        ComponentLayoutUtils.applyPadding(view, componentSpacing);
    }

    /**
     * Maps a SpacingValues to a dimension resource and reads it in pixels. The int cast truncates,
     * so 12.75 becomes 12.
     */
    private final int getMarginValue(SpacingValues spacingValues) {
        return (int) this.view.getResources().getDimension(ComponentLayoutUtils.getSpacingDimenRes(spacingValues));
    }

    /**
     * notifyClick and notifyRowClick have the same body: the listener, id and event id, each
     * followed by its parameter name, then id, event id and null, go to c.n.
     */
    public static void notifyClick(final EventTriggerListener eventTriggerListener, final String id, final String eventId, View view) {
        c.n(eventTriggerListener, "$eventListener", id, "$id", eventId, "$eventId", id, eventId, null);
    }

    public static void notifyRowClick(final EventTriggerListener eventTriggerListener, final String id, final String eventId, View view) {
        c.n(eventTriggerListener, "$eventListener", id, "$id", eventId, "$eventId", id, eventId, null);
    }

    @Override
    public Class<RadioButtonRowComponentData> getDataClass() {
        return RadioButtonRowComponentData.class;
    }

    @Override
    public void onBind(String id, RadioButtonRowComponentData radioButtonRowComponentData, EventTriggerListener eventTriggerListener, boolean selectedItem) {
        LandingUtils.checkParameterNotNull(id, "id");
        LandingUtils.checkParameterNotNull(radioButtonRowComponentData, "data");
        LandingUtils.checkParameterNotNull(eventTriggerListener, "eventListener");
        TextView titleView = this.title;
        LandingUtils.checkNotNullValue(titleView, "title");
        ViewStyler.applyTextStyle(titleView, radioButtonRowComponentData.getText());
        TextView paddedTitleView = this.title;
        LandingUtils.checkNotNullValue(paddedTitleView, "title");
        applyPaddingStyle(paddedTitleView, radioButtonRowComponentData.getText().getStyle().getSpacing());
        AndesRadioButton andesRadioButton = this.radioButton;
        LandingUtils.checkNotNullValue(andesRadioButton, "radioButton");
        applyPaddingStyle(andesRadioButton, radioButtonRowComponentData.getRadioButtonSpacing());
        // Saved before the status is applied so that a later onStatus("STATUS_ERROR") can leave
        // selected rows alone.
        this.selectedItem = selectedItem;
        // Both branches set the type to IDLE, so an ERROR or DISABLED type that onStatus left on a
        // reused holder is cleared at each bind.
        if (selectedItem) {
            this.radioButton.setStatus(AndesRadioButtonStatus.SELECTED);
            this.radioButton.setType(AndesRadioButtonType.IDLE);
        } else {
            this.radioButton.setStatus(AndesRadioButtonStatus.UNSELECTED);
            this.radioButton.setType(AndesRadioButtonType.IDLE);
        }
        SeparatorComponentData separatorData = radioButtonRowComponentData.getSeparator();
        // With no separator data, the separator view is hidden.
        if (separatorData != null) {
            this.separator.setVisibility(View.VISIBLE);
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // the separator needs a valid color such as "#RRGGBB".
            this.separator.setBackgroundColor(Color.parseColor(separatorData.getColor()));
            View separatorView = this.separator;
            LandingUtils.checkNotNullValue(separatorView, "separator");
            applyMarginStyle(separatorView, separatorData.getStyle().getSpacing());
            SpacingValues size = separatorData.getStyle().getSize();
            // Without a size, the current layout height stays. With one, the height comes from the
            // same dimension lookup as the margins, and the width fills the parent.
            if (size != null) {
                ViewGroup.LayoutParams layoutParams = this.separator.getLayoutParams();
                layoutParams.height = (int) this.separator.getResources().getDimension(ComponentLayoutUtils.getSpacingDimenRes(size));
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                this.separator.setLayoutParams(layoutParams);
            }
        } else {
            this.separator.setVisibility(View.GONE);
        }
        Map<String, String> postableEvents = radioButtonRowComponentData.getPostableEvents();
        // A missing map or a missing "ON_CLICK" key falls back to "dummy", so both listeners are
        // attached on every bind.
        String eventId = postableEvents != null ? postableEvents.get("ON_CLICK") : null;
        if (eventId == null) {
            eventId = "dummy";
        }
        // The button callback and the row view get listeners with the same id and event id; only
        // the integer argument differs.
        this.radioButton.setupCallback(new RowClickListener(eventTriggerListener, id, eventId, 24));
        this.view.setOnClickListener(new RowClickListener(eventTriggerListener, id, eventId, 25));
    }

    @Override
    public void onStatus(String status) {
        LandingUtils.checkParameterNotNull(status, "status");
        // Switch on the status string's hash code, then confirm with equals
        int hashCode = status.hashCode();
        // Only the exact strings "STATUS_ERROR", "STATUS_IDLE" and "STATUS_DISABLED" act; any
        // other status leaves the type unchanged. For example, "STATUS_ERROR" after a bind with
        // selectedItem true changes nothing.
        if (hashCode != 1013508137) {
            if (hashCode != 1290982401) {
                if (hashCode == 1362477915 && status.equals("STATUS_ERROR") && !this.selectedItem) {
                    this.radioButton.setType(AndesRadioButtonType.ERROR);
                }
            } else if (status.equals("STATUS_IDLE")) {
                this.radioButton.setType(AndesRadioButtonType.IDLE);
            }
        } else if (status.equals("STATUS_DISABLED")) {
            this.radioButton.setType(AndesRadioButtonType.DISABLED);
        }
    }
}
