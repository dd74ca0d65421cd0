/*
 * Binds one radio-button row of a list from RadioButtonRowComponentData. The constructor finds the
 * title, separator and radio button once, and onBind restyles them on every rebind. The radio
 * button's state follows the boolean the list passes in. The separator's color, margins and height
 * are set only when the data carries one, with spacing tokens turned into pixel sizes through
 * dimension resources. The radio button and the whole row both get a WeakEventClickListener, and
 * the two share one WeakReference to the event listener.
 */
package com.tortadex.android.deliver.ui.row;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.util.ViewStyler;
import com.tortadex.android.charlie_toolkit.model.ComponentLayoutUtils;
import com.tortadex.deliver.model.component.RadioButtonRowComponentData;
import com.tortadex.deliver.model.component.SeparatorComponentData;
import com.tortadex.delta_components.model.component.ComponentSpacing;
import com.tortadex.delta_components.model.component.SpacingValues;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.driver.R;
import com.quanerex.android.andesui.radiobutton.AndesRadioButton;
import com.quanerex.android.andesui.radiobutton.status.AndesRadioButtonStatus;
import com.quanerex.android.andesui.radiobutton.type.AndesRadioButtonType;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class RadioButtonRowHolder extends ListViewHolder {
    public static final int ZERO_VALUE = 0;
    public final View rootView;
    public final TextView title;
    public final View separator;
    public final AndesRadioButton radioButton;

    @Override
    public void onBind(String id, ComponentDataProtocol data, EventTriggerListener eventTriggerListener, boolean value) {
        // The cast relies on the list sending only the type reported by getDataClass; any other
        // data type throws ClassCastException.
        RadioButtonRowComponentData uiSelectedComponentData = (RadioButtonRowComponentData) data;

        boolean selected = value;
        ViewStyler.applyTextStyle(title, uiSelectedComponentData.getText());
        ComponentLayoutUtils.applyPadding(title, uiSelectedComponentData.getText().getStyle().getSpacing());
        ComponentLayoutUtils.applyPadding(radioButton, uiSelectedComponentData.getRadioButtonSpacing());
        // Only the status depends on selection; the type is IDLE in both branches.
        if (selected) {
            radioButton.setStatus(AndesRadioButtonStatus.SELECTED);
            radioButton.setType(AndesRadioButtonType.IDLE);
        } else {
            radioButton.setStatus(AndesRadioButtonStatus.UNSELECTED);
            radioButton.setType(AndesRadioButtonType.IDLE);
        }
        SeparatorComponentData separatorData = uiSelectedComponentData.getSeparator();
        if (separatorData != null) {
            // Color.parseColor throws IllegalArgumentException for a color string it cannot parse,
            // so the separator color must be in a format Android accepts.
            separator.setBackgroundColor(Color.parseColor(separatorData.getColor()));
            View separator2 = separator;
            // getStyle() is used without a null check, so any separator data must carry a style;
            // only the spacing and size inside it are optional.
            ComponentSpacing spacing = separatorData.getStyle().getSpacing();
            if (spacing != null) {
                    // Left and right spacing become the start and end margins.
                    int marginStart = getMarginValue(spacing.getLeft());
                    int marginEnd = getMarginValue(spacing.getRight());
                    int marginTop = getMarginValue(spacing.getTop());
                    int marginBottom = getMarginValue(spacing.getBottom());
                    // The arguments go in start, top, end, bottom order, which differs from the
                    // order the values were computed above.
                    com.tortadex.android.charlie_toolkit.extension.ViewExtensions.setMargins(separator2, marginStart, marginTop, marginEnd, marginBottom);

            }
            // Optional separator thickness, stretched to the full row width
            SpacingValues heightSpacing = separatorData.getStyle().getSize();
            if (heightSpacing != null) {
                // The layout params from inflation are changed in place and then set again, so the
                // separator picks up the new height.
                ViewGroup.LayoutParams layoutParams = separator.getLayoutParams();
                // getDimension returns pixels as a float, and the cast truncates toward zero, so a
                // 1.5px size becomes 1px.
                layoutParams.height = (int) separator.getResources().getDimension(ComponentLayoutUtils.getSpacingDimenRes(heightSpacing));
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                separator.setLayoutParams(layoutParams);
            }

        }

        Map<String, String> events = uiSelectedComponentData.getPostableEvents();

        String onClickEvent = null;
        // The map lookup runs only when events is non-null. A missing map or a missing ON_CLICK
        // key both fall back to "dummy", so both listeners are installed on every bind.
        if (events == null || (onClickEvent = events.get("ON_CLICK")) == null) {
            onClickEvent = "dummy";
        }

        String finalOnClickEvent = onClickEvent;
        EventTriggerListener eventListener = eventTriggerListener;
        String finalId = id;
        WeakReference<EventTriggerListener> weakReference = new WeakReference<>(eventListener);
        // The radio button and row listeners differ only in the trailing argument, 0 here and 1
        // for the row.
        radioButton.setupCallback(new WeakEventClickListener(weakReference, finalId, finalOnClickEvent, 0));
        rootView.setOnClickListener(new WeakEventClickListener(weakReference, finalId, finalOnClickEvent, 1));
    }

    @Override
    public Class getDataClass() {
        return RadioButtonRowComponentData.class;
    }

    /**
     * Resolves a spacing token to a dimension resource and returns it in whole pixels, truncated.
     */
    public int getMarginValue(SpacingValues spacingValues) {
        return (int) rootView.getResources().getDimension(ComponentLayoutUtils.getSpacingDimenRes(spacingValues));
    }

    /**
     * The layout must hold these three ids with matching view types; a wrong type throws
     * ClassCastException here, and a missing id leaves a null field that fails in onBind.
     */
    public RadioButtonRowHolder(View rootView) {
        super(rootView);
        this.rootView = rootView;
        this.title = (TextView) rootView.findViewById(R.id.registration_radio_button_title);
        this.separator = rootView.findViewById(R.id.registration_radio_button_separator);
        this.radioButton = (AndesRadioButton) rootView.findViewById(R.id.registration_radio_button);
    }
}
