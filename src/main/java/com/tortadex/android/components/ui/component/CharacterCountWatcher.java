/*
 * Watches an input's text and, after each edit, compares its length with the data's trigger count
 * to pick one of three postable events: fewer characters, exactly as many, or more. When the
 * data's postable events map holds an id for that case and the layout currently has a trigger
 * listener, the component id, that event id and the listener go to c.q; otherwise the edit posts
 * nothing. The event fires on every edit, not only when the length crosses the count.
 */
package com.tortadex.android.components.ui.component;

import android.text.Editable;
import android.text.TextWatcher;

import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.delta_components.model.component.InputComponentData;

public final class CharacterCountWatcher implements TextWatcher {
    public final String id;
    public final InputComponentLayout layout;
    public final InputComponentData data;

    public CharacterCountWatcher(InputComponentData data, InputComponentLayout inputComponentLayout, String id) {
        this.data = data;
        this.layout = inputComponentLayout;
        this.id = id;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (s == null) {
            return;
        }

        // Exactly one branch runs per edit; with a trigger count of 4, a length of 3 picks the
        // less event, 4 the equal one and 5 the more one.
        if (s.length() < data.getNumberTriggerCharacters()) {
            if (data.getPostableEvents() != null) {
                String eventId = data.getPostableEvents().get("LESS_CHARACTER_NECESSARY_EVENT");
                if (eventId != null) {
                    // The listener is read from the layout at each edit, so a listener set after
                    // this watcher was built is still used.
                    EventTriggerListener listener = layout.triggerListener;
                    if (listener != null) {
                        com.google.maps.android.clustering.c.q(id, eventId, null, listener);
                    }
                }
            }
        } else if (s.length() == data.getNumberTriggerCharacters()) {
            if (data.getPostableEvents() != null) {
                String eventId = data.getPostableEvents().get("CHARACTER_NECESSARY_EVENT");
                if (eventId != null) {
                    EventTriggerListener listener = layout.triggerListener;
                    if (listener != null) {
                        com.google.maps.android.clustering.c.q(id, eventId, null, listener);
                    }
                }
            }
        } else if (s.length() > data.getNumberTriggerCharacters()) {
            if (data.getPostableEvents() != null) {
                String eventId = data.getPostableEvents().get("MORE_CHARACTER_NECESSARY_EVENT");
                if (eventId != null) {
                    EventTriggerListener listener = layout.triggerListener;
                    if (listener != null) {
                        com.google.maps.android.clustering.c.q(id, eventId, null, listener);
                    }
                }
            }
        }
    }
}
