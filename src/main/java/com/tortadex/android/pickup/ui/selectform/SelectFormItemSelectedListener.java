/*
 * Handles spinner selections for a select form. Picking the hint placeholder moves the spinner on
 * to the next item, and picking a real option reconfigures the layout's embedded field with that
 * option's input settings. It shares the option list with the adapter, so a position indexes the
 * same string in both.
 */
package com.tortadex.android.pickup.ui.selectform;

import android.view.View;
import android.widget.AdapterView;

import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.ui.component.InputComponentLayout;
import com.tortadex.delta_components.model.component.InputComponentData;
import com.tortadex.pickup.model.component.SelectFormComponentData;

import java.util.List;

import kotlin.collections.MapsKt;

public final class SelectFormItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final SelectFormComponentLayout layout;
    public final String componentId;
    public final SelectFormComponentData data;
    public final EventTriggerListener triggerListener;
    public final FirstItemDisabledAdapter adapter;
    public final List items;

    /**
     * Nothing is done here, so the field keeps its last configuration.
     */
    @Override
    public void onNothingSelected(AdapterView parent) {
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        // With only the hint in the list there is no next item, and the selection stays on it.
        if (this.adapter.getDisableFirstItem() && position == 0) {
            // The placeholder can't be chosen, move on to the first real option
            if (this.items.size() > position + 1) {
                SelectFormComponentLayout.getSpinnerOf(this.layout).setSelection(position + 1);
            }
        } else {
            InputComponentLayout field = SelectFormComponentLayout.getFieldOf(this.layout);
            String fieldId = this.componentId;
            // MapsKt.getValue throws NoSuchElementException when the chosen option has no entry in
            // the input configs, so every option needs one.
            InputComponentData inputData = (InputComponentData) MapsKt.getValue(this.data.getInputConfigs(),
                (String) this.items.get(position));
            field.configure(fieldId, inputData, this.triggerListener);
        }

    }

    public SelectFormItemSelectedListener(FirstItemDisabledAdapter adapter, List items,
        SelectFormComponentLayout layout, String componentId, SelectFormComponentData data,
        EventTriggerListener triggerListener) {
        this.adapter = adapter;
        this.items = items;
        this.layout = layout;
        this.componentId = componentId;
        this.data = data;
        this.triggerListener = triggerListener;
    }
}
