/*
 * Handles dropdown selections for two callers, picked by the constructor and kept in mode; the
 * untyped source, target and options fields hold different objects in each mode and are cast back
 * before use. In mode 0 a component dropdown posts its select-option event, if the data defines
 * one, and then records the chosen value's id on the layout. In mode 1 a documentation number
 * screen stores the chosen key/value pair in its first or second selection slot and sends a
 * tracking event naming the dropdown and the selected item's title.
 */
package com.tortadex.android.components.ui.component;

import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.delta_components.model.component.DropdownComponentData;
import com.quanerex.android.andesui.dropdown.DropdownItem;
import com.quanerex.android.andesui.dropdown.utils.DropdownDelegate;
import com.quanerex.android.andesui.list.utils.DropdownView;
import com.quanerex.android.remedies.activities.DocumentationNumberActivity;
import com.quanerex.android.remedies.models.dto.KeyValueModel;
import com.quanerex.android.remedies.presenters.DocumentationNumberPresenter;
import com.quanerex.android.remedies.tracking.ActionTracking;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;

public final class DropdownCallback implements DropdownDelegate {

    /**
     * Mode 0 holds the DropdownComponentData, mode 1 the DocumentationNumberActivity.
     */
    public final Object source;
    /**
     * Mode 0 holds the DropdownComponentLayout, mode 1 the list of key/value pairs.
     */
    public final Object target;
    /**
     * Mode 0 holds the EventTriggerListener, mode 1 the list of DropdownItem whose titles are
     * tracked.
     */
    public final Object options;
    /**
     * In mode 0 the id passed to c.q with the event; in mode 1 the dropdown identifier that picks
     * the selection slot and names the modal in tracking.
     */
    public final String modalName;
    public final int mode;

    public DropdownCallback(DropdownComponentData data, DropdownComponentLayout layout, EventTriggerListener options, String modalName) {
        mode = 0;
        source = data;
        target = layout;
        this.options = options;
        this.modalName = modalName;
    }

    public DropdownCallback(
            DocumentationNumberActivity source,
            List<Pair<String, String>> options,
            String modalName,
            ArrayList<DropdownItem> list) {
        mode = 1;
        this.source = source;
        target = options;
        this.modalName = modalName;
        this.options = list;
    }

    @Override
    public final void onItemSelected(DropdownView andesDropDown, int position) {
        switch (mode) {
            case 0:
                handleComponentSelection(andesDropDown, position);
                break;
            default:
                handleDocumentationSelection(andesDropDown, position);
                break;
        }
    }

    private void handleDocumentationSelection(DropdownView andesDropDown, int position) {
        final DocumentationNumberActivity activity = (DocumentationNumberActivity) source;
        final List<Pair<String, String>> options = (List<Pair<String, String>>) target;
        final String identifierDropDown = modalName;
        final ArrayList<DropdownItem> dropdownItems = (ArrayList<DropdownItem>) (Object) this.options;

        KeyValueModel selection = new KeyValueModel();
        selection.setPosition(position);
        Pair<String, String> pair;
        String first;
        // Key and value come from the same pair: with options [("a","b")] and position 0 the
        // selection holds key "a" and value "b", while a null list or null pair leaves both null.
        if (options != null && (pair = options.get(position)) != null) {
            first = pair.getFirst();
        } else {
            first = null;
        }
        selection.setKey(first);
        String second = null;
        if (options != null) {
            Pair<String, String> secondPair = options.get(position);
            if (secondPair != null) {
                second = secondPair.getSecond();
            }
        }
        selection.setValue(second);

        // Any identifier other than IV_FIRST_DROP_DOWN, null included, writes to the second slot.
        if (Objects.equals("IV_FIRST_DROP_DOWN", identifierDropDown)) {
            activity.firstDropDownSelection = selection;
        } else {
            activity.secondDropDownSelection = selection;
        }

        ActionTracking tracking = ((DocumentationNumberPresenter) activity.presenterHolder.presenter).getTracking();
        // The item title is taken at the same position, so dropdownItems must line up index for
        // index with options.
        HashMap map = androidx.camera.core.processing.i.x("modal_name", identifierDropDown, "element_selected",
                dropdownItems.get(position).title);
        tracking.track(tracking.eventName, map);
    }

    private void handleComponentSelection(DropdownView andesDropDown, int position) {
        DropdownComponentData data = (DropdownComponentData) source;
        EventTriggerListener listener = (EventTriggerListener) options;
        DropdownComponentLayout layout = (DropdownComponentLayout) target;

        if (data.getPostableEvents() != null) {
            String eventId = data.getPostableEvents().get("ON_SELECT_OPTION_EVENT");
            if (eventId != null) {
                com.google.maps.android.clustering.c.q(modalName, eventId, null, listener);
            }
        }

        // Runs after the event is posted; position must also index the data's values list, which
        // has to follow the dropdown's item order.
        layout.currentValue = data.getValues().get(position).getId();
    }
}
