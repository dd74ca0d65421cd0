package com.quanerex.android.remedy.challenges.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedy.challenges.multiple_options.MultipleOptionTypeMap;
import com.quanerex.android.remedy.challenges.multiple_options.MultipleOptionsAdapter;
import com.quanerex.android.remedy.challenges.multiple_options.MultipleOptionsFragment;
import com.quanerex.android.remedy.challenges.multiple_options.MultipleOptionsViewModel;
import com.quanerex.android.remedy.dtos.MultipleOption;
import com.quanerex.android.remedy.dtos.PopUp;
import com.quanerex.android.remedy.holders.MultipleOptionsCheckHolder;
import com.quanerex.android.remedy.dtos.InputModel;
import com.quanerex.android.remedy.dtos.OnItemSelect;
import com.quanerex.android.remedy.holders.OptionListener;
import com.quanerex.android.remedy.widgets.ActionLinkListener;
import com.quanerex.android.remedy.widgets.InputFormActionLink;
import com.quanerex.android.remedy.widgets.InputFormCheckboxItem;
import com.quanerex.android.remedy.widgets.ValueHolder;

import com.quanerex.android.user_blocker.activities.ShieldActivity;
import com.quanerex.android.user_blocker.dtos.Action;
import com.quanerex.android.user_blocker.holders.ActionViewHolder;
import com.quanerex.android.user_blocker.models.BlockerModel;
import com.quanerex.android.user_blocker.tracking.UserBlockerTracker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.text.StringsKt;

/**
 * The merged click listener that its callers name ActionClickListener2, with the kinds of the built
 * lists (its body stands in the piece ActionClickListener.2.java, which stays out): kind 9
 * is an input form subtitle's close, which hides its group of dynamic inputs; 13 an input form's
 * action link, which adds a group of dynamic inputs or runs the link's actions; 14 an input form's
 * checkbox; 17 a shield's link row, which tracks the link and opens it with the shield's extras and
 * a close button; 7 the multiple options challenge's button, which shows its pop-up unless an
 * exclusive option is checked, else sends the options; 8 a multiple options row's checkbox, which
 * applies the option types' rules to the other rows and redraws them.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ActionClickListener2(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 7:
                MultipleOptionsFragment optionsFragment = (MultipleOptionsFragment) this.owner;
                com.quanerex.android.remedy.dtos.Action optionsAction = (com.quanerex.android.remedy.dtos.Action) this.payload;
                MultipleOptionsViewModel optionsViewModel = (MultipleOptionsViewModel) optionsFragment.getChallengeViewModel();
                boolean showPopUp = false;
                Object found = null;
                // When the pop-up is not shown, the checked options are published as the selection
                // instead. One click never produces both outcomes.
                if (optionsAction.getPopUp() != null) {
                    // The pop-up is only shown when no exclusive option is checked
                    for (Object candidate : optionsViewModel.options) {
                        MultipleOption.Option option = (MultipleOption.Option) candidate;
                        if (option.getType() == MultipleOption.Type.EXCLUSIVE && option.isChecked()) {
                            found = candidate;
                            break;
                        }
                    }
                    if (found == null) {
                        showPopUp = true;
                    }
                }
                if (showPopUp) {
                    androidx.lifecycle.MutableLiveData popUpData = optionsViewModel.title;
                    PopUp popUp = optionsAction.getPopUp();
                    LandingUtils.checkNotNull(popUp);
                    popUpData.postValue(popUp);
                    return;
                }
                List checkedOptions = optionsViewModel.buildChallengeBodies();
                optionsViewModel.mutableContent.postValue(checkedOptions);
                return;
            case 8:
                MultipleOption.Option clickedOption = (MultipleOption.Option) this.owner;
                MultipleOptionsCheckHolder optionHolder = (MultipleOptionsCheckHolder) this.payload;
                Object found2 = null;
                // The view must be a CheckBox. Its new state is copied into the model first so the
                // rules below see the value after the click.
                clickedOption.setChecked(((CheckBox) view).isChecked());
                MultipleOptionsAdapter adapter = (MultipleOptionsAdapter) optionHolder.checkboxListener;
                MultipleOptionsViewModel adapterViewModel = adapter.viewModel;
                MultipleOption.Type clickedType = clickedOption.getType();
                int typeIndex;
                if (clickedType == null) {
                    typeIndex = -1;
                } else {
                    // A null type gives -1, which matches no branch, so only the continue flag and
                    // redraw below run. Index 1 unchecks every other option. Index 2 unchecks all
                    // EXCLUSIVE options and syncs ALL_NON_EXCLUSIVE. Index 3 copies the clicked
                    // state onto all NON_EXCLUSIVE options and unchecks EXCLUSIVE ones.
                    typeIndex = MultipleOptionTypeMap.$SwitchMap$com$mercadolibre$android$remedy$dtos$MultipleOption$Type[clickedType.ordinal()];
                }
                if (typeIndex != 1) {
                    if (typeIndex == 2) {
                        ArrayList exclusiveOptions = new ArrayList();
                        for (Object item : adapterViewModel.options) {
                            if (((MultipleOption.Option) item).getType() == MultipleOption.Type.EXCLUSIVE) {
                                exclusiveOptions.add(item);
                            }
                        }
                        ArrayList uncheckedExclusive = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(exclusiveOptions, 10));
                        Iterator exclusiveIterator = exclusiveOptions.iterator();
                        while (exclusiveIterator.hasNext()) {
                            ((MultipleOption.Option) exclusiveIterator.next()).setChecked(false);
                            uncheckedExclusive.add(kotlin.Unit.INSTANCE);
                        }
                        for (Object item : adapterViewModel.options) {
                            MultipleOption.Option option = (MultipleOption.Option) item;
                            if (option.getType() == MultipleOption.Type.NON_EXCLUSIVE && !option.isChecked()) {
                                found2 = item;
                                break;
                            }
                        }
                        // found2 is still null on entry here because case 8 sets it nowhere else.
                        // ALL_NON_EXCLUSIVE ends up checked only when no NON_EXCLUSIVE option is
                        // unchecked. For example, with three NON_EXCLUSIVE options of which two
                        // are checked, it is unchecked.
                        boolean allNonExclusiveChecked = found2 == null;
                        ArrayList allNonExclusiveOptions = new ArrayList();
                        for (Object item : adapterViewModel.options) {
                            if (((MultipleOption.Option) item).getType() == MultipleOption.Type.ALL_NON_EXCLUSIVE) {
                                allNonExclusiveOptions.add(item);
                            }
                        }
                        ArrayList updatedAllNonExclusive = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(allNonExclusiveOptions, 10));
                        Iterator allNonExclusiveIterator = allNonExclusiveOptions.iterator();
                        while (allNonExclusiveIterator.hasNext()) {
                            ((MultipleOption.Option) allNonExclusiveIterator.next()).setChecked(allNonExclusiveChecked);
                            updatedAllNonExclusive.add(kotlin.Unit.INSTANCE);
                        }
                    } else if (typeIndex == 3) {
                        ArrayList nonExclusiveOptions = new ArrayList();
                        for (Object item : adapterViewModel.options) {
                            if (((MultipleOption.Option) item).getType() == MultipleOption.Type.NON_EXCLUSIVE) {
                                nonExclusiveOptions.add(item);
                            }
                        }
                        ArrayList updatedNonExclusive = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(nonExclusiveOptions, 10));
                        Iterator nonExclusiveIterator = nonExclusiveOptions.iterator();
                        while (nonExclusiveIterator.hasNext()) {
                            ((MultipleOption.Option) nonExclusiveIterator.next()).setChecked(clickedOption.isChecked());
                            updatedNonExclusive.add(kotlin.Unit.INSTANCE);
                        }
                        ArrayList exclusiveToUncheck = new ArrayList();
                        for (Object item : adapterViewModel.options) {
                            if (((MultipleOption.Option) item).getType() == MultipleOption.Type.EXCLUSIVE) {
                                exclusiveToUncheck.add(item);
                            }
                        }
                        ArrayList uncheckedExclusiveOptions = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(exclusiveToUncheck, 10));
                        Iterator exclusiveToUncheckIterator = exclusiveToUncheck.iterator();
                        while (exclusiveToUncheckIterator.hasNext()) {
                            ((MultipleOption.Option) exclusiveToUncheckIterator.next()).setChecked(false);
                            uncheckedExclusiveOptions.add(kotlin.Unit.INSTANCE);
                        }
                    }
                } else {
                    ArrayList otherOptions = new ArrayList();
                    for (Object item : adapterViewModel.options) {
                        // Options sharing the clicked option's id are left untouched, so the
                        // clicked box keeps the state just read from the view.
                        if (!StringsKt.equals(((MultipleOption.Option) item).getId(), clickedOption.getId(), true)) {
                            otherOptions.add(item);
                        }
                    }
                    ArrayList uncheckedOthers = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(otherOptions, 10));
                    Iterator otherIterator = otherOptions.iterator();
                    while (otherIterator.hasNext()) {
                        ((MultipleOption.Option) otherIterator.next()).setChecked(false);
                        uncheckedOthers.add(kotlin.Unit.INSTANCE);
                    }
                }
                // Other rows may have changed state, so the continue flag is recomputed and the
                // whole list is redrawn after every click.
                adapterViewModel.enabled.postValue(adapterViewModel.hasCheckedOption());
                adapter.notifyDataSetChanged();
                return;
            case 9:
                ChallengeInputFormFragment closeFragment = (ChallengeInputFormFragment) ((OptionListener) this.owner);
                InputModel closedInput = (InputModel) this.payload;
                String closedType = closedInput.getType();
                // Inputs of the same dynamic group share the last character of their type
                String suffix = closedType.substring(closedType.length() - 1);
                // Removal works on a copy while the loop indexes visibleInputs, so the loop's
                // indices stay stable. Every visible input whose type ends in the same character
                // is hidden, marked valid, made optional and emptied, so it can no longer block
                // the form. For example, closing "phone_2" removes every visible input ending in
                // "2". The type must be non-empty, or substring throws.
                ArrayList remainingInputs = new ArrayList(closeFragment.visibleInputModels);
                int closeIndex = 0;
                while (closeIndex < closeFragment.visibleInputModels.size()) {
                    InputModel visibleInput = (InputModel) closeFragment.visibleInputModels.get(closeIndex);
                    if (visibleInput.getType().substring(visibleInput.getType().length() - 1).equalsIgnoreCase(suffix)) {
                        closeFragment.inputModels.remove(visibleInput);
                        visibleInput.setVisibility(false);
                        visibleInput.setValid(Boolean.TRUE);
                        visibleInput.setRequired(Boolean.FALSE);
                        visibleInput.setValue("");
                        remainingInputs.remove(visibleInput);
                    }
                    closeIndex++;
                }
                closeFragment.inputAdapter.updateItems(remainingInputs);
                closeFragment.visibleInputModels = remainingInputs;
                return;
            case 13:
                InputFormActionLink inputFormActionLink = (InputFormActionLink) this.owner;
                InputModel linkInput = (InputModel) this.payload;
                if (linkInput.getOnClick() != null) {
                    ActionLinkListener linkListener = inputFormActionLink.listener;
                    String onClick = linkInput.getOnClick();
                    ChallengeInputFormFragment dynamicFragment = (ChallengeInputFormFragment) linkListener;
                    // The new inputs go just above the last visible row whose type equals this
                    // link's type. After each insert that row moves down by one, so the search is
                    // repeated and the batch keeps its template order. For example, [A, link] with
                    // templates d1, d2 becomes [A, d1, link] and then [A, d1, d2, link]. If no
                    // visible row matches, insertIndex stays 0 and the batch goes to the top.
                    if (onClick.equalsIgnoreCase("add_dynamic_inputs")) {
                        ArrayList updatedInputs = new ArrayList(dynamicFragment.visibleInputModels);
                        int insertIndex = 0;
                        for (int position = 0; position < dynamicFragment.visibleInputModels.size(); position++) {
                            if (((InputModel) dynamicFragment.visibleInputModels.get(position)).getType().equalsIgnoreCase(linkInput.getType())) {
                                insertIndex = position;
                            }
                        }
                        for (int dynamicIndex = 0; dynamicIndex < dynamicFragment.dynamicInputModels.size(); dynamicIndex++) {
                            InputModel dynamicInput = (InputModel) dynamicFragment.dynamicInputModels.get(dynamicIndex);
                            // The index is computed on visibleInputs but also used to insert into
                            // inputs, so both lists are expected to share ordering up to the link
                            // row.
                            dynamicFragment.inputModels.add(insertIndex, dynamicInput);
                            dynamicInput.setVisibility(true);
                            dynamicInput.setValid(Boolean.FALSE);
                            dynamicInput.setDynamicInput(Boolean.TRUE);
                            // Every input in one batch gets the same "_" + dynamicInputsCount
                            // suffix. For example, "name" with a count of 2 becomes "name_2". The
                            // close action in case 9 relies on this shared trailing character to
                            // remove the whole batch together.
                            dynamicInput.setType(dynamicInput.getType() + "_" + dynamicFragment.counter);
                            dynamicInput.setRequired(Boolean.TRUE);
                            dynamicInput.setValue(dynamicInput.getDefaultValue());
                            dynamicInput.setChecked(dynamicInput.getDefaultIsChecked());
                            updatedInputs.add(insertIndex, dynamicInput);
                            // visibleInputs must point at the updated copy before the search
                            // below, or the search would not see the row just inserted.
                            dynamicFragment.visibleInputModels = updatedInputs;
                            for (int searchIndex = 0; searchIndex < dynamicFragment.visibleInputModels.size(); searchIndex++) {
                                if (((InputModel) dynamicFragment.visibleInputModels.get(searchIndex)).getType().equalsIgnoreCase(linkInput.getType())) {
                                    insertIndex = searchIndex;
                                }
                            }
                        }
                        // The count moves on and the templates are rebuilt from the
                        // "dynamic_inputs" argument because the models just inserted are now live
                        // rows with changed type and state. getArguments() must be non-null here.
                        dynamicFragment.counter++;
                        dynamicFragment.dynamicInputModels.clear();
                        if ((ArrayList) dynamicFragment.getArguments().getParcelableArrayList("dynamic_inputs") != null) {
                            ArrayList parcelableArrayList = dynamicFragment.getArguments().getParcelableArrayList("dynamic_inputs");
                            dynamicFragment.dynamicInputModels.addAll(InputModel.convertInputList(parcelableArrayList));
                        }
                        dynamicFragment.inputAdapter.updateItems(updatedInputs);
                        dynamicFragment.visibleInputModels = updatedInputs;
                    }
                } else {
                    ActionLinkListener actionsListener = inputFormActionLink.listener;
                    List<com.quanerex.android.remedy.dtos.Action> actionList = linkInput.getActionList();
                    ChallengeInputFormFragment actionsFragment = (ChallengeInputFormFragment) actionsListener;
                    // More than one action opens a bottom sheet that reports back to the fragment.
                    // Exactly one is either posted as a value or handed to the actions view model.
                    // An empty list throws on get(0), and the list must be an ArrayList for the
                    // bundle cast.
                    if (actionList.size() > 1) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("EXTRA_ITEM_LIST", (ArrayList) actionList);
                        ActionLinkBottomSheet bottomSheet = new ActionLinkBottomSheet();
                        bottomSheet.setArguments(bundle);
                        actionsFragment.modalListener = bottomSheet;
                        bottomSheet.callback = actionsFragment;
                        bottomSheet.show(actionsFragment.getFragmentManager(), "bottom_sheet_fragment_tag");
                        return;
                    } else if ("post".equalsIgnoreCase(actionList.get(0).getType())) {
                        actionsFragment.mMainViewModel.postInputValue(actionList.get(0).getValue());
                        return;
                    } else {
                        actionsFragment.actionViewModel.postAction(actionList.get(0));
                        return;
                    }
                }
                return;
            case 14:
                InputFormCheckboxItem checkboxItem = (InputFormCheckboxItem) this.owner;
                InputModel checkboxInput = (InputModel) this.payload;
                ValueHolder itemSelectListener = checkboxItem.getCheckbox();
                if (itemSelectListener != null) {
                    List<OnItemSelect> onItemSelectItems = checkboxInput.getOnItemSelectItems();
                    // Each configured item is told the new checkbox state before the input stores
                    // it. The value is stored as "true" or "false" even when no listener is set.
                    boolean isChecked = ((CheckBox) checkboxItem.findViewById(R.id.tyc_checkbox)).isChecked();
                    ChallengeInputFormFragment selectFragment = (ChallengeInputFormFragment) itemSelectListener;
                    Iterator<OnItemSelect> selectIterator = onItemSelectItems.iterator();
                    while (selectIterator.hasNext()) {
                        OnItemSelect onItemSelect = selectIterator.next();
                        selectFragment.onStatusChanged(onItemSelect.id, onItemSelect.actionMap, isChecked, onItemSelect.status);
                    }
                }
                checkboxInput.setValue(String.valueOf(((CheckBox) checkboxItem.findViewById(R.id.tyc_checkbox)).isChecked()));
                checkboxInput.setChecked(((CheckBox) checkboxItem.findViewById(R.id.tyc_checkbox)).isChecked());
                return;
            case 17:
                ActionViewHolder holder = (ActionViewHolder) this.owner;
                Action linkAction = (Action) this.payload;
                ShieldActivity activity = (ShieldActivity) holder.listener;
                Uri data = activity.getIntent().getData();
                // The flow id comes from the launching intent's data URI.
                UserBlockerTracker.INSTANCE.track("SHIELD/LINK_ACTION", data != null ? data.getQueryParameter("flow_id") : null,
                        com.facebook.appevents.integrity.a.z(new Pair<>("deeplink", linkAction.getLink())));
                Bundle extras = activity.extras;
                // An empty or missing extras bundle is passed as null.
                Bundle linkExtras = extras != null && extras.keySet().size() > 0 ? extras : null;
                androidx.activity.t.w(new BlockerModel(linkAction.getType(), linkAction.getLink(), true, false, false, 0, linkExtras), activity);
                return;
            default:
                return;
        }
    }
}
