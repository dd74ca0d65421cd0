/*
 * Reacts to a bottom sheet's state callbacks. On collapse or expand it writes the same state back
 * to the sheet held by the layout, then posts the matching event if the component data maps one.
 * The half-expanded and drag callbacks do nothing.
 */
package com.tortadex.android.components.ui.component;

import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.delta_components.model.component.BottomSheetComponentData;
import com.quanerex.android.andesui.bottomsheet.state.AndesBottomSheetState;

import java.util.Map;

public final class BottomSheetStateListener implements com.quanerex.android.andesui.bottomsheet.BottomSheetListener {
    /**
     * All four fields are set once by the constructor and read on every collapse or expand.
     */
    public final BottomSheetLayout layout;
    public final BottomSheetComponentData data;
    public final EventTriggerListener listener;
    public final String componentId;

    @Override
    public void onHalfExpanded() {

    }

    /*
        ANDES BOTTOM SHEET MANAGER LISTENER
     */
    @Override
    public final void onCollapsed() {

        // The state is set before the event lookup, so it changes even when no event is
        // configured.
        BottomSheetLayout.bottomSheetOf(layout).setState(AndesBottomSheetState.COLLAPSED);

        String eventType = "ON_COLLAPSE_EVENT";

        Map<String, String> map = data.getPostableEvents();
        if (map != null) {
            // A null events map or a missing ON_COLLAPSE_EVENT entry skips posting; only a
            // non-null id is passed to c.q, together with componentId and the listener.
            String eventId = map.get(eventType);
            if (eventId != null) {
                com.google.maps.android.clustering.c.q(componentId, eventId, null, listener);
            }
        }

    }

    @Override
    public void onDragged() {

    }

    @Override
    public final void onExpanded() {

        BottomSheetLayout.bottomSheetOf(layout).setState(AndesBottomSheetState.EXPANDED);


        String eventType = "ON_EXPAND_EVENT";

        Map<String, String> map = data.getPostableEvents();
        if (map != null) {
            // Same lookup as in onCollapsed, keyed by ON_EXPAND_EVENT.
            String eventId = map.get(eventType);
            if (eventId != null) {
                com.google.maps.android.clustering.c.q(componentId, eventId, null, listener);
            }
        }

    }

    public BottomSheetStateListener(BottomSheetLayout layout, BottomSheetComponentData data, EventTriggerListener listener, String componentId) {
        this.layout = layout;
        this.data = data;
        this.listener = listener;
        this.componentId = componentId;
    }
}
