/*
 * Handles clicks for many unrelated screens through one listener: the kind fixed at construction
 * picks a branch, and that branch casts owner and payload to its own types and forwards the click.
 * Many branches pass an action, value or event to a fragment's view models, choosing by action
 * type strings such as post, post-value and post-challenge. Others validate summed form inputs,
 * apply check rules across a multiple-choice list, add or remove groups of dynamic form inputs,
 * launch screens and send tracks. The listener holds no state beyond its three final fields;
 * everything it changes lives in the owner, such as input lists, option models and live data.
 * Owners must be set up before the first click, because the kind 0 and 1 branches end in an
 * exception when the shared challenge view model is unset.
 */
package com.quanerex.android.remedy.challenges.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.camera2.internal.z1;
import androidx.fragment.app.Fragment;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.snackbar.AndesSnackbar;
import com.quanerex.android.andesui.snackbar.duration.AndesSnackbarDuration;
import com.quanerex.android.andesui.snackbar.type.AndesSnackbarType;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.melidata.MelidataTracks;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedy.challenges.multiple_options.MultipleOptionTypeMap;
import com.quanerex.android.remedy.challenges.multiple_options.MultipleOptionsAdapter;
import com.quanerex.android.remedy.challenges.multiple_options.MultipleOptionsFragment;
import com.quanerex.android.remedy.challenges.multiple_options.MultipleOptionsViewModel;
import com.quanerex.android.remedy.core.utils.ActionEvent;
import com.quanerex.android.remedy.core.utils.ActionLink;
import com.quanerex.android.remedy.dtos.Action;
import com.quanerex.android.remedy.dtos.Checkbox;
import com.quanerex.android.remedy.dtos.InputListForm;
import com.quanerex.android.remedy.dtos.InputModel;
import com.quanerex.android.remedy.dtos.MultipleOption;
import com.quanerex.android.remedy.dtos.OnItemSelect;
import com.quanerex.android.remedy.dtos.PopUp;
import com.quanerex.android.remedy.dtos.RemoteValidation;
import com.quanerex.android.remedy.dtos.ReviewAndConfirm;
import com.quanerex.android.remedy.dtos.ValidationErrorMessage;
import com.quanerex.android.remedy.dtos.bodies.ChallengeBody;
import com.quanerex.android.remedy.dtos.responses.TycResponse;
import com.quanerex.android.remedy.holders.MultipleOptionHolder;
import com.quanerex.android.remedy.holders.OptionListener;
import com.quanerex.android.remedy.landing.KycLandingActivity;
import com.quanerex.android.remedy.mvvm.viewmodels.ActionsViewModel;
import com.quanerex.android.remedy.mvvm.viewmodels.MainViewModel;
import com.quanerex.android.remedy.unified_onboarding.challenges.options.model.OptionModel;
import com.quanerex.android.remedy.unified_onboarding.widgets.ActionWidget;
import com.quanerex.android.remedy.unified_onboarding.widgets.WidgetAction;
import com.quanerex.android.remedy.unified_onboarding.widgets.option_widget.OptionItemView;
import com.quanerex.android.remedy.widgets.ActionLinkListener;
import com.quanerex.android.remedy.widgets.InputFormActionLink;
import com.quanerex.android.remedy.widgets.InputFormCheckboxItem;
import com.quanerex.android.remedy.widgets.ItemSelectListener;
import com.quanerex.android.security.security_ui.provider.ScreenLockInformationProvider;
import com.quanerex.android.security.security_ui.securityblocker.SecurityBlockerNoSecurityActivity;
import com.quanerex.android.security.security_ui.securityblocker.SecurityBlockerTrackingInfo;
import com.quanerex.android.user_blocker.activities.ShieldActivity;
import com.quanerex.android.user_blocker.adapters.ShieldActionListener;
import com.quanerex.android.user_blocker.holders.ShieldActionHolder;
import com.quanerex.android.user_blocker.models.ShieldNavigation;
import com.quanerex.android.user_blocker.tracking.ShieldTracker;
import com.quanerex.android.webkitlms.lms.web.data.SharedPreferencesHelper;
import com.quanerex.android.webkitlms.lms.web.di.LmsDependencies;
import com.quanerex.android.webkitlms.lms.web.presentation.LmsWebFragment;
import com.quanerex.android.webkitlms.lms.web.presentation.LmsWebPresenter;
import com.quanerex.android.webkitlms.lms.web.presentation.MessageType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TimerTask;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * One instance is bound to one click target, and its owner and payload never change after
 * construction, so a given view reacts the same way on every click.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Owner and payload must have the types that branch casts them
     * to, or the click fails with ClassCastException. Any value without a case of its own, such as
     * 4, reaches the default Flox branch.
     */
    public final int kind;
    /**
     * The object that reacts to the click: a fragment, activity, custom view, view holder, option
     * model or Flox engine, depending on kind.
     */
    public final Object owner;
    /**
     * The data the click acts on, such as an action, event, input model, intent or Flox event; for
     * kind 8 it is the option's view holder, and for kind 16 and 17 a user blocker action rather
     * than a remedy action.
     */
    public final Object payload;

    /**
     * Parameters arrive as owner, payload, kind, so callers must pass the kind last.
     */
    public ActionClickListener(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Empty fallback that kinds 0 and 6 post when the action has no value, so postInputValue
        // gets "" rather than null from those branches.
        String inputValue = "";
        // Search result shared by kinds 7 and 8. It is a local, so every click starts with null
        // and a match from one click never carries over to the next.
        Object found = null;
        // Extras key count for kinds 16 and 17; it stays 0 when the activity has no extras, which
        // makes those branches navigate with null extras.
        int keyCount = 0;
        switch (this.kind) {
            case 0:
                GroupListFragment groupListFragment = (GroupListFragment) this.owner;
                Action groupAction = (Action) this.payload;
                // Routing by type: post-challenge submits the whole challenge, post-value sends
                // the action's own value, and any other type, including null, goes to the shared
                // challenge view model.
                String groupActionType = groupAction.getType();
                if (LandingUtils.equalsNullSafe(groupActionType, "post-challenge")) {
                    groupListFragment.postChallenge();
                    return;
                } else if (LandingUtils.equalsNullSafe(groupActionType, "post-value")) {
                    MainViewModel groupViewModel = groupListFragment.getMainViewModel();
                    String groupValue = groupAction.getValue();
                    // A null action value leaves inputValue as "", so an empty string is posted.
                    if (groupValue != null) {
                        inputValue = groupValue;
                    }
                    groupViewModel.postInputValue(inputValue);
                    return;
                } else {
                    ActionsViewModel groupActionsViewModel = groupListFragment.mSharedChallengeViewModel;
                    // With no shared view model the click ends in an exception and nothing is
                    // posted.
                    if (groupActionsViewModel != null) {
                        groupActionsViewModel.postAction(groupAction);
                        return;
                    } else {
                        LandingUtils.throwUninitialized("mSharedChallengeViewModel");
                        throw null;
                    }
                }
            case 1:
                InputListFormFragment listFormFragment = (InputListFormFragment) this.owner;
                Action listFormAction = (Action) this.payload;
                // The type check ignores case. A post action that carries its own value is sent at
                // once and skips all validation below; a post action whose value is null goes
                // through validation and then posts the form inputs.
                if (StringsKt.equals("post", listFormAction.getType(), true) && listFormAction.getValue() != null) {
                    MainViewModel listFormViewModel = listFormFragment.getMainViewModel();
                    String postValue = listFormAction.getValue();
                    LandingUtils.checkNotNull(postValue);
                    listFormViewModel.postInputValue(postValue);
                    return;
                }
                InputListForm inputListForm = listFormFragment.inputListForm;
                List<RemoteValidation> validations = inputListForm == null ? null : inputListForm.getValidations();
                // Starts with an empty message, meaning no error; it is replaced only by a
                // non-empty message found for some validation.
                ValidationErrorMessage validationErrorMessage = new ValidationErrorMessage("");
                if (validations != null && !validations.isEmpty()) {
                    CollectionsKt.sortedWith(validations, z1.h);
                    // For each remote validation, the loop sums the numeric values of all
                    // non-empty inputs across all input groups whose type equals the validation
                    // target, ignoring case. Example: target "amount" with two such inputs "12.5"
                    // and "7" gives 19.5, passed on as "19.5".
                    for (RemoteValidation remoteValidation : validations) {
                        Iterator groupIterator = listFormFragment.inputGroups.iterator();
                        double sum = 0.0d;
                        while (groupIterator.hasNext()) {
                            for (InputModel inputModel : (List<InputModel>) groupIterator.next()) {
                                String modelValue = inputModel.getValue();
                                // Null or empty values are skipped before parsing; any other
                                // matching value must parse as a float, or Float.parseFloat throws
                                // NumberFormatException and the click fails.
                                if (!(modelValue == null || modelValue.length() == 0)) {
                                    String target = remoteValidation.target;
                                    if (target != null && StringsKt.equals(target, inputModel.getType(), true)) {
                                        String numericValue = inputModel.getValue();
                                        LandingUtils.checkNotNull(numericValue);
                                        // Values are parsed as float and widened to double, so
                                        // "0.1" adds 0.10000000149011612, and that longer text is
                                        // what String.valueOf later passes on.
                                        sum += Float.parseFloat(numericValue);
                                    }
                                }
                            }
                        }
                        // A sum of zero, which also covers a target with no filled inputs, skips
                        // the check. When several validations yield a message, the last one
                        // checked wins, since each replaces the one before.
                        if (sum > 0.0d) {
                            // The whole validation list and the sum text are passed to O; its
                            // result replaces the current message only when it carries text.
                            ValidationErrorMessage sumErrorMessage = com.facebook.appevents.codeless.internal.d.O(validations, String.valueOf(sum));
                            String errorMessage = sumErrorMessage.getErrorMessage();
                            if (!(errorMessage == null || errorMessage.length() == 0)) {
                                validationErrorMessage = sumErrorMessage;
                            }
                        }
                    }
                }
                // The form passes only when there is at least one input group and no error text.
                // An empty group list fails with no message, so the click then does nothing at
                // all.
                boolean isValid = false;
                if (!listFormFragment.inputGroups.isEmpty()) {
                    String currentErrorMessage = validationErrorMessage.getErrorMessage();
                    if (currentErrorMessage == null || currentErrorMessage.length() == 0) {
                        isValid = true;
                    }
                }
                if (isValid) {
                    // open-modal shows the pop-up only when one is attached; open-modal without a
                    // pop-up falls through to the shared view model like any other type.
                    if (StringsKt.equals(listFormAction.getType(), "open-modal", true) && listFormAction.getPopUp() != null) {
                        listFormFragment.showPopUp(listFormAction.getPopUp());
                        return;
                    } else if (StringsKt.equals(listFormAction.getType(), "post", true)) {
                        listFormFragment.postInputs();
                        return;
                    } else {
                        ActionsViewModel listFormActionsViewModel = listFormFragment.mSharedChallengeViewModel;
                        if (listFormActionsViewModel != null) {
                            listFormActionsViewModel.postAction(listFormAction);
                            return;
                        } else {
                            LandingUtils.throwUninitialized("mSharedChallengeViewModel");
                            throw null;
                        }
                    }
                }
                // The error appears as a short error snackbar anchored to the primary button when
                // the fragment's view exists; with no view the anchor passed is null.
                String snackbarMessage = validationErrorMessage.getErrorMessage();
                if (snackbarMessage != null && snackbarMessage.length() > 0) {
                    Context context = listFormFragment.requireContext();
                    View fragmentView = listFormFragment.getView();
                    View primaryButton;
                    if (fragmentView == null) {
                        primaryButton = null;
                    } else {
                        primaryButton = fragmentView.findViewById(R.id.item_list_form_primary_button);
                    }
                    AndesSnackbarType andesSnackbarType = AndesSnackbarType.ERROR;
                    AndesSnackbarDuration andesSnackbarDuration = AndesSnackbarDuration.SHORT;
                    new AndesSnackbar(context, primaryButton, andesSnackbarType, snackbarMessage, andesSnackbarDuration).k();
                    return;
                }
                return;
            case 2:
                ReviewAndConfirmFragment reviewFragment = (ReviewAndConfirmFragment) this.owner;
                ActionEvent reviewEvent = (ActionEvent) this.payload;
                // The event was fixed when the listener was made and goes unchanged to the actions
                // view model.
                reviewFragment.actionsViewModel.postEvent(reviewEvent);
                return;
            case 3:
                ReviewAndConfirmFragment confirmFragment = (ReviewAndConfirmFragment) this.owner;
                ReviewAndConfirm reviewAndConfirm = (ReviewAndConfirm) this.payload;
                // Posts the primary button's value; a null primary button ends in
                // NullPointerException.
                confirmFragment.mainViewModel.postInputValue(reviewAndConfirm.getPrimaryButton().getValue());
                return;
            case 5:
                TycFragment tycFragment = (TycFragment) this.owner;
                Action tycAction = (Action) this.payload;
                // Three paths, checked in order: post with a value sends that value; post without
                // a value sends one body per terms checkbox when there are any; everything else,
                // including a post with no checkboxes, becomes a link event.
                if (StringsKt.equals("post", tycAction.getType(), true) && tycAction.getValue() != null) {
                    MainViewModel tycViewModel = tycFragment.getMainViewModel();
                    String tycValue = tycAction.getValue();
                    LandingUtils.checkNotNull(tycValue);
                    tycViewModel.postInputValue(tycValue);
                    return;
                } else if (StringsKt.equals("post", tycAction.getType(), true)) {
                    List<Checkbox> checkboxes = null;
                    TycResponse tycResponse = tycFragment.tycResponse;
                    if (tycResponse != null) {
                        checkboxes = tycResponse.getCheckbox();
                    }
                    if (checkboxes != null && !checkboxes.isEmpty()) {
                        ArrayList challengeBodies = new ArrayList();
                        TycResponse currentResponse = tycFragment.tycResponse;
                        if (currentResponse != null) {
                            Iterable checkboxItems = currentResponse.getCheckbox();
                            if (checkboxItems != null) {
                                Iterator checkboxIterator = checkboxItems.iterator();
                                while (checkboxIterator.hasNext()) {
                                    Checkbox checkbox = (Checkbox) checkboxIterator.next();
                                    // Each checkbox becomes a body with its id, "true" or "false"
                                    // from its checked state, and an empty third field. Example:
                                    // box a checked and box b unchecked give (a, "true", "") and
                                    // (b, "false", "").
                                    challengeBodies.add(new ChallengeBody(checkbox.getId(), String.valueOf(checkbox.isChecked()), ""));
                                }
                            }
                        }
                        tycFragment.getMainViewModel().postChallengeBodies(challengeBodies);
                        return;
                    }
                }
                // With no actions view model the click is dropped without any effect.
                ActionsViewModel tycActionsViewModel = tycFragment.actionsViewModel;
                if (tycActionsViewModel != null) {
                    tycActionsViewModel.postEvent(new ActionEvent(new ActionLink(tycAction.getType(), tycAction.getLink())));
                    return;
                }
                return;
            case 6:
                UploadFileFragment uploadFragment = (UploadFileFragment) this.owner;
                Action uploadAction = (Action) this.payload;
                String uploadActionType = uploadAction.getType();
                // Only post-value and post-challenge are handled; any other type, including null,
                // does nothing.
                if (LandingUtils.equalsNullSafe(uploadActionType, "post-value")) {
                    MainViewModel uploadViewModel = uploadFragment.getMainViewModel();
                    String uploadValue = uploadAction.getValue();
                    if (uploadValue != null) {
                        inputValue = uploadValue;
                    }
                    uploadViewModel.postInputValue(inputValue);
                    return;
                } else if (LandingUtils.equalsNullSafe(uploadActionType, "post-challenge")) {
                    // Cancelling the timer task first stops any further scheduled run of it before
                    // the challenge is sent with false.
                    TimerTask timerTask = uploadFragment.uploadTimerTask;
                    if (timerTask != null) {
                        timerTask.cancel();
                    }
                    uploadFragment.sendChallenge(false);
                    return;
                } else {
                    return;
                }
            case 7:
                MultipleOptionsFragment optionsFragment = (MultipleOptionsFragment) this.owner;
                Action optionsAction = (Action) this.payload;
                MultipleOptionsViewModel optionsViewModel = (MultipleOptionsViewModel) optionsFragment.getViewModel();
                boolean showPopUp = false;
                // A pop-up on the action is shown instead of continuing, subject to the
                // exclusive-option check below.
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
                    androidx.lifecycle.MutableLiveData popUpData = optionsViewModel.popUp;
                    PopUp popUp = optionsAction.getPopUp();
                    LandingUtils.checkNotNull(popUp);
                    popUpData.l(popUp);
                    return;
                }
                // Reached when the action has no pop-up or an exclusive option is checked; the
                // currently checked options are handed to selectedOptions.
                List checkedOptions = optionsViewModel.getCheckedOptions();
                optionsViewModel.selectedOptions.l(checkedOptions);
                return;
            case 8:
                // Here owner is the option model and payload its view holder. The clicked view
                // must be the CheckBox itself, since its checked state is copied into the option
                // before any group rule runs.
                MultipleOption.Option clickedOption = (MultipleOption.Option) this.owner;
                MultipleOptionHolder optionHolder = (MultipleOptionHolder) this.payload;
                clickedOption.setChecked(((CheckBox) view).isChecked());
                // The holder's listener must be the MultipleOptionsAdapter, whose view model owns
                // the full option list that the rules below walk.
                MultipleOptionsAdapter adapter = (MultipleOptionsAdapter) optionHolder.listener;
                MultipleOptionsViewModel adapterViewModel = adapter.viewModel;
                MultipleOption.Type clickedType = clickedOption.getType();
                int typeIndex;
                // A null type maps to -1, which matches no rule, so only the continue state and
                // redraw at the end happen.
                if (clickedType == null) {
                    typeIndex = -1;
                } else {
                    // The ordinal is looked up in a switch map table; the result 1, 2 or 3 picks
                    // one of the group rules below, and any other result applies none.
                    typeIndex = MultipleOptionTypeMap.$SwitchMap$com$mercadolibre$android$remedy$dtos$MultipleOption$Type[clickedType.ordinal()];
                }
                if (typeIndex != 1) {
                    if (typeIndex == 2) {
                        // Rule 2 unchecks every exclusive option, then checks every
                        // all-non-exclusive option when no non-exclusive option is left unchecked,
                        // and unchecks them otherwise. Example: non-exclusive A already checked
                        // and B just checked leaves none unchecked, so the all-non-exclusive
                        // option becomes checked; unchecking B later unchecks it again.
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
                                found = item;
                                break;
                            }
                        }
                        boolean allNonExclusiveChecked = found == null;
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
                        // Rule 3 copies the clicked option's checked state to every non-exclusive
                        // option and unchecks every exclusive one, so checking it checks them all
                        // and unchecking it clears them all.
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
                    // Rule 1 unchecks every option whose id differs from the clicked one, ignoring
                    // case; options sharing its id keep their state, so the clicked option stays
                    // as set above.
                    ArrayList otherOptions = new ArrayList();
                    for (Object item : adapterViewModel.options) {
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
                // After any rule the continue flag is recomputed from canContinue and the whole
                // list is redrawn, since a rule can change rows other than the clicked one.
                adapterViewModel.continueEnabled.l(adapterViewModel.canContinue());
                adapter.notifyDataSetChanged();
                return;
            case 9:
                // Closing a dynamic group removes every visible input whose type ends in the same
                // character as the closed input's type.
                RequestFragment closeFragment = (RequestFragment) ((OptionListener) this.owner);
                InputModel closedInput = (InputModel) this.payload;
                // An empty type makes the substring call below throw
                // StringIndexOutOfBoundsException.
                String closedType = closedInput.getType();
                // Inputs of the same dynamic group share the last character of their type
                String suffix = closedType.substring(closedType.length() - 1);
                // Removals go to a copy while the loop reads the original list, so the loop's
                // indexes stay valid; the copy becomes the new visible list. Example: closing
                // "phone_2" also removes "email_2" and "name_12", since all three end in "2".
                ArrayList remainingInputs = new ArrayList(closeFragment.visibleInputs);
                int closeIndex = 0;
                while (closeIndex < closeFragment.visibleInputs.size()) {
                    InputModel visibleInput = (InputModel) closeFragment.visibleInputs.get(closeIndex);
                    if (visibleInput.getType().substring(visibleInput.getType().length() - 1).equalsIgnoreCase(suffix)) {
                        // Each matched input also leaves inputs and is reset to hidden, valid, not
                        // required and an empty value.
                        closeFragment.inputs.remove(visibleInput);
                        visibleInput.setVisibility(false);
                        visibleInput.setValid(Boolean.TRUE);
                        visibleInput.setRequired(Boolean.FALSE);
                        visibleInput.setValue("");
                        remainingInputs.remove(visibleInput);
                    }
                    closeIndex++;
                }
                // Adapter and visibleInputs are both pointed at the reduced copy, keeping what is
                // shown and what is tracked the same.
                closeFragment.inputsAdapter.setInputs(remainingInputs);
                closeFragment.visibleInputs = remainingInputs;
                return;
            case 10:
                KycLandingActivity landingActivity = (KycLandingActivity) this.owner;
                ActionEvent landingEvent = (ActionEvent) this.payload;
                // The event fixed at construction goes to the landing activity unchanged.
                landingActivity.onActionEvent(landingEvent);
                return;
            case 11:
                ActionWidget.handleClick((ActionWidget) this.owner, (WidgetAction) this.payload);
                return;
            case 12:
                OptionItemView optionItemView = (OptionItemView) this.owner;
                OptionModel optionModel = (OptionModel) this.payload;
                // The option model bound to this row goes to the view's selection listener.
                optionItemView.listener.onOptionSelected(optionModel);
                return;
            case 13:
                InputFormActionLink inputFormActionLink = (InputFormActionLink) this.owner;
                InputModel linkInput = (InputModel) this.payload;
                // An input with an onClick value reacts only to add_dynamic_inputs, ignoring case,
                // and any other onClick text does nothing; an input with no onClick uses its
                // action list instead. The listener must be a RequestFragment in both paths.
                if (linkInput.getOnClick() != null) {
                    ActionLinkListener linkListener = inputFormActionLink.listener;
                    String onClick = linkInput.getOnClick();
                    RequestFragment dynamicFragment = (RequestFragment) linkListener;
                    if (onClick.equalsIgnoreCase("add_dynamic_inputs")) {
                        ArrayList updatedInputs = new ArrayList(dynamicFragment.visibleInputs);
                        // Position of the last visible input whose type equals the link's type,
                        // ignoring case; it stays 0 when none matches, so inputs then go to the
                        // top.
                        int insertIndex = 0;
                        for (int position = 0; position < dynamicFragment.visibleInputs.size(); position++) {
                            if (((InputModel) dynamicFragment.visibleInputs.get(position)).getType().equalsIgnoreCase(linkInput.getType())) {
                                insertIndex = position;
                            }
                        }
                        // Each dynamic input goes in at insertIndex, then insertIndex is found
                        // again; each insert shifts the link one place right, so the next input
                        // lands after the previous one and still before the link. Example: [name,
                        // link] puts d0 at 1, giving [name, d0, link], then d1 at 2, giving [name,
                        // d0, d1, link].
                        for (int dynamicIndex = 0; dynamicIndex < dynamicFragment.dynamicInputs.size(); dynamicIndex++) {
                            InputModel dynamicInput = (InputModel) dynamicFragment.dynamicInputs.get(dynamicIndex);
                            dynamicFragment.inputs.add(insertIndex, dynamicInput);
                            dynamicInput.setVisibility(true);
                            // A new dynamic input starts invalid and required, with its default
                            // value and default checked state.
                            dynamicInput.setValid(Boolean.FALSE);
                            dynamicInput.setDynamicInput(Boolean.TRUE);
                            // Types get "_" plus the group counter, so with counter 0 "street"
                            // becomes "street_0"; the close branch later matches groups by this
                            // last character.
                            dynamicInput.setType(dynamicInput.getType() + "_" + dynamicFragment.dynamicInputsCount);
                            dynamicInput.setRequired(Boolean.TRUE);
                            dynamicInput.setValue(dynamicInput.getDefaultValue());
                            dynamicInput.setChecked(dynamicInput.getDefaultIsChecked());
                            updatedInputs.add(insertIndex, dynamicInput);
                            dynamicFragment.visibleInputs = updatedInputs;
                            for (int searchIndex = 0; searchIndex < dynamicFragment.visibleInputs.size(); searchIndex++) {
                                if (((InputModel) dynamicFragment.visibleInputs.get(searchIndex)).getType().equalsIgnoreCase(linkInput.getType())) {
                                    insertIndex = searchIndex;
                                }
                            }
                        }
                        // The counter rises once per click, not per input, so all inputs added by
                        // one click share the same suffix.
                        dynamicFragment.dynamicInputsCount++;
                        // The used models are dropped from dynamicInputs, and the list is refilled
                        // from the "dynamic_inputs" argument so a later click has inputs to add;
                        // with no such argument it stays empty and a later click adds nothing.
                        dynamicFragment.dynamicInputs.clear();
                        if ((ArrayList) dynamicFragment.getArguments().getParcelableArrayList("dynamic_inputs") != null) {
                            ArrayList parcelableArrayList = dynamicFragment.getArguments().getParcelableArrayList("dynamic_inputs");
                            dynamicFragment.dynamicInputs.addAll(InputModel.convertInputList(parcelableArrayList));
                        }
                        // Adapter and visibleInputs end up on the same list the loop built.
                        dynamicFragment.inputsAdapter.setInputs(updatedInputs);
                        dynamicFragment.visibleInputs = updatedInputs;
                    }
                } else {
                    ActionLinkListener actionsListener = inputFormActionLink.listener;
                    List<Action> actionList = linkInput.getActionList();
                    RequestFragment actionsFragment = (RequestFragment) actionsListener;
                    // Several actions open a bottom sheet listing them, with the fragment kept in
                    // bottomSheet and set as its listener. A single action is acted on directly:
                    // post, ignoring case, sends its value and anything else goes to the actions
                    // view model. An empty list reaches get(0) and throws
                    // IndexOutOfBoundsException.
                    if (actionList.size() > 1) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("EXTRA_ITEM_LIST", (ArrayList) actionList);
                        ActionsBottomSheetFragment bottomSheet = new ActionsBottomSheetFragment();
                        bottomSheet.setArguments(bundle);
                        actionsFragment.bottomSheet = bottomSheet;
                        bottomSheet.listener = actionsFragment;
                        bottomSheet.show(actionsFragment.getFragmentManager(), "bottom_sheet_fragment_tag");
                        return;
                    } else if ("post".equalsIgnoreCase(actionList.get(0).getType())) {
                        actionsFragment.mainViewModel.postInputValue(actionList.get(0).getValue());
                        return;
                    } else {
                        actionsFragment.actionsViewModel.postAction(actionList.get(0));
                        return;
                    }
                }
                return;
            case 14:
                InputFormCheckboxItem checkboxItem = (InputFormCheckboxItem) this.owner;
                InputModel checkboxInput = (InputModel) this.payload;
                ItemSelectListener itemSelectListener = checkboxItem.listener;
                // Selection rules run only when a listener is set; each OnItemSelect entry is
                // reported with its id, action map and status plus the box's current checked
                // state.
                if (itemSelectListener != null) {
                    List<OnItemSelect> onItemSelectItems = checkboxInput.getOnItemSelectItems();
                    boolean isChecked = ((CheckBox) checkboxItem.findViewById(R.id.tyc_checkbox)).isChecked();
                    RequestFragment selectFragment = (RequestFragment) itemSelectListener;
                    Iterator<OnItemSelect> selectIterator = onItemSelectItems.iterator();
                    while (selectIterator.hasNext()) {
                        OnItemSelect onItemSelect = selectIterator.next();
                        selectFragment.onItemSelected(onItemSelect.id, onItemSelect.actionMap, isChecked, onItemSelect.status);
                    }
                }
                // The input's value and checked flag are updated whether or not a listener exists;
                // the value is stored as the text "true" or "false".
                checkboxInput.setValue(String.valueOf(((CheckBox) checkboxItem.findViewById(R.id.tyc_checkbox)).isChecked()));
                checkboxInput.setChecked(((CheckBox) checkboxItem.findViewById(R.id.tyc_checkbox)).isChecked());
                return;
            case 15:
                SecurityBlockerNoSecurityActivity blockerActivity = (SecurityBlockerNoSecurityActivity) this.owner;
                Intent securityIntent = (Intent) this.payload;
                // The result of the launched screen comes back to the activity's onActivityResult
                // with request code 2; the track is sent after the launch, built from the
                // configure path and the stored tracking fields.
                blockerActivity.startActivityForResult(securityIntent, 2);
                SecurityBlockerTrackingInfo trackingInfo = blockerActivity.trackingInfo;
                com.facebook.appevents.ondeviceprocessing.e tracker = trackingInfo.tracker;
                ScreenLockInformationProvider screenLockInformationProvider = trackingInfo.screenLockInformationProvider;
                String screenId = trackingInfo.screenId;
                String flowId = trackingInfo.flowId;
                boolean isMandatory = trackingInfo.isMandatory;
                String origin = trackingInfo.origin;
                tracker.C(MelidataTracks.create("/screenlock/security_blocker/configure"), screenLockInformationProvider, screenId,
                        flowId, isMandatory, origin).send();
                return;
            case 16:
                ShieldActivity shieldActivity = (ShieldActivity) this.owner;
                com.quanerex.android.user_blocker.dtos.Action shieldAction = (com.quanerex.android.user_blocker.dtos.Action) this.payload;
                String shieldType = shieldAction.getType();
                String shieldLink = shieldAction.getLink();
                // The activity's extras are forwarded only when the bundle has at least one key.
                // Example: a bundle with no keys leaves keyCount at 0, so null is passed.
                Bundle shieldExtras = shieldActivity.extras;
                if (shieldExtras != null) {
                    Set<String> shieldKeys = shieldExtras.keySet();
                    if (shieldKeys != null) {
                        keyCount = shieldKeys.size();
                    }
                }
                Bundle navigationExtras = keyCount > 0 ? shieldExtras : null;
                // Type and link come straight from the shield action; the flags here are false,
                // false, true.
                shieldActivity.navigate(new ShieldNavigation(shieldType, shieldLink, false, false, true, 0, navigationExtras));
                return;
            case 17:
                ShieldActionHolder shieldActionHolder = (ShieldActionHolder) this.owner;
                com.quanerex.android.user_blocker.dtos.Action linkAction = (com.quanerex.android.user_blocker.dtos.Action) this.payload;
                ShieldActionListener shieldActionListener = shieldActionHolder.listener;
                String linkType = linkAction.getType();
                String link = linkAction.getLink();
                ShieldActivity activity = (ShieldActivity) shieldActionListener;
                ShieldTracker shieldTracker = ShieldTracker.INSTANCE;
                // The flow id is the flow_id query parameter of the activity's launch URI and is
                // null when the intent has no data; the link is tracked under the deeplink key
                // before navigating.
                Uri data = activity.getIntent().getData();
                shieldTracker.track("SHIELD/LINK_ACTION", data != null ? data.getQueryParameter("flow_id") : null,
                        com.facebook.appevents.integrity.a.z(new Pair<>("deeplink", link)));
                Bundle activityExtras = activity.extras;
                if (activityExtras != null) {
                    Set<String> activityKeys = activityExtras.keySet();
                    if (activityKeys != null) {
                        keyCount = activityKeys.size();
                    }
                }
                // Same extras rule as kind 16, but the navigation flags are true, false, false.
                Bundle linkExtras = keyCount > 0 ? activityExtras : null;
                androidx.activity.t.w(new ShieldNavigation(linkType, link, true, false, false, 0, linkExtras), activity);
                return;
            case 18:
                AppCompatActivity lmsActivity = (AppCompatActivity) this.owner;
                // Acts only when the container holds an LmsWebFragment; any other fragment, or
                // none, makes the click do nothing.
                Fragment containerFragment = lmsActivity.getSupportFragmentManager().findFragmentById(com.facetec.sdk.R.id.container);
                if (containerFragment instanceof LmsWebFragment) {
                    LmsWebFragment lmsFragment = (LmsWebFragment) containerFragment;
                    // The source preference is null when it was never stored.
                    String source = new SharedPreferencesHelper(lmsActivity).preferences.getString("source", null);
                    LmsWebPresenter presenter = lmsFragment.presenter;
                    LmsWebFragment presenterFragment = (LmsWebFragment) presenter.fragment;
                    Bundle arguments = presenterFragment.getArguments();
                    String lastUrl;
                    // The last_url argument wins; the fragment's initial URL is used when there
                    // are no arguments or no such key, and a null result makes the click do
                    // nothing.
                    if (arguments == null || (lastUrl = arguments.getString("last_url")) == null) {
                        lastUrl = presenterFragment.initialUrl;
                    }
                    if (lastUrl != null) {
                        // Paths starting with "/courses", case-sensitive, show a quit message;
                        // elsewhere the activity finishes only when the presenter has a back
                        // target. Example: "/courses/12" shows a message, while "/home" with no
                        // back target does nothing.
                        if (StringsKt.startsWith(lastUrl, "/courses", false)) {
                            MessageType messageType = MessageType.BACK_QUIT;
                            // Matches when the stored source is "extra"
                            int isExtra = 0;
                            // A null source fails this test and reaches the character comparison,
                            // which gives 0 for null, so a missing preference keeps BACK_QUIT.
                            if (source instanceof String) {
                                if (source.contentEquals("extra")) {
                                    isExtra = 1;
                                }
                            } else if (source instanceof String) {
                                isExtra = LandingUtils.equalsNullSafe(source, "extra") ? 1 : 0;
                            } else {
                                String extra = "extra";
                                if (extra != source) {
                                    boolean sameChars = false;
                                    if (source != null && source.length() == extra.length()) {
                                        sameChars = true;
                                        int length = source.length();
                                        for (int charIndex = 0; charIndex < length; charIndex++) {
                                            if (source.charAt(charIndex) != extra.charAt(charIndex)) {
                                                sameChars = false;
                                                break;
                                            }
                                        }
                                    }
                                    isExtra = sameChars ? 1 : 0;
                                } else {
                                    isExtra = 1;
                                }
                            }
                            if (isExtra != 0) {
                                messageType = MessageType.BACK_QUIT_EXTRA;
                            }
                            // The message for the chosen type comes from the shared message
                            // provider, then l receives the activity and n is called, in that
                            // order.
                            androidx.camera.core.d message = LmsDependencies.messageProvider.createMessage(messageType);
                            message.l(lmsActivity);
                            message.n();
                            return;
                        } else if (presenter.backTarget != null) {
                            lmsActivity.finish();
                            return;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            default:
                // Every kind without its own case treats owner as a Flox engine and payload as the
                // event it performs.
                Flox flox = (Flox) this.owner;
                FloxEvent floxEvent = (FloxEvent) this.payload;
                flox.performEvent(floxEvent);
                return;
        }
    }
}
