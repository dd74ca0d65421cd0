/*
 * Builds an input form for one challenge as a RecyclerView of rows, plus a footer list of action
 * buttons. The rows come from the challenge held in mMainViewModel, or from fragment arguments
 * when the "is_modal_mode" argument is set. Every model stays in inputModels, and only the shown
 * subset lives in visibleInputModels, which backs inputAdapter; applyDependentInputs moves models
 * between the two when a status input changes. A footer action first runs validateVisibleFields
 * and then goes to handleAction. In modal mode, valid inputs are written back into the
 * InputListFormFragment behind the modal; otherwise the action opens a popup or calls
 * submitChallenge. submitChallenge posts the values only when every model passes validation.
 */
package com.quanerex.android.remedy.challenges.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModelProvider;
import com.tortadex.driver.R;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.MultiTypeListAdapter;
import com.quanerex.android.andesui.dropdown.state.AndesDropdownState;
import com.quanerex.android.andesui.textfield.state.AndesTextfieldState;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedy.adapters.AdapterMarker;
import com.quanerex.android.remedy.adapters.InputFormAdapter;
import com.quanerex.android.remedy.core.tracking.RemedyTracker;
import com.quanerex.android.remedy.core.utils.DeeplinkData;
import com.quanerex.android.remedy.core.utils.Linkable;
import com.quanerex.android.remedy.decorators.ItemSpacingDecorator;
import com.quanerex.android.remedy.dtos.Action;
import com.quanerex.android.remedy.dtos.FilteredItemRow;
import com.quanerex.android.remedy.dtos.Input;
import com.quanerex.android.remedy.dtos.InputModel;
import com.quanerex.android.remedy.dtos.ItemRow;
import com.quanerex.android.remedy.dtos.PopUp;
import com.quanerex.android.remedy.dtos.TextItem;
import com.quanerex.android.remedy.dtos.bodies.ChallengeBody;
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse;
import com.quanerex.android.remedy.holders.ActionListener;
import com.quanerex.android.remedy.holders.OptionListener;
import com.quanerex.android.remedy.mvvm.viewmodels.ActionsViewModel;
import com.quanerex.android.remedy.mvvm.viewmodels.ValidationViewModel;
import com.quanerex.android.remedy.utils.ClickCallback;
import com.quanerex.android.remedy.utils.KycPreferences;
import com.quanerex.android.remedy.utils.ModalUtils;
import com.quanerex.android.remedy.widgets.ActionHandler2;
import com.quanerex.android.remedy.widgets.ActionLinkListener;
import com.quanerex.android.remedy.widgets.ConfigHolder;
import com.quanerex.android.remedy.widgets.Dropdown;
import com.quanerex.android.remedy.widgets.DropdownSelectionListener;
import com.quanerex.android.remedy.widgets.InputFormRemedyTextField;
import com.quanerex.android.remedy.widgets.ValueHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.EmptyList;

public class ChallengeInputFormFragment extends BaseChallengeFragment implements ActionHandler2, DropdownSelectionListener, ActionLinkListener, ActionListener, ValueHolder, RecyclerView.OnChildAttachStateChangeListener, AdapterMarker, OptionListener, ConfigHolder, ClickCallback {
    /**
     * Holds every model of the form, hidden ones included, and the submission and validation loops
     * walk this list; onViewCreated clears and refills it rather than replacing it.
     */
    public final ArrayList<InputModel> inputModels = new ArrayList<>();
    public RecyclerView inputRecycler;
    public RecyclerView footerActionRecycler;
    /**
     * In modal mode this is filled from the "dynamic_inputs" argument when that argument is
     * present.
     */
    public ArrayList<InputModel> dynamicInputModels = new ArrayList<>();
    public ValidationViewModel challengeViewModel;
    public InputFormAdapter inputAdapter;
    /**
     * The shown subset of inputModels, kept in inputModels order, and the list handed to
     * inputAdapter; applyDependentInputs swaps in a new list instead of changing this one in
     * place.
     */
    public ArrayList<InputModel> visibleInputModels = new ArrayList<>();
    /**
     * Footer buttons; onViewCreated may point this at the challenge's own action list instead of a
     * fresh one.
     */
    public List<Action> actions = new ArrayList<>();
    public ActionsViewModel actionViewModel;
    // modal info related
    public ErrorListener modalController;
    /**
     * Stored under this row's position in the list fragment's counters map; it is 1 for a new row
     * and taken from the "counter" argument when an existing row is edited.
     */
    public int counter;
    public ActionLinkBottomSheet modalListener;
    /**
     * Read from the "modal_action" argument; when set, it is the only footer action.
     */
    public Action modalAction;
    /** Takes the value of a row picked in the actions sheet ({@link #modalListener}). */
    public ActionHandler2 actionHandler = this;

    @Override
    public final void onActionSelected(String value) {
        // Sends the picked value unchanged to the main view model, the same route dispatchAction
        // uses for "post-value".
        mMainViewModel.postInputValue(value);
    }

    @Override
    public final void onChildViewAttachedToWindow(View view) {
        // Attach and detach work as a pair: attaching calls setVisibility(false) on a field with
        // external validation and an accessory, and detaching restores it and re-applies the
        // accessory.
        if (view instanceof InputFormRemedyTextField) {
            InputFormRemedyTextField inputFormRemedyTextField = (InputFormRemedyTextField) view;
            if (inputFormRemedyTextField.getMInput().hasExternalValidation() && inputFormRemedyTextField.getMInput().getAccessory() != null) {
                inputFormRemedyTextField.setVisibility(false);
                visibilityFlag = false;
            }
        }
    }

    @Override
    public final void onChildViewDetachedFromWindow(View view) {
        if (view instanceof InputFormRemedyTextField) {
            InputFormRemedyTextField inputFormRemedyTextField = (InputFormRemedyTextField) view;
            // A detached row can report NO_POSITION, for example after its item was removed, so
            // the position is checked before inputAdapter.items is indexed.
            int adapterPosition = inputRecycler.getChildAdapterPosition(inputFormRemedyTextField);
            // The error text is set again only when the field still shows ERROR and its model
            // carries no validationError of its own.
            if (inputFormRemedyTextField.getEditText().getState() == AndesTextfieldState.ERROR && adapterPosition != RecyclerView.NO_POSITION && ((InputModel) inputAdapter.items.get(adapterPosition)).getValidationError() == null) {
                inputFormRemedyTextField.setError(inputFormRemedyTextField.getMInput().getErrorMessage());
            }
            if (inputFormRemedyTextField.getMInput().hasExternalValidation() && inputFormRemedyTextField.getMInput().getAccessory() != null) {
                inputFormRemedyTextField.setVisibility(true);
                visibilityFlag = true;
                inputFormRemedyTextField.applyAccessory(inputFormRemedyTextField.getMInput().getAccessory().viewType,
                        inputFormRemedyTextField.getMInput().getAccessory().title, inputFormRemedyTextField.getMInput().getAccessory().isChecked);
            }
        }
    }

    /**
     * Only the child attach and detach callbacks write this flag. It starts true.
     */
    public boolean visibilityFlag = true;

    @Override
    public final int getLayoutId() {
        return R.layout.remedy_fragment_input_form;
    }

    @Override
    public final boolean isActionBarEnabled() {
        return true;
    }

    /**
     * Fails fast: the first model that fails validateInputModel ends the method and nothing is
     * posted. Every model is validated, hidden ones included, but only visible ones become a
     * ChallengeBody. For example, three passing models with the middle one hidden post a list of
     * two bodies.
     */
    public final void submitChallenge() {
        ArrayList challengeBodyArrayList = new ArrayList();
        for (InputModel inputModel : inputModels) {
            if (inputModel.validateInputModel(inputModel.getValue(), getContext())) {

                if (inputModel.getVisibility()) {
                    challengeBodyArrayList.add(
                            new ChallengeBody(inputModel.getType(), inputModel.getValue(),
                                    inputModel.getPrefix() == null ? null : inputModel.getPrefix().getItemSelected().getType()));
                }
            } else {
                // Bodies already collected are dropped, so a partial list is never posted.
                return;
            }
        }
        this.mMainViewModel.postInputValues(challengeBodyArrayList);
    }

    /**
     * Every model whose type matches case-insensitively is marked valid; a null value leaves the
     * stored value as it was.
     */
    public final void updateInputValue(String type, String value) {
        for (InputModel inputModel : inputModels) {
            if (inputModel.getType().equalsIgnoreCase(type)) {
                inputModel.setValid(true);
                if (value != null) {
                    inputModel.setValue(value);
                }
            }
        }
    }

    /**
     * Sets the validity of every model whose type matches case-insensitively. A failure may also
     * send a tracking event, and a non-null value is stored whether the input passed or failed.
     */
    public final void reportInputValidation(boolean isValid, String input, String value) {
        for (InputModel inputModel : inputModels) {
            if (inputModel.getType().equalsIgnoreCase(input)) {
                inputModel.setValid(isValid);
                if (!isValid) {
                    final Context context = getContext();
                    final String id = this.mMainViewModel.challengeId;
                    String errorMessage = inputModel.getModelErrorMessage();
                    // Tracking is skipped when the fragment has no context or when the KYC flow
                    // type equals "remedy".
                    if (context != null) {
                        final KycPreferences instance = KycPreferences.Companion.getInstance(context);
                        if (!LandingUtils.equalsNullSafe("remedy", instance.getKycData().getFlowType())) {
                            // The tracked value and reason are sent as empty strings instead of
                            // null.
                            final String trackedValue = value == null ? "" : value;
                            if (errorMessage == null) {
                                errorMessage = "";
                            }
                            final String kycFlowId = instance.getSessionId();
                            final String initiative = instance.getKycData().getInitiative();
                            // The event carries the KYC session id, the challenge id, the
                            // initiative, the input type, the entered value and the error reason.
                            final Map<String, String> trackingMap = kotlin.collections.MapsKt.mapOf(new Pair<>("kyc_flow_id", kycFlowId), new Pair<>("id", id), new Pair<>("initiative", initiative), new Pair<>("input", input), new Pair<>("value", trackedValue), new Pair<>("reason", errorMessage));
                            final RemedyTracker instance2 = RemedyTracker.INSTANCE;
                            instance2.track(context, "CHALLENGE/VALIDATION_FAIL", null, trackingMap);
                        }
                    }
                }
                // This runs after the tracking step, so a failed value is still kept on the model.
                if (value != null) {
                    inputModel.setValue(value);
                }
            }
        }
    }

    public final void sendChallengeValue(String type, String value) {
        // The body is built from the current challenge id, the value and the type, in that order,
        // and set on validationState, which the observer registered with index 2 in
        // onActivityCreated handles. initState must already hold a ChallengeResponse.
        this.challengeViewModel.validationState.setValue(new ChallengeBody(((ChallengeResponse) this.mMainViewModel.initState.getValue()).challenge.getId(), value, type));
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The three observers share one class and are told apart by the index 0, 1 or 2; all are
        // bound to the view lifecycle, so they stop when the view is destroyed.
        this.challengeViewModel = (ValidationViewModel) new ViewModelProvider(this, com.quanerex.android.remedy.mvvm.viewmodels.RemedyViewModelFactory.instance).get(ValidationViewModel.class);
        this.challengeViewModel.getLiveData().observe(getViewLifecycleOwner(), new ValidationObserver(this, 0));
        ValidationViewModel viewModel = this.challengeViewModel;
        // validationErrorState is created here on first use so there is always something to
        // observe.
        if (viewModel.validationErrorState == null) {
            viewModel.validationErrorState = new androidx.lifecycle.MutableLiveData();
        }
        androidx.lifecycle.LiveData errorState = viewModel.validationErrorState;
        errorState.observe(getViewLifecycleOwner(), new ValidationObserver(this, 1));
        this.challengeViewModel.validationState.observe(getViewLifecycleOwner(), new ValidationObserver(this, 2));

        // Scoped to the activity, so the same ActionsViewModel instance is shared with other
        // fragments of that activity; dispatchAction posts deep links to it.
        this.actionViewModel = (ActionsViewModel) new ViewModelProvider(getActivity()).get(ActionsViewModel.class);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        androidx.activity.t.t(getView());
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fields outlive a destroyed view, so the lists are reset here to avoid duplicate rows
        // when the view is created again.
        inputModels.clear();
        dynamicInputModels.clear();
        visibleInputModels = new ArrayList<>();
        actions = new ArrayList<>();
        List<Input> inputs = ((ChallengeResponse) this.mMainViewModel.initState.getValue()).challenge.getInputForm();

        // In modal mode, editing restores saved InputModels together with their counter, while a
        // new entry converts raw Inputs and starts the counter at 1.
        if (getArguments() != null && getArguments().getBoolean("is_modal_mode")) {
            if (getArguments().getBoolean("isForEditing", false)) {
                ArrayList<InputModel> inputModelList = getArguments().getParcelableArrayList("inputs");
                this.counter = getArguments().getInt("counter");
                inputModels.addAll(inputModelList);
            } else {
                ArrayList<Input> inputList = getArguments().getParcelableArrayList("inputs");
                this.counter = 1;
                inputModels.addAll(InputModel.convertInputList(inputList));
            }

            if (getArguments().getParcelableArrayList("dynamic_inputs") != null) {
                ArrayList<Input> dynamicInputList = getArguments().getParcelableArrayList("dynamic_inputs");
                dynamicInputModels.addAll(InputModel.convertInputList(dynamicInputList));
            }
            this.modalAction = getArguments().getParcelable("modal_action");
        } else {
            // The header is bound only outside modal mode.
            bindHeader(null);
            inputModels.addAll(InputModel.convertInputList(inputs));
        }

        for (InputModel inputModel : inputModels) {
            // A null isVisible counts as visible. Hidden models are marked valid so they never
            // block the modal validity check in handleAction.
            if (inputModel.isVisible() == null || inputModel.isVisible()) {
                inputModel.setVisibility(true);
                visibleInputModels.add(inputModel);
            } else {
                inputModel.setValid(true);
                inputModel.setVisibility(false);
            }
        }
        // Footer actions are chosen in this order: the modal action, then the challenge's action
        // list, then its single action; with none of them the footer stays as the layout defines
        // it.
        if (this.modalAction != null) {
            actions.add(modalAction);
        } else if (((ChallengeResponse) this.mMainViewModel.initState.getValue()).challenge.getActions() != null) {
            actions = ((ChallengeResponse) this.mMainViewModel.initState.getValue()).challenge.getActions();
        } else if (((ChallengeResponse) this.mMainViewModel.initState.getValue()).challenge.getAction() != null) {
            actions.add(((ChallengeResponse) this.mMainViewModel.initState.getValue()).challenge.getAction());
        }

        // The same visibleInputModels list is passed to the adapter, so the adapter shows exactly
        // what that list holds until applyDependentInputs replaces it.
        inputAdapter = new InputFormAdapter(visibleInputModels, this, this, this, this, this, this);

        inputRecycler = (RecyclerView) view.findViewById(R.id.remedy_fragment_input_form_recycler);
        inputRecycler.setNestedScrollingEnabled(true);
        inputRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        inputRecycler.setAdapter(inputAdapter);
        inputRecycler.addItemDecoration(
                new ItemSpacingDecorator(
                        getResources().getDimensionPixelSize(R.dimen.ui_2_5m),
                        getResources().getDimensionPixelSize(R.dimen.ui_2_5m),
                        getResources().getDimensionPixelSize(R.dimen.ui_4m))
        );
        // Registers the attach and detach callbacks above for every row the recycler lays out.
        inputRecycler.addOnChildAttachStateChangeListener(this);

        // The footer is only made visible and filled when there is at least one action.
        if (actions != null && actions.size() > 0) {
            (view.findViewById(R.id.remedy_footer_buttons_list)).setVisibility(View.VISIBLE);
            footerActionRecycler = (RecyclerView) view.findViewById(R.id.remedy_footer_action_list_form);
            footerActionRecycler.setNestedScrollingEnabled(false);
            footerActionRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            MultiTypeListAdapter adapter = new MultiTypeListAdapter(actions, this);
            footerActionRecycler.setAdapter(adapter);
        }
    }

    public final void handleAction(Action action) {
        // Validation runs first so that the validity flags read below reflect the rows on screen.
        validateVisibleFields();
        if (getArguments() != null && getArguments().getBoolean("is_modal_mode")) {
            boolean valid = true;
            for (InputModel inputModel : inputModels) {
                // Checkbox, subtitle, radio button, action link and divider rows never block the
                // check; any other row that is still invalid does.
                if (!inputModel.isValid() && !"checkbox".equalsIgnoreCase(inputModel.getViewType()) &&
                        !"subtitle".equalsIgnoreCase(inputModel.getViewType()) && !"radio_button".equalsIgnoreCase(inputModel.getViewType()) &&
                        !"action_link".equalsIgnoreCase(inputModel.getViewType()) && !"divider".equalsIgnoreCase(inputModel.getViewType())) {
                    valid = false;
                    break;
                }

            }
            if (valid) {
                // hand the entered inputs back to the list screen and close the modal
                ModalInputDialogFragment modal = (ModalInputDialogFragment) modalController;
                InputListFormFragment listFragment = (InputListFormFragment) modal.formFragment;
                int position = modal.position;
                boolean isEditing = modal.forEditing;
                ItemRow itemRow = listFragment.getItemRow();
                List<TextItem> textItems;
                if (itemRow == null) {
                    textItems = null;
                } else {
                    textItems = itemRow.getTextList();
                }
                // The filtered texts are built from the row template's text list, or from an empty
                // list when there is no item row.
                ArrayList filteredTextList = listFragment.buildFilteredTexts(textItems == null ? EmptyList.INSTANCE : textItems, inputModels);
                HashMap counters = listFragment.getCounters();
                Integer key = position;
                // The counter is stored only when the position has none yet, so editing a row
                // keeps its first counter.
                if (counters.get(key) == null) {
                    counters.put(key, counter);
                }
                // Editing replaces the input list at the same position. A new entry is appended
                // and the insert is announced at the last index: with two rows already present,
                // the new row is inserted at index 2.
                if (isEditing) {
                    ((FilteredItemRow) listFragment.getFilteredRows().get(position)).setFilteredTextList(filteredTextList);
                    listFragment.getRowInputLists().remove(position);
                    listFragment.getRowInputLists().add(position, inputModels);
                    listFragment.getMAdapter().notifyItemChanged(position);
                } else {
                    ItemRow currentRow = listFragment.getItemRow();
                    FilteredItemRow row = new FilteredItemRow(currentRow == null ? null : currentRow.getInputAction(), filteredTextList);
                    listFragment.getFilteredRows().add(row);
                    listFragment.getRowInputLists().add(inputModels);
                    listFragment.getMAdapter().notifyItemInserted(listFragment.getFilteredRows().size() - 1);
                }
                listFragment.updateActionButtons();
                // The list fragment's action buttons are refreshed before the modal is dismissed.
                modal.dismiss();
            }
        } else {
            // Outside modal mode, only "open-modal" opens a popup, with this fragment as its
            // callback; any other action type submits the challenge.
            if ("open-modal".equals(action.getType())) {
                PopUp popUp = action.getPopUp();
                new ModalUtils().openModal(requireActivity(), popUp, this);
            } else {
                submitChallenge();
            }
        }
    }

    public final void dispatchAction(Action action) {
        String type = action.getType();
        // The type must be non-null, because a switch on a null String throws
        // NullPointerException. "dismiss-modal" does nothing here, and any unlisted type is posted
        // as a deep link built from the action's type and link.
        switch (type) {
            case "dismiss-modal":
                return;
            case "post-value":
                String postAction = action.getValue();
                mMainViewModel.postInputValue(postAction);
                return;
            case "post-challenge":
                submitChallenge();
                return;
            default:
                this.actionViewModel.postLinkable(new Linkable(new DeeplinkData(action.getType(), action.getLink())));
        }
    }

    public final void onStatusChanged(String input, Map<String, String> map, boolean animator, String status) {
        // Changes are applied only when animator is true and the status is "on", or animator is
        // false and the status is "off". For example, animator true with status "off" does
        // nothing.
        boolean statusOn = animator && "on".equalsIgnoreCase(status);
        boolean statusOff = !animator && "off".equalsIgnoreCase(status);

        if (input.equalsIgnoreCase("change_status") && (statusOn || statusOff)) {
            applyDependentInputs(map);
        }
    }

    /**
     * The map keys name inputs and the values are "show" or "hide". A key matches a model whose
     * type equals it ignoring case, or a dynamic input whose type contains the key. Shows are
     * applied in a first pass and hides in a second, so a model matched by both kinds of key ends
     * up hidden.
     */
    public final void applyDependentInputs(Map<String, String> map) {
        ArrayList<InputModel> nextVisibleInputs = new ArrayList<>(visibleInputModels);

        for (int index = 0; index < inputModels.size(); index++) {
            InputModel inputModel = inputModels.get(index);
            for (String entry : map.keySet()) {
                if ((inputModel.getType().contains(entry) && inputModel.isDynamicInput() != null && inputModel.isDynamicInput())
                        || inputModel.getType().equalsIgnoreCase(entry)) {
                    if ("show".equalsIgnoreCase(map.get(entry))) {
                        inputModel.setVisibility(true);
                        // A shown row is reset to its default value and checked state and becomes
                        // required. Entry rows start invalid until they are checked again, while
                        // the five non-entry view types count as valid.
                        if ("checkbox".equalsIgnoreCase(inputModel.getViewType()) ||
                                "subtitle".equalsIgnoreCase(inputModel.getViewType()) ||
                                "radio_button".equalsIgnoreCase(inputModel.getViewType()) ||
                                "action_link".equalsIgnoreCase(inputModel.getViewType()) ||
                                "divider".equalsIgnoreCase(inputModel.getViewType())) {
                            inputModel.setValid(true);
                        } else {
                            inputModel.setValid(false);
                        }
                        inputModel.setRequired(true);
                        inputModel.setValue(inputModel.getDefaultValue());
                        inputModel.setChecked(inputModel.getDefaultIsChecked());
                        if (!nextVisibleInputs.contains(inputModel)) {
                            // The insert index is the model's index in inputModels, or the end of
                            // the list when that index is past it. For example, with inputModels
                            // [A, B, C] and visible rows [A, C], showing B inserts it at 1, giving
                            // [A, B, C].
                            if (index >= nextVisibleInputs.size()) {
                                nextVisibleInputs.add(inputModel);
                            } else {
                                nextVisibleInputs.add(index, inputModel);
                            }
                        }
                    }
                }
            }
        }

        for (int i = 0; i < inputModels.size(); i++) {
            InputModel inputModel = inputModels.get(i);
            for (String entry : map.keySet()) {
                String value = map.get(entry);
                if ((inputModel.getType().contains(entry) && inputModel.isDynamicInput() != null && inputModel.isDynamicInput())
                        || inputModel.getType().equalsIgnoreCase(entry)) {
                    if ("hide".equalsIgnoreCase(value)) {
                        inputModel.setVisibility(false);
                        inputModel.setValid(true);
                        inputModel.setRequired(false);
                        // A hidden row is cleared to an empty value, counted as valid and made
                        // optional, so it neither blocks validation nor is submitted.
                        inputModel.setValue("");
                        nextVisibleInputs.remove(inputModel);
                    }
                }
            }
        }

        // The adapter is given the new list before the field is replaced, and the recycler then
        // scrolls to the last row.
        inputAdapter.updateItems(nextVisibleInputs);
        visibleInputModels = nextVisibleInputs;
        inputRecycler.scrollToPosition(inputAdapter.getItemCount() - 1);

    }

    public final void validateVisibleFields() {
        // Only rows that currently have a laid-out view are checked; rows off screen keep the
        // validity they had before.
        for (int i = 0; i < inputAdapter.items.size(); i++) {
            InputModel inputModel = (InputModel) inputAdapter.items.get(i);
            View view = inputRecycler.getLayoutManager().findViewByPosition(i);
            if (view != null) {
                if (inputModel.hasExternalValidation() && !inputModel.isValid()) {
                    ((InputFormRemedyTextField) view).validateAndSubmit();
                }
                if (view instanceof InputFormRemedyTextField) {
                    InputFormRemedyTextField inputFormRemedyTextField = (InputFormRemedyTextField) view;
                    // A text field that fails its own check is reported invalid together with the
                    // text currently typed in it.
                    if (!inputFormRemedyTextField.validateInput()) {
                        reportInputValidation(false, inputModel.getType(), String.valueOf(inputFormRemedyTextField.getEditText().getText()));
                    }
                } else if (view instanceof Dropdown) {
                    Dropdown viewTemp = (Dropdown) view;
                    // A required dropdown without a selection gets the error helper, and its state
                    // changes to ERROR only when it was ENABLED.
                    if (viewTemp.inputModel.getRequired() && !viewTemp.hasSelection) {
                        viewTemp.dropDownForm.setHelper(viewTemp.inputModel.getErrorMessage());
                        if (viewTemp.dropDownForm.getState() == AndesDropdownState.ENABLED) {
                            viewTemp.dropDownForm.setState(AndesDropdownState.ERROR);
                        }
                    } else {
                        ((ChallengeInputFormFragment) viewTemp.listener).updateInputValue(viewTemp.inputModel.getType(), viewTemp.selectedValue);
                        viewTemp.dropDownForm.setHelper(null);
                        viewTemp.dropDownForm.setState(AndesDropdownState.ENABLED);
                    }
                }
            }
        }
    }

}
