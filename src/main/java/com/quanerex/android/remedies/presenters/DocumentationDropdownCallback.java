package com.quanerex.android.remedies.presenters;

import com.quanerex.android.andesui.dropdown.AndesDropDownOption;
import com.quanerex.android.andesui.dropdown.utils.DropdownDelegate;
import com.quanerex.android.andesui.list.utils.DropdownView;
import com.quanerex.android.remedies.activities.DocumentationNumberActivity;
import com.quanerex.android.remedies.models.dto.KeyValueModel;
import com.quanerex.android.remedies.tracking.ActionTracking;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;

/**
 * Selection handler of the documentation-number screen's dropdowns: the role of the merged
 * DropdownCallback (components) that this screen uses. The choice is stored on the screen as its
 * first or second selection and tracked.
 */
public final class DocumentationDropdownCallback implements DropdownDelegate {

    public final DocumentationNumberActivity activity;
    public final List<Pair<String, String>> options;
    public final String modalName;
    public final ArrayList<AndesDropDownOption> items;

    public DocumentationDropdownCallback(DocumentationNumberActivity activity, List<Pair<String, String>> options, String modalName, ArrayList<AndesDropDownOption> items) {
        this.activity = activity;
        this.options = options;
        this.modalName = modalName;
        this.items = items;
    }

    @Override
    public final void onItemSelected(DropdownView andesDropDown, int position) {
        KeyValueModel selection = new KeyValueModel();
        selection.setIndex(position);
        // A null list or null pair leaves the key and value null. A position past the end of the
        // list throws.
        Pair<String, String> pair = options != null ? options.get(position) : null;
        selection.setKey(pair != null ? pair.getFirst() : null);
        selection.setValue(pair != null ? pair.getSecond() : null);

        // Objects.equals accepts a null modalName. Any other name, null included, stores into the
        // second selection.
        if (Objects.equals("IV_FIRST_DROP_DOWN", modalName)) {
            activity.setFirstSelected(selection);
        } else {
            activity.setSecondSelected(selection);
        }

        ActionTracking tracking = ((DocumentationNumberPresenter) activity.getPresenter()).getTracker();
        // The tracked title comes from the item list at the same position, so both lists must
        // follow the dropdown order.
        HashMap<String, Object> map = new HashMap<>();
        map.put("modal_name", modalName);
        map.put("element_selected", items.get(position).text);
        tracking.sendEvent(tracking.modalElementSelectedPath, map);
    }
}
