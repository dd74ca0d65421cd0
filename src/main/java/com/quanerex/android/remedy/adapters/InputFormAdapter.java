/*
 * Turns a list of InputModel rows into a RecyclerView form. getItemViewType maps each model's
 * viewType string to one of seven ids, onCreateViewHolder builds the matching widget holder, and
 * onBindViewHolder fills it from the model and wires in the listeners given to the constructor.
 * updateItems swaps in a new list and dispatches a DiffUtil result computed by MenuDiffCallback.
 * Radio clicks go through onRadioButtonClicked, which updates the clicked model, reports its
 * on-select items to the owning ChallengeInputFormFragment and clears other radio rows there.
 */
package com.quanerex.android.remedy.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.button.hierarchy.AndesButtonHierarchy;
import com.quanerex.android.andesui.button.hierarchy.AndesButtonIconOrientation;
import com.quanerex.android.andesui.textfield.AndesTextfield;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.on.demand.resources.core.support.DispatcherProvider;
import com.quanerex.android.portable_widget.utils.MenuDiffCallback;
import com.quanerex.android.remedy.challenges.fragments.ActionClickListener2;
import com.quanerex.android.remedy.core.holders.RemedyViewHolder;
import com.quanerex.android.remedy.dtos.Accesory;
import com.quanerex.android.remedy.dtos.Data;
import com.quanerex.android.remedy.dtos.DynamicConfig;
import com.quanerex.android.remedy.dtos.FormatValidation;
import com.quanerex.android.remedy.dtos.InputModel;
import com.quanerex.android.remedy.dtos.Mask;
import com.quanerex.android.remedy.dtos.Replace;
import com.quanerex.android.remedy.holders.CheckboxItemHolder;
import com.quanerex.android.remedy.holders.DropdownHolder;
import com.quanerex.android.remedy.holders.InputFormActionLinkHolder;
import com.quanerex.android.remedy.holders.OptionListener;
import com.quanerex.android.remedy.holders.PlainItemHolder;
import com.quanerex.android.remedy.holders.RadioButtonItemHolder;
import com.quanerex.android.remedy.holders.SubtitleHolder;
import com.quanerex.android.remedy.holders.TextFieldHolder;
import com.quanerex.android.remedy.validators.kyc.format.KycDecimalWatcher;
import com.quanerex.android.remedy.widgets.ActionHandler2;
import com.quanerex.android.remedy.widgets.ActionLinkListener;
import com.quanerex.android.remedy.widgets.ConfigHolder;
import com.quanerex.android.remedy.widgets.Dropdown;
import com.quanerex.android.remedy.widgets.DropdownSelectionListener;
import com.quanerex.android.remedy.widgets.InputFormActionLink;
import com.quanerex.android.remedy.widgets.InputFormCheckboxItem;
import com.quanerex.android.remedy.widgets.InputFormRadiobuttonItem;
import com.quanerex.android.remedy.widgets.InputFormRemedyTextField;
import com.quanerex.android.remedy.widgets.InputModelFilter;
import com.quanerex.android.remedy.widgets.ValueHolder;
import com.quanerex.android.remedy.challenges.fragments.ChallengeInputFormFragment;
import com.quanerex.android.remedy.dtos.OnItemSelect;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import kotlin.text.StringsKt;

public final class InputFormAdapter extends RecyclerView.Adapter {

    /**
     * The six listener fields are fixed at construction and handed out during binding:
     * textFieldListener to text fields, dropdownListener to dropdowns, actionLinkListener to
     * action links, checkboxListener to checkboxes, closeActionListener to subtitle close buttons
     * and radioListener to radio-button clicks.
     */
    public final ActionHandler2 textFieldListener;
    public final DropdownSelectionListener dropdownListener;
    public final ActionLinkListener actionLinkListener;
    public final ValueHolder checkboxListener;
    public final OptionListener closeActionListener;
    public final ConfigHolder radioListener;
    /**
     * Raw list of rows; every position given to this adapter indexes it, and each element is cast
     * to InputModel, so an element of any other type fails with ClassCastException when that row
     * is typed or bound.
     */
    public ArrayList items;
    /**
     * Not read when binding: subtitle rows are numbered from their order in items, starting at 0.
     */
    public int subtitleIndex = 0;

    /**
     * Keeps initialList itself as items, not a copy, so changes made to that list outside
     * updateItems are not announced to the RecyclerView.
     */
    public InputFormAdapter(
            ArrayList initialList,
            ActionHandler2 textFieldListener,
            DropdownSelectionListener dropdownListener,
            ActionLinkListener actionLinkListener,
            ValueHolder checkboxListener,
            OptionListener closeActionListener,
            ConfigHolder configHolder) {
        super();
        this.items = initialList;
        this.textFieldListener = textFieldListener;
        this.dropdownListener = dropdownListener;
        this.actionLinkListener = actionLinkListener;
        this.checkboxListener = checkboxListener;
        this.closeActionListener = closeActionListener;
        this.radioListener = configHolder;
    }

    /**
     * The diff is computed against the old items before they are replaced, and items is switched
     * to newList before dispatchUpdatesTo, so any rebind caused by the dispatched notifications
     * reads the new list. calculateDiff runs on the calling thread.
     */
    public final void updateItems(ArrayList newList) {
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new MenuDiffCallback(items, newList));
        items = newList;
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Falls back to the text-field id when viewType is null or is not one of the six known names.
     * Example: "Radio_Button" lowercases to "radio_button" and returns 7, while "date" returns 1.
     */
    @Override
    public final int getItemViewType(int position) {
        int viewTypeId = VIEW_TYPE_TEXTFIELD;
        if (((InputModel) items.get(position)).getViewType() != null) {
            String str = ((InputModel) items.get(position)).getViewType().toLowerCase(Locale.getDefault());
            switch (str) {
                case "dropdown":
                    viewTypeId = VIEW_TYPE_DROPDOWN;
                    break;
                case "action_link":
                    viewTypeId = VIEW_TYPE_ACTION_LINK;
                    break;
                case "checkbox":
                    viewTypeId = VIEW_TYPE_CHECKBOX;
                    break;
                case "radio_button":
                    viewTypeId = VIEW_TYPE_RADIO_BUTTON;
                    break;
                case "subtitle":
                    viewTypeId = VIEW_TYPE_SUBTITLE;
                    break;
                case "divider":
                    viewTypeId = VIEW_TYPE_DIVIDER;
                    break;
                default:
                    break;
            }
        }
        return viewTypeId;
    }

    /**
     * Builds one widget per view type from the parent's context; subtitle and divider rows instead
     * pass a layout resource and the parent to a helper call. The AssertionError is reached only
     * for an id that getItemViewType never returns.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RemedyViewHolder viewHolder;
        switch (viewType) {
            case VIEW_TYPE_TEXTFIELD:
                viewHolder = new TextFieldHolder(new InputFormRemedyTextField(parent.getContext()));
                break;
            case VIEW_TYPE_ACTION_LINK:
                viewHolder = new InputFormActionLinkHolder(new InputFormActionLink(parent.getContext()));
                break;
            case VIEW_TYPE_DROPDOWN:
                viewHolder = new DropdownHolder(new Dropdown(parent.getContext()));
                break;
            case VIEW_TYPE_CHECKBOX:
                viewHolder = new CheckboxItemHolder(new InputFormCheckboxItem(parent.getContext()));
                break;
            case VIEW_TYPE_RADIO_BUTTON:
                viewHolder = new RadioButtonItemHolder(new InputFormRadiobuttonItem(parent.getContext()));
                break;
            case VIEW_TYPE_SUBTITLE:
                viewHolder = new SubtitleHolder(com.bugsnag.android.d.d(parent, R.layout.remedy_subtitle_item, parent, false));
                break;
            case VIEW_TYPE_DIVIDER:
                viewHolder = new PlainItemHolder(com.bugsnag.android.d.d(parent, R.layout.remedy_item_divider, parent, false));
                break;
            default:
                throw new AssertionError("The view type is incorrect!");
        }

        return viewHolder;
    }

    /**
     * Switches on the same view type that onCreateViewHolder used, so each cast of holder matches
     * the class built there.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RemedyViewHolder remedyHolder = (RemedyViewHolder) holder;
        switch (this.getItemViewType(position)) {
            case VIEW_TYPE_TEXTFIELD:
                TextFieldHolder textFieldHolder = (TextFieldHolder) remedyHolder;
                InputModel textFieldModel = (InputModel) items.get(position);
                // Focus the field and open the keyboard only when at most one input is format-validated
                boolean hasSingleFormatValidable = true;
                int formatValidableCount = 0;
                // The scan covers every row in items, not just text fields, and stops at the
                // second format-validated one. Rows for which f.D returns true on the input type
                // are skipped before counting. Example: types numeric, email, alphabetic reach a
                // count of 2 on the third row, so no field takes focus; numeric alone leaves the
                // flag true.
                Iterator itemIterator = items.iterator();

                while (itemIterator.hasNext()) {
                    InputModel item = (InputModel) itemIterator.next();
                    if (androidx.work.impl.model.f.D(item.getInputType())) {
                        continue;
                    }
                    String itemInputType = item.getInputType();
                    boolean formatValidable = "numeric".equalsIgnoreCase(itemInputType)
                            || "alphanumeric".equalsIgnoreCase(itemInputType)
                            || "alphabetic".equalsIgnoreCase(itemInputType)
                            || "optional".equalsIgnoreCase(itemInputType);
                    // Because && short-circuits, the count rises only for the four listed types,
                    // so other input types never end the scan.
                    if (formatValidable && ++formatValidableCount > 1) {
                        hasSingleFormatValidable = false;
                        break;
                    }
                }

                int itemCount = items.size();
                ActionHandler2 textFieldListener = this.textFieldListener;
                InputFormRemedyTextField textField = textFieldHolder.textField;
                // setMInput comes first because the accessory block below reads the model back
                // through getMInput.
                textField.setMInput(textFieldModel);
                textField.setListener(textFieldListener);
                // Only an explicit FALSE disables the field; null or TRUE leaves it as it is.
                if (LandingUtils.equalsNullSafe(textFieldModel.getEditable(), Boolean.FALSE)) {
                    textField.disable();
                }
                textField.setLabel(textFieldModel.getTitle());
                textField.setPlaceHolder(textFieldModel.getPlaceholder());
                Mask mask = textFieldModel.getMask();
                if (mask != null) {
                    textField.setMask(mask);
                }
                // A null input type counts as non-numeric.
                String inputType = textFieldModel.getInputType();
                // Decimal number input, otherwise visible text with sentence capitalization
                textField.setInputType("numeric".equalsIgnoreCase(inputType == null ? "" : inputType) ? 8194 : 16529);
                // When the check passes, every text field bound requests focus and asks for the
                // soft keyboard to be shown.
                if (hasSingleFormatValidable) {
                    textField.getEditText().requestFocus();
                    // Posted, so the keyboard is asked for once the row is attached and its input
                    // has the focus.
                    textField.getEditText().post(textField.getEditText()::w);
                }
                // The accessory's checked state is passed boxed, or as null when the accessory is
                // missing.
                if (textFieldModel.getAccessory() != null) {
                    Accesory accessory = textField.getMInput().getAccessory();
                    String accessoryViewType = accessory == null ? null : accessory.viewType;
                    Accesory titleAccessory = textField.getMInput().getAccessory();
                    String accessoryTitle = titleAccessory == null ? null : titleAccessory.title;
                    Accesory checkedAccessory = textField.getMInput().getAccessory();
                    textField.applyAccessory(accessoryViewType, accessoryTitle,
                            checkedAccessory != null ? Boolean.valueOf(checkedAccessory.isChecked) : null);
                }
                // With no validation error the stored value is shown here, before the format
                // filter is attached; with an error it is set only after setError below, once the
                // filter is in place.
                String value = textFieldModel.getValue();
                if (value != null && textFieldModel.getValidationError() == null) {
                    textField.setText(value);
                }
                // A filter is attached only when the model has format validators; an empty list
                // leaves the edit text without one.
                if (!textFieldModel.getFormatValidators().isEmpty()) {
                    InputModelFilter inputModelFilter = new InputModelFilter(textFieldModel, textField);
                    textField.getEditText().setTextFilter(inputModelFilter);
                }
                textField.setUpPrefix(textFieldModel.getPrefix());
                textField.setHelperText(textFieldModel.getHint());
                String validationError = textFieldModel.getValidationError();
                if (validationError != null) {
                    textField.setError(validationError);
                    String errorValue = textFieldModel.getValue();
                    if (errorValue != null) {
                        textField.setText(errorValue);
                    }
                }
                // The field itself acts as focus listener, and its own watcher is installed before
                // the loop below, where a currency validator installs a KycDecimalWatcher through
                // the same setter.
                textField.getEditText().setOnFocusChangeListener(textField);
                textField.getEditText().setTextWatcher(textField.textWatcher);
                // component2 and component3 give each validation's type and data; only a type
                // equal to "currency", ignoring case, is acted on, and missing data or a missing
                // pattern becomes an empty pattern.
                for (FormatValidation validation : textFieldModel.getFormatValidators()) {
                    String validationType = validation.component2();
                    Data data = validation.component3();
                    if (StringsKt.equals("currency", validationType, true)) {
                        AndesTextfield editText = textField.getEditText();
                        AndesTextfield watchedEditText = textField.getEditText();
                        String pattern;
                        if (data == null || (pattern = data.getPattern()) == null) {
                            pattern = "";
                        }
                        editText.setTextWatcher(new KycDecimalWatcher(watchedEditText, pattern, textField));
                    }
                }
                break;
            // Dropdown rows hand the model and listener to Dropdown.bind, which does all of the
            // binding.
            case VIEW_TYPE_DROPDOWN:
                DropdownHolder dropdownHolder = (DropdownHolder) remedyHolder;
                InputModel inputModel = (InputModel) items.get(position);
                DropdownSelectionListener dropdownSelectionListener = dropdownListener;
                dropdownHolder.dropdown.bind(inputModel, dropdownSelectionListener);
                break;
            case VIEW_TYPE_ACTION_LINK:
                InputFormActionLinkHolder actionLinkHolder = (InputFormActionLinkHolder) holder;
                InputModel actionLinkModel = (InputModel) items.get(position);
                ActionLinkListener actionLinkListener = this.actionLinkListener;
                InputFormActionLink actionLinkView = actionLinkHolder.actionLink;
                actionLinkView.listener = actionLinkListener;
                // Title, transparent style and click handler are set on every bind; only an icon
                // value of "add", in any case, reaches the drawable call, and other icon values
                // are ignored.
                actionLinkView.button.setText(actionLinkModel.getTitle());
                actionLinkView.button.setHierarchy(AndesButtonHierarchy.TRANSPARENT);
                if (actionLinkModel.getIcon() != null && actionLinkModel.getIcon().equalsIgnoreCase("add")) {
                    actionLinkView.button.v(actionLinkView.getContext().getResources().getDrawable(R.drawable.remedy_ic_add), AndesButtonIconOrientation.LEFT);
                }
                actionLinkView.button.setOnClickListener(new ActionClickListener2(actionLinkView, actionLinkModel, 13));
                break;
            case VIEW_TYPE_CHECKBOX:
                CheckboxItemHolder checkboxItemHolder = (CheckboxItemHolder) holder;
                InputModel checkboxModel = (InputModel) items.get(position);
                ValueHolder checkboxListener = this.checkboxListener;
                InputFormCheckboxItem checkboxItem = checkboxItemHolder.checkboxItem;
                checkboxItem.setCheckbox(checkboxListener);
                checkboxItem.getCheckboxText().setText(checkboxModel.getTitle());
                String checkboxDescription = checkboxModel.getDescription();
                if (checkboxDescription != null) {
                    checkboxItem.getCheckboxDescription().setText(checkboxDescription);
                    checkboxItem.getCheckboxDescription().setVisibility(View.VISIBLE);
                }
                // The model's value is rewritten from isChecked on each bind, so a null isChecked
                // stores the string "null" while the box is shown unchecked.
                checkboxModel.setValue(String.valueOf(checkboxModel.isChecked()));
                // The checkbox is looked up by id twice, once to set its state and once to attach
                // its click handler.
                CompoundButton checkbox = (CheckBox) checkboxItem.findViewById(R.id.tyc_checkbox);
                Boolean checkboxChecked = checkboxModel.isChecked();
                checkbox.setChecked(checkboxChecked != null ? checkboxChecked.booleanValue() : false);
                ((CheckBox) checkboxItem.findViewById(R.id.tyc_checkbox))
                        .setOnClickListener(new ActionClickListener2(checkboxItem, checkboxModel, 14));
                break;
            case VIEW_TYPE_RADIO_BUTTON:
                RadioButtonItemHolder radioButtonItemHolder = (RadioButtonItemHolder) holder;
                InputModel radioModel = (InputModel) items.get(position);
                ConfigHolder radioListener = this.radioListener;
                InputFormRadiobuttonItem radioItem = radioButtonItemHolder.radioButtonItem;
                radioItem.getRadioButtonTitle().setText(radioModel.getTitle());
                String radioDescription = radioModel.getDescription();
                if (radioDescription != null) {
                    radioItem.getRadioButtonDescription().setText(radioDescription);
                    radioItem.getRadioButtonDescription().setVisibility(View.VISIBLE);
                }
                // As with checkboxes, the value string is rebuilt from isChecked, so null becomes
                // "null".
                radioModel.setValue(String.valueOf(radioModel.isChecked()));
                CompoundButton radioButton = radioItem.getRadioButton();
                if (radioButton != null) {
                    Boolean radioChecked = radioModel.isChecked();
                    radioButton.setChecked(radioChecked != null ? radioChecked.booleanValue() : false);
                }
                View radioButtonView = radioItem.getRadioButton();
                // Without a radio button the row gets no click handler; the lambda captures this
                // row's model and item along with radioListener.
                if (radioButtonView == null) {
                    break;
                }
                radioButtonView.setOnClickListener(view -> onRadioButtonClicked(radioModel, radioItem, radioListener));
                break;
            case VIEW_TYPE_SUBTITLE:
                SubtitleHolder subtitleHolder = (SubtitleHolder) holder;
                InputModel subtitleModel = (InputModel) items.get(position);
                OptionListener optionListener = this.closeActionListener;
                // Counts the subtitle rows before this one, so the first subtitle gets 0 and the
                // next gets 1. Rebinding the same row keeps its number.
                int index = 0;
                // Each bind scans every earlier row, so binding a subtitle takes time in
                // proportion to its position.
                for (int i = 0; i < position; i++) {
                    if (getItemViewType(i) == VIEW_TYPE_SUBTITLE) {
                        index++;
                    }
                }
                // subtitleText stays null when the model has no title, which leaves the title view
                // empty.
                String subtitleText = null;
                String subtitleTitle = subtitleModel.getTitle();
                if (subtitleTitle != null) {
                    String regex = null;
                    DynamicConfig dynamicConfig = subtitleModel.getDynamicConfig();
                    if (dynamicConfig != null) {
                        Replace replace = dynamicConfig.getReplace();
                        if (replace != null) {
                            regex = replace.getRegex();
                        }
                    }
                    if (regex == null) {
                        regex = subtitleHolder.emptyValue;
                    }
                    // StringsKt.replace swaps every literal occurrence of the regex value, not a
                    // regular-expression match, for the index. Example: title "Person #" with a
                    // replace regex of "#" at index 1 gives "Person 1". Without a replace config
                    // the holder's emptyValue is the search text.
                    subtitleText = StringsKt.replace(subtitleTitle, regex, String.valueOf(index), false);
                }
                subtitleHolder.titleView.setText(subtitleText);
                if (subtitleModel.getDescription() != null) {
                    subtitleHolder.descriptionView.setVisibility(View.VISIBLE);
                    subtitleHolder.descriptionView.setText(subtitleModel.getDescription());
                } else {
                    subtitleHolder.descriptionView.setVisibility(View.GONE);
                }
                // The close button is shown and wired only when a dynamic config exists; the
                // subtitle model itself goes to the click handler along with closeActionListener.
                if (subtitleModel.getDynamicConfig() != null) {
                    subtitleHolder.closeButton.setVisibility(View.VISIBLE);
                    subtitleHolder.closeButton.setOnClickListener(new ActionClickListener2(optionListener, subtitleModel, 9));
                    break;
                }
                subtitleHolder.closeButton.setVisibility(View.GONE);
                break;
            // Divider rows carry no data; the holder and model are cast but nothing is bound.
            case VIEW_TYPE_DIVIDER:
                PlainItemHolder plainItemHolder = (PlainItemHolder) holder;
                InputModel plainModel = (InputModel) items.get(position);
                break;
            default:
                throw new AssertionError("The item type is incorrect!");
        }

    }

    /**
     * A radio row's click (kind 14 of the merged login ComponentClickListener, which stays out): the
     * model takes the button's state, its on-select handlers are told, and the other visible radio
     * rows are cleared.
     */
    static void onRadioButtonClicked(InputModel inputModel, InputFormRadiobuttonItem radioItem, ConfigHolder configHolder) {
        // Checked state and value are both read from the button: with no button, checked becomes
        // null and value the string "null"; otherwise they are true or false and "true" or
        // "false".
        CompoundButton checkedButton = radioItem.getRadioButton();
        inputModel.setChecked(checkedButton == null ? null : Boolean.valueOf(checkedButton.isChecked()));
        CompoundButton valueButton = radioItem.getRadioButton();
        inputModel.setValue(String.valueOf(valueButton != null ? Boolean.valueOf(valueButton.isChecked()) : null));
        java.util.List<OnItemSelect> onItemSelect = inputModel.getOnItemSelectItems();
        CompoundButton radioButton = radioItem.getRadioButton();
        boolean isRadioAction = radioButton != null && radioButton.isChecked();
        // configHolder must be a ChallengeInputFormFragment or this cast throws
        // ClassCastException; its visible model list and recycler are used below.
        ChallengeInputFormFragment challengeInputFormFragment = (ChallengeInputFormFragment) configHolder;
        // Each on-select entry is reported with its id and action map, the new checked state and
        // the fixed string "on"; an unchecked or missing button reports false.
        for (OnItemSelect eachOnItemSelect : onItemSelect) {
            challengeInputFormFragment.onStatusChanged(eachOnItemSelect.id, eachOnItemSelect.actionMap, isRadioAction, "on");
        }
        // This clears only the other visible radio-button inputs whose type differs.
        // findViewByPosition returns null for rows that are not laid out, so only visible
        // buttons are unchecked, while every such model is cleared.
        for (int i14 = 0; i14 < challengeInputFormFragment.visibleInputModels.size(); i14++) {
            // Index i in visibleInputModels is looked up as the same recycler position, so the
            // list must follow the recycler's row order. Example: clicking a row of type "a"
            // clears a radio row of type "b" but keeps any row of type "a", the clicked one
            // included.
            InputModel otherInput = (InputModel) challengeInputFormFragment.visibleInputModels.get(i14);
            if (otherInput.getViewType() != null && otherInput.getViewType().equalsIgnoreCase("radio_button") && !inputModel.getType().equalsIgnoreCase(otherInput.getType())) {
                View itemView = challengeInputFormFragment.inputRecycler.getLayoutManager().findViewByPosition(i14);
                if (itemView instanceof InputFormRadiobuttonItem) {
                    InputFormRadiobuttonItem notSelected = (InputFormRadiobuttonItem) itemView;
                    notSelected.getRadioButton().setChecked(false);
                }
                otherInput.setValue(String.valueOf(false));
                otherInput.setChecked(Boolean.FALSE);
            }
        }
    }

    /**
     * The count follows items, so it changes when updateItems swaps the list or when the list
     * itself is changed.
     */
    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * View type ids only need to be distinct; getItemViewType returns them and both switches
     * branch on them, and duplicate values would not compile as case labels.
     */
    private static final int VIEW_TYPE_TEXTFIELD = 1;
    private static final int VIEW_TYPE_ACTION_LINK = 4;
    private static final int VIEW_TYPE_DROPDOWN = 3;
    private static final int VIEW_TYPE_CHECKBOX = 5;
    private static final int VIEW_TYPE_RADIO_BUTTON = 7;
    private static final int VIEW_TYPE_SUBTITLE = 6;
    private static final int VIEW_TYPE_DIVIDER = 8;
}
