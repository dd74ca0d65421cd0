/*
 * Binds a CheckboxRowComponentData row to a label and a checkbox. The label gets the row's styled
 * text, the checked state comes from the caller's flag, and a tap posts the row's ON_CLICK event
 * id through the event listener. Both child views are looked up once in the constructor and reused
 * on every bind, so onBind clears the click state before deciding whether to set a new listener.
 */
package com.tortadex.android.components.ui.component.list.holders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.maps.android.clustering.c;
import com.tortadex.android.boosters.ui.RowClickListener;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.util.ViewStyler;
import com.tortadex.delta_components.model.component.list.CheckboxRowComponentData;
import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

public final class CheckboxListViewHolder extends ListViewHolder<CheckboxRowComponentData> {
    private final CheckBox checkboxView;
    private final TextView labelView;
    private final View view;

    public CheckboxListViewHolder(View view2) {
        super(view2);
        LandingUtils.checkParameterNotNull(view2, "view");
        this.view = view2;
        // Each lookup fails at construction with a named null check if the inflated layout lacks
        // the id, rather than at the first bind.
        View findViewById = view2.findViewById(R.id.components_checkbox_label);
        LandingUtils.checkNotNullValue(findViewById, "view.findViewById(R.id.components_checkbox_label)");
        this.labelView = (TextView) findViewById;
        View findViewById2 = view2.findViewById(R.id.components_checkbox);
        LandingUtils.checkNotNullValue(findViewById2, "view.findViewById(R.id.components_checkbox)");
        this.checkboxView = (CheckBox) findViewById2;
    }

    public final View getView() {
        return this.view;
    }

    @Override
    public Class<CheckboxRowComponentData> getDataClass() {
        return CheckboxRowComponentData.class;
    }

    @Override
    public void onBind(String str, CheckboxRowComponentData checkboxRowComponentData, EventTriggerListener eventTriggerListener, boolean z) {
        LandingUtils.checkParameterNotNull(str, "id");
        LandingUtils.checkParameterNotNull(checkboxRowComponentData, "data");
        LandingUtils.checkParameterNotNull(eventTriggerListener, "eventListener");
        ViewStyler.applyTextStyle(this.labelView, checkboxRowComponentData.getText());
        // The checked state is taken from z alone; the data object is not consulted for it.
        this.checkboxView.setChecked(z);
        // A listener is set only when postableEvents holds an ON_CLICK event id. If the map is
        // null or the key is missing, the row takes no taps, whatever row the view showed before.
        getView().setOnClickListener(null);
        // Setting a listener later makes the view clickable again, so this only holds for rows
        // left without a listener.
        getView().setClickable(false);
        Map<String, String> postableEvents = checkboxRowComponentData.getPostableEvents();
        if (postableEvents != null) {
            String eventId = postableEvents.get("ON_CLICK");
            if (eventId != null) {
                // The listener carries the event listener, the row id and the ON_CLICK event id it
                // needs when the row is tapped.
                getView().setOnClickListener(new RowClickListener(eventTriggerListener, str, eventId, 17));
            }
        }
    }

    /**
     * The clicked view is not forwarded; only the event listener, row id and event id go on.
     */
    private static final void onBind$lambda$1$lambda$0(EventTriggerListener eventTriggerListener, String str, String eventId, View view) {
        c.n(eventTriggerListener, "$eventListener", str, "$id", eventId, "$eventId", str, eventId, null);
    }

    // Entry point for the row click listener set in onBind.
    public static void postClickEvent(EventTriggerListener eventTriggerListener, String str, String eventId, View view) {
        onBind$lambda$1$lambda$0(eventTriggerListener, str, eventId, view);
    }
}
