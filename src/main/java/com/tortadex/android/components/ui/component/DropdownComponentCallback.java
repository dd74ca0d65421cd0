package com.tortadex.android.components.ui.component;

import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.delta_components.model.component.DropdownComponentData;
import com.quanerex.android.andesui.dropdown.utils.DropdownDelegate;
import com.quanerex.android.andesui.list.utils.DropdownView;

/**
 * The dropdown component's selection handler (the component role of DropdownCallback, whose other
 * role serves the identity screens): posts ON_SELECT_OPTION_EVENT and records the chosen value's
 * id, which the layout's getOutput reports.
 */
public final class DropdownComponentCallback implements DropdownDelegate {

    public final DropdownComponentData data;
    public final DropdownComponentLayout layout;
    public final EventTriggerListener listener;
    public final String componentId;

    public DropdownComponentCallback(DropdownComponentData data, DropdownComponentLayout layout, EventTriggerListener listener, String componentId) {
        this.data = data;
        this.layout = layout;
        this.listener = listener;
        this.componentId = componentId;
    }

    @Override
    public final void onItemSelected(DropdownView andesDropDown, int position) {
        // The select event is posted only when one is mapped. The selection is recorded either way.
        if (data.getPostableEvents() != null) {
            String eventId = data.getPostableEvents().get("ON_SELECT_OPTION_EVENT");
            if (eventId != null) {
                com.google.maps.android.clustering.c.q(componentId, eventId, null, listener);
            }
        }

        // position must index into getValues(), otherwise this throws.
        layout.selectedId = data.getValues().get(position).getId();
    }
}
