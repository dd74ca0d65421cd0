/*
 * Wraps a dropdown form as a form input bound to an InputModel: bind sets the form's state, label,
 * options and any preselected value, and the view registers itself as the form's delegate so picks
 * arrive in onItemSelected. A pick is written back to the model and reported to the listener,
 * which is cast to ChallengeInputFormFragment. When the picked item carries onItemSelect rules,
 * the fragment's visible rows whose types are keys in a rule's map are enabled, disabled, or reset
 * and marked loading after an external request. bind must run before setItems or a pick, since
 * both read inputModel.
 */
package com.quanerex.android.remedy.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.work.impl.model.f;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.dropdown.AndesDropDownForm;
import com.quanerex.android.andesui.dropdown.AndesDropDownOption;
import com.quanerex.android.andesui.dropdown.state.AndesDropdownState;
import com.quanerex.android.andesui.dropdown.utils.DropdownDelegate;
import com.quanerex.android.andesui.list.utils.DropdownView;
import com.quanerex.android.andesui.searchbox.AndesSearchbox;
import com.quanerex.android.remedy.challenges.fragments.ChallengeInputFormFragment;
import com.quanerex.android.remedy.dtos.InputModel;
import com.quanerex.android.remedy.dtos.Item;
import com.quanerex.android.remedy.dtos.OnItemSelect;
import com.quanerex.android.remedy.interfaces.RemedyMarker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Dropdown extends FrameLayout implements DropdownDelegate {
    /**
     * Form view from the inflated layout; it receives the option list, state, label, placeholder,
     * delegate and searchbox.
     */
    public final AndesDropDownForm dropDownForm;
    /**
     * Set true once an index is passed to setDropdownItems or the user picks; an external_request
     * rule from another dropdown resets it to false.
     */
    public boolean hasSelection;
    public InputModel inputModel;
    /**
     * Raw list of Item, read by index in onItemSelected, so its order must match the options
     * handed to the form.
     */
    public List items;
    public DropdownSelectionListener listener;
    /**
     * Value of the last picked item; cleared together with the model value when an
     * external_request rule resets this dropdown.
     */
    public String selectedValue;

    public Dropdown(Context context) {
        this(context, null, 0);
    }

    public Dropdown(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        View.inflate(getContext(), R.layout.remedy_input_form_dropdown, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.dropDownForm = (AndesDropDownForm) findViewById(R.id.dropdown_view);
    }

    /**
     * Rebuilds one option per item, labelled with the item's label and in item order, then hands
     * the list to the form with index i; -1 passes no preselection and leaves hasSelection
     * unchanged.
     */
    private void setDropdownItems(int i) {
        ArrayList arrayList = new ArrayList();
        for (Item item : (List<Item>) this.items) {
            AndesDropDownOption dropdownItem = new AndesDropDownOption();
            dropdownItem.setText(item.label);
            arrayList.add(dropdownItem);
        }
        if (i != -1) {
            this.hasSelection = true;
        }
        this.dropDownForm.x(arrayList, i);
    }

    /**
     * The listener stored here is later cast to ChallengeInputFormFragment, so any other
     * implementation fails on the first pick.
     */
    public final void bind(InputModel inputModel, DropdownSelectionListener listener) {
        this.inputModel = inputModel;
        this.listener = listener;
        // Editable models get an enabled form; otherwise the form is disabled, and setItems
        // disables it again because it receives false.
        if (inputModel.getEditable()) {
            List<Item> itemList = this.inputModel.getItemList();
            this.dropDownForm.setState(AndesDropdownState.ENABLED);
            setItems(itemList, true);
        } else {
            this.dropDownForm.setState(AndesDropdownState.DISABLED);
            setItems(this.inputModel.getItemList(), false);
        }
        this.dropDownForm.setLabel(inputModel.getTitle());
        // When f.D reports false for the model value, the items are scanned for an equal value and
        // the first match is preselected; for item values a, b, c and a model value of b,
        // setDropdownItems(1) runs and hasSelection becomes true. No match leaves the form with no
        // selection.
        if (!f.D(inputModel.getValue())) {
            for (int i = 0; i < this.items.size(); i++) {
                if (inputModel.getValue().equals(((Item) this.items.get(i)).value)) {
                    setDropdownItems(i);
                    break;
                }
            }
        }
        // A null searchable flag counts as not searchable.
        if (this.inputModel.isSearchable() != null && this.inputModel.isSearchable().booleanValue()) {
            this.dropDownForm.setSearchbox(new AndesSearchbox(getContext()));
        }
    }

    /**
     * Stores the list before building options; a null or empty list builds none but still sets the
     * placeholder and the delegate. It reads inputModel, so bind must have stored a model first.
     */
    public final void setItems(List<Item> list, boolean z) {
        this.items = list;
        if (list != null && !list.isEmpty()) {
            setDropdownItems(-1);
        }
        if (!z) {
            this.dropDownForm.setState(AndesDropdownState.DISABLED);
        }
        this.dropDownForm.setPlaceholder(this.inputModel.getPlaceholder());
        this.dropDownForm.setDelegate(this);
    }

    /**
     * The fragment is told of the new value before the local state and the model are updated.
     */
    @Override // com.quanerex.android.andesui.dropdown.utils.DropdownDelegate
    public final void onItemSelected(DropdownView source, int i) {
        ((ChallengeInputFormFragment) this.listener).updateInputValue(this.inputModel.getType(), ((Item) this.items.get(i)).value);
        this.hasSelection = true;
        this.dropDownForm.setState(AndesDropdownState.ENABLED);
        this.selectedValue = ((Item) this.items.get(i)).value;
        this.inputModel.setValue(((Item) this.items.get(i)).value);
        // Rules run only for an item that carries an onItemSelect list; each rule is checked
        // against every visible input whose type is a key in its map.
        if (((Item) this.items.get(i)).onItemSelectList != null) {
            List<OnItemSelect> onItemSelectList = ((Item) this.items.get(i)).onItemSelectList;
            String selectedValue = this.selectedValue;
            String type = this.inputModel.getType();
            ChallengeInputFormFragment fragment = (ChallengeInputFormFragment) this.listener;
            for (OnItemSelect select : onItemSelectList) {
                String id = select.id;
                Map actionMap = select.actionMap;
                for (int index = 0; index < fragment.visibleInputModels.size(); index++) {
                    if (actionMap.get(fragment.visibleInputModels.get(index).getType()) != null) {
                        // change_status acts only on rows the layout manager currently holds as
                        // views: findViewByPosition gives null for others, which fails the
                        // RemedyMarker check and skips them.
                        if (id.equalsIgnoreCase("change_status")) {
                            View view = fragment.inputRecycler.getLayoutManager().findViewByPosition(index);
                            String status = (String) actionMap.get(fragment.visibleInputModels.get(index).getType());
                            if (view instanceof RemedyMarker && status != null) {
                                RemedyMarker marker = (RemedyMarker) view;
                                if (status.equals("enable")) {
                                    InputModel model = fragment.visibleInputModels.get(index);
                                    // The visible model is looked up in the full inputModels list
                                    // so the change lands on that list's entry; indexOf uses
                                    // equals, so with equal duplicates the first one is changed.
                                    int indexOf = fragment.inputModels.indexOf(model);
                                    // Enabling touches only a row that is not already editable,
                                    // and makes it required as well.
                                    if (!fragment.inputModels.get(indexOf).getEditable()) {
                                        fragment.inputModels.get(indexOf).setEditable(Boolean.TRUE);
                                        fragment.inputModels.get(indexOf).setRequired(Boolean.TRUE);
                                        ((KycTextField) marker).enable();
                                    }
                                } else if (status.equals("disable")) {
                                    InputModel model = fragment.visibleInputModels.get(index);
                                    int indexOf = fragment.inputModels.indexOf(model);
                                    // Disabling clears the row's text and makes it optional
                                    // whatever its previous state.
                                    fragment.inputModels.get(indexOf).setEditable(Boolean.FALSE);
                                    fragment.inputModels.get(indexOf).setRequired(Boolean.FALSE);
                                    KycTextField field = (KycTextField) marker;
                                    field.setText("");
                                    field.disable();
                                    field.updateState();
                                }
                            }
                        } else if (id.equalsIgnoreCase("external_request")) {
                            // The request is sent once for each visible input matched by this
                            // rule, each time with the picking dropdown's type and value.
                            fragment.sendChallengeValue(type, selectedValue);
                            Dropdown dropdown = (Dropdown) fragment.inputRecycler.getLayoutManager().findViewByPosition(index);
                            // status is non-null here because the enclosing check required a
                            // mapping for this row's type.
                            String status = (String) actionMap.get(fragment.visibleInputModels.get(index).getType());
                            if (dropdown != null) {
                                // The target dropdown loses its selection and model value so it
                                // must be picked again; only a loading status also puts its form
                                // into indeterminate mode.
                                dropdown.hasSelection = false;
                                dropdown.selectedValue = null;
                                dropdown.inputModel.setValue(null);
                                Dropdown reloadedDropdown = (Dropdown) fragment.inputRecycler.getLayoutManager().findViewByPosition(index);
                                if (status.equalsIgnoreCase("loading")) {
                                    reloadedDropdown.dropDownForm.setIndeterminate(true);
                                }
                            }
                        }
                    }
                }
                // After every visible row is checked, change_status also passes the whole map to
                // the fragment.
                if (id.equalsIgnoreCase("change_status")) {
                    fragment.applyDependentInputs(actionMap);
                }
            }
        }
    }
}
