/*
 * Handles spinner selections for the select form. A disabled leading placeholder is skipped by
 * moving the selection to the next entry. Any other choice reconfigures the linked text input with
 * the input config keyed by the chosen item. The adapter, spinner and field come through weak
 * references and are each null-checked before use.
 */
package com.tortadex.android.deliver.ui.selectform;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.tortadex.android.components.ui.component.InputComponentLayout;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.deliver.model.component.SelectFormComponentData;
import com.tortadex.delta_components.model.component.InputComponentData;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.collections.MapsKt;

@SuppressWarnings("unchecked")
public final class SelectFormSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final WeakReference adapterRef;
    /**
     * Must be the same list the adapter shows, hint included, so spinner positions index it
     * directly.
     */
    public final List items;
    public final WeakReference spinnerRef;
    public final WeakReference fieldRef;
    public final String componentId;
    public final SelectFormComponentData componentData;
    public final EventTriggerListener eventListener;

    @Override
    public void onNothingSelected(AdapterView parent) {
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        SelectFormAdapter adapter = (SelectFormAdapter)this.adapterRef.get();
        // The placeholder entry is not selectable; move on to the first real option
        if(adapter != null && adapter.getDisableFirst() && position == 0) {
            int nextItem = position + 1;
            // With only the placeholder in the list (size 1), nothing is selected and the field is
            // not configured.
            if(this.items.size() > nextItem) {
                AppCompatSpinner spinner = (AppCompatSpinner)this.spinnerRef.get();
                if(spinner != null) {
                    // Moving the selection calls onItemSelected again with position 1, which takes
                    // the configure branch below.
                    spinner.setSelection(nextItem);
                }
            }
        } else {
            InputComponentLayout field = (InputComponentLayout)this.fieldRef.get();
            if(field != null) {
                // The chosen item is the key into getInputConfigs. MapsKt.getValue throws
                // NoSuchElementException when an option has no config entry.
                field.configure(this.componentId, (InputComponentData)MapsKt.getValue(this.componentData.getInputConfigs(), this.items.get(position)), this.eventListener);
            }
        }

    }

    public SelectFormSpinnerListener(WeakReference adapterRef,
                              List items,
                              WeakReference spinnerRef,
                              WeakReference fieldRef,
                              String componentId,
                              SelectFormComponentData componentData,
                              EventTriggerListener eventListener) {

        this.adapterRef = adapterRef;
        this.items = items;
        this.spinnerRef = spinnerRef;
        this.fieldRef = fieldRef;
        this.componentId = componentId;
        this.componentData = componentData;
        this.eventListener = eventListener;
    }

}
