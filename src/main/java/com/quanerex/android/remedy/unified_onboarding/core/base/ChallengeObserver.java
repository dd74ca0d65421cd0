/*
 * Single Observer class whose kind, fixed at construction, selects one of five handlers for the
 * streams ChallengeFragment wires up. Kind 0 turns a list of server errors into an /error tracking
 * event and ComponentError entries handed to the content's postValidations, then clears the input
 * stream. Kind 2 applies ComponentError arrays to registered widgets, the fragment's error view or
 * a snack bar. Kind 1 sends a /confirm event when the challenge state turns true after a submit,
 * kind 3 asks the activity to show a generic error, and any other kind forwards a string to the
 * main view model.
 */
package com.quanerex.android.remedy.unified_onboarding.core.base;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.tortadex.driver.R;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVValidationCodeData;
import com.quanerex.android.remedy.core.activities.RemedyBaseActivity;
import com.quanerex.android.remedy.core.dtos.ErrorResponse;
import com.quanerex.android.remedy.dtos.responses.ExpectedErrorResponse;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEvent2;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEventBuilder;
import com.quanerex.android.remedy.unified_onboarding.validations.ComponentError;
import com.quanerex.android.remedy.unified_onboarding.widgets.OnboardingWidget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class ChallengeObserver implements Observer {
    // Selects which LiveData stream of the fragment this observer handles.
    public final int kind;
    /**
     * Its content, viewModel, widgetsById and errorView are read here, so the fragment must have
     * finished onCreateView.
     */
    public final ChallengeFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                ChallengeFragment challengeFragment = this.fragment;
                List<ExpectedErrorResponse> list = (List) obj;
                int i = ChallengeFragment.INITIAL_VALUE;
                Objects.requireNonNull(challengeFragment);
                // A null list does nothing, which matters because this branch itself posts null at
                // its end.
                if (list != null) {
                    ((RemedyBaseActivity) challengeFragment.getActivity()).showMainView();
                    BaseChallengeViewModel trackingContent = challengeFragment.content;
                    HashMap trackData = new HashMap();
                    ArrayList errorDescriptions = new ArrayList();
                    // Each response becomes the toString of a small map holding reason, plus
                    // component_id only when one is present; the list of these strings is stored
                    // under value.
                    for (ExpectedErrorResponse response : list) {
                        HashMap errorData = new HashMap();
                        if (response.getToComponentId() != null) {
                            errorData.put("component_id", response.getToComponentId());
                        }
                        errorData.put("reason", response.getReason());
                        errorDescriptions.add(errorData.toString());
                    }
                    trackData.put("value", errorDescriptions.toString());
                    TrackingEventBuilder errorEvent = new TrackingEventBuilder("event", "challenge");
                    errorEvent.section = "/error";
                    errorEvent.payload = trackData;
                    trackingContent.track(new TrackingEvent2(errorEvent));
                    BaseChallengeViewModel errorContent = challengeFragment.content;
                    Objects.requireNonNull(errorContent);
                    ArrayList componentErrors = new ArrayList();
                    // Second pass over the same list builds one ComponentError per response, in
                    // order.
                    for (ExpectedErrorResponse response : list) {
                        String componentId;
                        String action;
                        // Errors for unknown components fall back to a general snack bar.
                        if (!androidx.work.impl.model.f.D(response.getToComponentId())
                                && errorContent.outputs.containsKey(response.getToComponentId())) {
                            // Only ids that pass the check and are keys of the content's outputs
                            // are aimed at a component.
                            componentId = response.getToComponentId();
                            action = "show_error_component";
                        } else {
                            action = "show_error_snack_bar";
                            componentId = "general_place";
                        }
                        PVValidationCodeData errorBuilder = new PVValidationCodeData(componentId, action);
                        // The reason rides into the ComponentError through the builder's
                        // callbackUrl field.
                        errorBuilder.callbackUrl = response.getReason();
                        componentErrors.add(new ComponentError(errorBuilder));
                    }
                    errorContent.postValidations((ComponentError[]) componentErrors.toArray(new ComponentError[0]));
                    // Posting null clears the stream so a re-attached observer is not handed the
                    // same error list again.
                    challengeFragment.viewModel.inputValuesLiveData.postValue(null);
                    return;
                }
                return;
            case 1:
                ChallengeFragment challengeFragment2 = this.fragment;
                // The state value must be non-null; unboxing a null Boolean throws.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                int i2 = ChallengeFragment.INITIAL_VALUE;
                Objects.requireNonNull(challengeFragment2);
                if (booleanValue) {
                    BaseChallengeViewModel submitContent = challengeFragment2.content;
                    // Confirm is only tracked once the content is marked submitted;
                    // MiddleBaseViewModel sets that in trackAndMarkShown and clears it in
                    // resubmit.
                    if (submitContent.submitted) {
                        BaseChallenge challenge = submitContent.challenge;
                        // A missing challenge counts as not the last one.
                        boolean isLastChallenge = challenge != null && challenge.lastChallenge;
                        HashMap confirmData = new HashMap();
                        confirmData.put("is_last_challenge", Boolean.valueOf(isLastChallenge));
                        TrackingEventBuilder confirmEvent = new TrackingEventBuilder("event", "challenge");
                        confirmEvent.section = "/confirm";
                        confirmEvent.payload = confirmData;
                        submitContent.track(new TrackingEvent2(confirmEvent));
                    }
                    return;
                }
                return;
            case 2:
                ChallengeFragment challengeFragment3 = this.fragment;
                int i3 = ChallengeFragment.INITIAL_VALUE;
                Objects.requireNonNull(challengeFragment3);
                ComponentError[] componentErrorArr = (ComponentError[]) obj;
                for (ComponentError componentError : componentErrorArr) {
                    // general_place entries are the ones kind 0 builds for errors without a known
                    // component.
                    if ("general_place".equals(componentError.componentId)) {
                        String snackBarMessage;
                        if (androidx.work.impl.model.f.D(componentError.message)) {
                            Context context = challengeFragment3.getContext();
                            int messageType = componentError.code;
                            // When the message is not used, the code decides: 0 shows empty text
                            // and 1 shows the retry string resource.
                            snackBarMessage = messageType == 0 ? "" : context.getString(messageType == 1 ? R.string.remedy_error_retry : 0);
                        } else {
                            snackBarMessage = componentError.message;
                        }
                        challengeFragment3.showSnackBar(snackBarMessage);
                    } else {
                        OnboardingWidget onboardingWidget = (OnboardingWidget) challengeFragment3.widgetsById.get(componentError.componentId);
                        // Errors for ids that no widget registered are dropped.
                        if (onboardingWidget != null) {
                            // Lowercasing with a fixed English locale keeps matching independent
                            // of the device locale, so SHOW_ERROR_COMPONENT still matches
                            // show_error_component.
                            String lowerCase = componentError.action.toLowerCase(Locale.ENGLISH);
                            Objects.requireNonNull(lowerCase);
                            switch (lowerCase) {
                                case "enable":
                                    onboardingWidget.enable();
                                    break;
                                case "hide":
                                    onboardingWidget.hide();
                                    break;
                                case "show":
                                    onboardingWidget.show();
                                    break;
                                case "show_error_component": {
                                    String errorMessage = componentError.message;
                                    // A valid widget shows the message itself; otherwise the
                                    // message goes to the shared error view, or to a snack bar
                                    // when that view is missing.
                                    if (onboardingWidget.isValid()) {
                                        onboardingWidget.showError(errorMessage);
                                        break;
                                    }
                                    View errorView = challengeFragment3.errorView;
                                    if (errorView == null) {
                                        challengeFragment3.showSnackBar(errorMessage);
                                        break;
                                    }
                                    errorView.setVisibility(View.VISIBLE);
                                    challengeFragment3.errorView.setText(errorMessage);
                                    break;
                                }
                                case "disable":
                                    onboardingWidget.disable();
                                    break;
                                // Unknown actions are ignored.
                                default:
                                    break;
                            }
                        }
                    }
                }
                return;
            case 3:
                Fragment fragment = this.fragment;
                int i4 = ChallengeFragment.INITIAL_VALUE;
                Objects.requireNonNull(fragment);
                Boolean bool = (Boolean) obj;
                // Only an explicit true reacts; null and false are ignored.
                if (bool != null && bool.booleanValue()) {
                    ((RemedyBaseActivity) fragment.getActivity()).showError(new ErrorResponse.Builder().build());
                    return;
                }
                return;
            // Reached by kind 4 and any other value; the tracking string is passed on unchanged.
            default:
                ChallengeFragment challengeFragment4 = this.fragment;
                String str = (String) obj;
                int i5 = ChallengeFragment.INITIAL_VALUE;
                Objects.requireNonNull(challengeFragment4);
                challengeFragment4.viewModel.postInputValue(str);
                return;
        }
    }

    public ChallengeObserver(ChallengeFragment challengeFragment, int i) {
        this.kind = i;
        this.fragment = challengeFragment;
    }
}
