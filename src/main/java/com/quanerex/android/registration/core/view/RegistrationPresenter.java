/*
 * Runs a multi-step registration screen. It takes a RegistrationFlow, turns its steps into a graph
 * of view steps inside WorkFlowManager2, and acts on the current step's UI type: it renders the
 * step, animates a congrats, redirects, or finishes the screen. Once attachView registers the
 * presenter, user actions arrive as EventBus events through the onEvent methods. Each one moves
 * the workflow on, opens a values list, dialog or challenge web view, or hands a track to the
 * screen. Calls that need a view record a Memento naming the pending action when no view is
 * attached. The shield flow takes different exits: it posts a ShieldUpdateEvent and finishes with
 * an activity result instead of showing congrats or redirecting.
 */
package com.quanerex.android.registration.core.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.fragment.app.FragmentManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.tortadex.driver.R;
import com.quanerex.android.authentication.AccessTokenEnvelope;
import com.quanerex.android.authentication.AuthenticationManager;
import com.quanerex.android.authentication.Session;
import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.commons.core.intent.SafeIntent;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.registration.core.auth.ChallengeResolver;
import com.quanerex.android.registration.core.deeplink.ConfigurationParams;
import com.quanerex.android.registration.core.events.RegisterFinishEvent;
import com.quanerex.android.registration.core.events.ShieldUpdateEvent;
import com.quanerex.android.registration.core.model.AccessToken;
import com.quanerex.android.registration.core.model.AuthenticationData;
import com.quanerex.android.registration.core.model.Challenge;
import com.quanerex.android.registration.core.model.ChallengeResponse;
import com.quanerex.android.registration.core.model.CompanyCongrats;
import com.quanerex.android.registration.core.model.Component;
import com.quanerex.android.registration.core.model.Congrats;
import com.quanerex.android.registration.core.model.FeedbackConfiguration;
import com.quanerex.android.registration.core.model.RegiV0Congrats;
import com.quanerex.android.registration.core.model.RegistrationFlow;
import com.quanerex.android.registration.core.model.SessionData;
import com.quanerex.android.registration.core.model.Step;
import com.quanerex.android.registration.core.model.mapping.steps.StepConfig;
import com.quanerex.android.registration.core.networking.RegisterUserCommand;
import com.quanerex.android.registration.core.networking.SyncCommand;
import com.quanerex.android.registration.core.networking.UpdateUserCommand;
import com.quanerex.android.registration.core.networking.dtos.SyncDTO;
import com.quanerex.android.registration.core.tracking.model.Track;
import com.quanerex.android.registration.core.view.congrats.CompanyCongratsDelegate;
import com.quanerex.android.registration.core.view.congrats.CongratsDelegate;
import com.quanerex.android.registration.core.view.congrats.RegiV0CongratsDelegate;
import com.quanerex.android.registration.core.view.custom.animation.LoadingAnimationDelegate;
import com.quanerex.android.registration.core.view.custom.animation.ProgressAnimatorListener;
import com.quanerex.android.registration.core.view.default_step.ChallengeListener;
import com.quanerex.android.registration.core.view.default_step.SendTrackEvent;
import com.quanerex.android.registration.core.view.default_step.StepDelegate;
import com.quanerex.android.registration.core.view.default_step.StepTitleEvent;
import com.quanerex.android.registration.core.view.events.ActionTriggeredEvent;
import com.quanerex.android.registration.core.view.events.ChallengeRequestedEvent;
import com.quanerex.android.registration.core.view.events.GenericTrackEvent;
import com.quanerex.android.registration.core.view.events.UserValidationErrorEvent;
import com.quanerex.android.registration.core.view.values_list.ValuesListListener;
import com.quanerex.android.registration.core.view.values_list.dialog_list.ShowValuesDialogEvent;
import com.quanerex.android.registration.core.view.values_list.dialog_list.ValuesListMeliDialog;
import com.quanerex.android.registration.core.view.values_list.fullscreen_list.ShowValuesListEvent;
import com.quanerex.android.registration.core.view.values_list.fullscreen_list.ValuesListActivity;
import com.quanerex.android.registration.core.view.view_steps.CommandViewStep;
import com.quanerex.android.registration.core.view.view_steps.HistoryManager;
import com.quanerex.android.registration.core.view.view_steps.NotPreviousViewStepException;
import com.quanerex.android.registration.core.view.view_steps.SyncViewStep;
import com.quanerex.android.registration.core.view.view_steps.UpdateUserViewStep;
import com.quanerex.android.registration.core.view.view_steps.ViewStep;
import com.quanerex.android.registration.core.view.view_steps.WorkFlowManager2;
import com.quanerex.android.registration.core.view.webview.ChallengeWebViewActivity;
import com.quanerex.android.uicomponents.mvp.Presenter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class RegistrationPresenter extends Presenter<RegistrationMvpView> {
    public final ConfigurationParams configurationParams;
    public final EventBus eventBus;
    public final AuthenticationManager authenticationManager;
    /**
     * Set only by setRegistrationFlow. Almost every method here dereferences it, so it must be set
     * before steps are processed, built or synced.
     */
    public RegistrationFlow registrationFlow;
    public Congrats congrats;
    /**
     * Holds at most one pending action. Each saveMemento overwrites the previous action and clears
     * its step, track and challenge response.
     */
    public Memento memento;
    /**
     * Set when a challenge is requested. onChallengeResponse uses it once and then clears it, so
     * each request gets at most one answer.
     */
    public ChallengeListener challengeResponseListener;
    /**
     * Replaced by each list or dialog request, so only the latest selector's listener is held.
     */
    public ValuesListListener valueSelectorListener;
    public final WorkFlowManager2 workFlowManager;
    public final StepConfig viewStepMapper;
    public final Object redirectionHandler;
    /**
     * Computed once in the constructor. finishAndRedirect clears it, so a later attachView on the
     * same presenter does not redirect a second time.
     */
    public boolean shouldRedirect;
    /**
     * The same map is passed to every rendered step and goes into every SyncDTO.
     */
    public final Map registrationParams;
    /**
     * The same list instance is passed into every SyncDTO built by buildSyncDTO, so each command
     * sees its current contents.
     */
    public final ArrayList navigation;
    /**
     * The application context is kept rather than the one passed in, so the commands built from it
     * do not hold an Activity.
     */
    public final Context appContext;

    public RegistrationPresenter(ConfigurationParams configParams, WorkFlowManager2 workFlowManager, ViewStep initialViewStep, StepConfig viewStepMapper, Map registrationParams, EventBus eventBus, Object redirectionHandler, AuthenticationManager authenticationManager, Context context) {
        this.configurationParams = configParams;
        this.workFlowManager = workFlowManager;
        this.viewStepMapper = viewStepMapper;
        this.registrationParams = registrationParams;
        this.eventBus = eventBus;
        this.redirectionHandler = redirectionHandler;
        this.authenticationManager = authenticationManager;
        this.appContext = context.getApplicationContext();
        // Resetting and seeding the workflow with the initial step, with no action or target,
        // gives it a current step before any flow arrives.
        workFlowManager.reset();
        workFlowManager.addStep(initialViewStep, null, null);
        this.navigation = new ArrayList();
        // A null configuration counts as a non-shield flow. For example, a logged-in user with
        // flow "signup", or with no configuration at all, gets shouldRedirect true. Flow "shield"
        // always gives false.
        String flow = configParams == null ? "" : configParams.flow;
        this.shouldRedirect = SessionManager2.isLoggedIn() && !"shield".equals(flow);
    }

    @Override // com.quanerex.android.uicomponents.mvp.Presenter
    public final void attachView(RegistrationMvpView view) {
        super.attachView(view);
        // The isRegistered guard stops a second registration when a view is attached again to a
        // retained presenter; greenrobot EventBus rejects registering the same subscriber twice.
        if (!this.eventBus.isRegistered(this)) {
            this.eventBus.register(this);
        }
        if (this.shouldRedirect) {
            // Dereferencing the handler makes a null handler fail here, before any redirect
            // starts.
            this.redirectionHandler.getClass();
            String deepLink = this.configurationParams.redirectDeeplink;
            if (TextUtils.isEmpty(deepLink)) {
                // An empty or null redirect deep link falls back to the home link. The redirect
                // sends no track and no authentication event, and stays inside the app.
                deepLink = "meli://home";
            }
            finishAndRedirect(deepLink, null, false, false);
        }
    }

    @Override // com.quanerex.android.uicomponents.mvp.Presenter
    public final void detachView(boolean retainInstance) {
        // A retained detach keeps the subscription, so bus events still reach this presenter while
        // no view is attached.
        if (!retainInstance && this.eventBus.isRegistered(this)) {
            this.eventBus.unregister(this);
        }
        super.detachView(retainInstance);
    }

    public final void setRegistrationFlow(RegistrationFlow registrationFlow) {
        this.registrationFlow = registrationFlow;
        processCurrentStep();
    }

    /**
     * Dispatches on the current step's UI type. "end", "nonApplicable" and "successfulUpdate"
     * close or finish the flow. Every other type rebuilds the navigation graph and starts the
     * workflow at the flow's current step.
     */
    public final void processCurrentStep() {
        if (isViewAttached()) {
            String currentStepUiType = this.registrationFlow.getCurrentStepUiType();
            switch (currentStepUiType) {
                case "end":
                    Step currentStep = getCurrentStep();
                    if (currentStep != null && currentStep.getDataStep() != null) {
                        // A successful END step goes through onSuccessfulRegistration. A failed
                        // one redirects to its target if it has one, and otherwise just finishes
                        // the flow.
                        if (currentStep.getDataStep().isSuccess()) {
                            Step stepToTrack = getCurrentStep();
                            Track trackToUse = (stepToTrack == null || stepToTrack.getDataStep() == null) ? null : stepToTrack.getDataStep().getTrack();
                            onSuccessfulRegistration(trackToUse);
                        } else {
                            String target = currentStep.getDataStep().getTarget();
                            if (!TextUtils.isEmpty(target)) {
                                // When the step requires it, the target opens as an external
                                // intent that forwards the activity result. Otherwise it opens as
                                // an in-app redirect.
                                boolean isExternalUrl = currentStep.mustForwardResultOnEnd();
                                finishAndRedirect(target, currentStep.getDataStep().getTrack(), false, isExternalUrl);
                            } else {
                                ((RegistrationScreen) getView()).finishFlow();
                            }
                        }
                    } else {
                        // A missing END step or DataStep neither redirects nor finishes the flow;
                        // the screen stays as it is after the call below.
                        com.google.maps.android.clustering.c.p("END step is null or has null DataStep.");
                    }
                    break;
                case "nonApplicable":
                    // In the shield flow, a step that does not apply still counts as completed.
                    // The flow posts "user_data_complete" and returns RESULT_OK.
                    if (isShieldFlow()) {
                        RegistrationScreen screen = (RegistrationScreen) getView();
                        Objects.requireNonNull((RegistrationPresenter) screen.presenterDelegate.presenter);
                        EventBus.getDefault().post(new ShieldUpdateEvent("user_data_complete"));
                        // The zero transitions close the
                        // screen without an exit animation.
                        screen.setResult(Activity.RESULT_OK);
                        screen.finish();
                        screen.overridePendingTransition(0, 0);
                    } else {
                        ((RegistrationScreen) getView()).finishFlow();
                    }
                    break;
                case "successfulUpdate":
                    // The shield flow does not show the result screen. It switches the loading
                    // delegate to the short animation and drives the progress bar to completion.
                    if (isShieldFlow()) {
                        ((RegistrationScreen) getView()).loadingDelegate.isShortAnimation = true;
                        animateCongratsCompletion();
                    } else {
                        ((RegistrationScreen) getView()).showResultScreen();
                    }
                    break;
                default:
                    // A congrats step resets the workflow so the graph is rebuilt from scratch.
                    // Any other step hides the loading container, shows the steps container and
                    // clears the loading flag.
                    if (isCongratsStep()) {
                        this.workFlowManager.reset();
                    } else {
                        LoadingAnimationDelegate loadingAnimation = ((RegistrationScreen) getView()).loadingDelegate;
                        View stepsContainer = loadingAnimation.stepsContainer;
                        if (stepsContainer != null) {
                            stepsContainer.setVisibility(View.VISIBLE);
                        }
                        loadingAnimation.loadingContainer.setVisibility(View.GONE);
                        loadingAnimation.isLoading = false;
                    }
                    buildNavigationSteps();
                    // If the flow's current id matches no known view step, the workflow keeps the
                    // view step it already had and starts from there.
                    ViewStep currentViewStep = this.workFlowManager.findStepById(this.registrationFlow.getCurrentStepId());
                    if (currentViewStep != null) {
                        this.workFlowManager.currentViewStep = currentViewStep;
                    }
                    this.workFlowManager.start(this);
                    break;
            }
            return;
        }
        // With no view attached, only the action name is saved; nothing from the flow is stored
        // with it.
        saveMemento("processCurrentStep");
    }

    /**
     * Completes the progress animation. If no animator exists, the screen is told at once that
     * loading finished. Otherwise the running animation is cancelled and a new one starts from the
     * bar's current value, so the bar continues from where it is instead of jumping back.
     */
    public final void animateCongratsCompletion() {
        if (isViewAttached()) {
            LoadingAnimationDelegate loadingAnimation = ((RegistrationScreen) getView()).loadingDelegate;
            int progress = loadingAnimation.progressBar.getProgress();
            Animator progressAnimator = loadingAnimation.animator;
            if (progressAnimator == null) {
                ((RegistrationScreen) loadingAnimation.listener).onLoadingCompleted();
            } else {
                progressAnimator.cancel();
                // The new animator runs from the current progress up to 30000, with an
                // accelerate-decelerate curve and the long duration taken from resources.
                loadingAnimation.animator = ObjectAnimator.ofInt(loadingAnimation.progressBar, "progress", progress, 30000);
                loadingAnimation.animator.setInterpolator(new AccelerateDecelerateInterpolator());
                loadingAnimation.animator.setDuration(loadingAnimation.context.getResources().getInteger(R.integer.registration_progress_long_animation_time));
                loadingAnimation.animator.addListener(new ProgressAnimatorListener(loadingAnimation, 1));
                loadingAnimation.animator.start();
            }
        } else {
            saveMemento("completeCongratsAnimation");
        }
    }

    // Keeps the pending action so it can be replayed once a view is attached again.
    public final void saveMemento(String pendingAction) {
        // Reusing the existing Memento clears step, track and challengeResponse, so data from an
        // earlier pending action is never carried over. Callers that need a value set it after
        // this call.
        Memento memento = this.memento;
        if (memento == null) {
            this.memento = new Memento(pendingAction);
        } else {
            memento.pendingAction = pendingAction;
            memento.step = null;
            memento.track = null;
            memento.challengeResponse = null;
        }
    }

    public final void showStep(Step step) {
        if (isViewAttached()) {
            ((RegistrationScreen) getView()).renderStep(step, this.registrationParams);
        } else {
            // The step must be stored after saveMemento, because saveMemento clears the step
            // field.
            saveMemento("showRegistrationViewStep");
            this.memento.step = step;
        }
    }

    /**
     * Uses getView without an attach check. Every caller in this class invokes it while a view is
     * attached. It sends the track, optionally triggers the authentication event, opens the
     * target, then finishes the screen with the fade-in and slide-out transition.
     */
    public final void finishAndRedirect(String url, Track track, boolean haveToSendAuthenticationEvent, boolean isExternalUrl) {
        RegistrationScreen screen = (RegistrationScreen) getView();
        screen.trackEvent(track);
        // The authentication event goes through the screen's own presenter. It posts
        // RegisterFinishEvent only when a user is logged in.
        if (haveToSendAuthenticationEvent) {
            ((RegistrationPresenter) screen.presenterDelegate.presenter).sendAuthenticationEvent();
        }
        if (isExternalUrl) {
            // FLAG_ACTIVITY_FORWARD_RESULT passes the started activity's result back to whoever
            // started this screen, because this screen finishes right after.
            Intent intent = new SafeIntent(screen.getApplicationContext(), Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            screen.startActivity(intent);
        } else {
            screen.redirectToUrl(url);
        }
        screen.finish();
        screen.overridePendingTransition(R.anim.registration_fade_in, R.anim.registration_slide_out_right);
        // Cleared after every redirect, whatever triggered it, so attachView does not repeat it.
        this.shouldRedirect = false;
    }

    public final void requestFocusOnContainer() {
        if (isViewAttached()) {
            RegistrationScreen screen = (RegistrationScreen) getView();
            // The focus container is looked up once and cached on the screen. A missing view
            // leaves the field null and makes the focus request a no-op.
            if (screen.focusContainer == null) {
                screen.focusContainer = screen.findViewById(R.id.registration_focus_container);
            }
            View focusContainer = screen.focusContainer;
            if (focusContainer != null) {
                focusContainer.requestFocus();
            }
        }
    }

    /**
     * Posts on the default bus, not on the injected eventBus, and only when SessionManager2
     * reports a logged-in user.
     */
    public final void sendAuthenticationEvent() {
        if (SessionManager2.isLoggedIn()) {
            EventBus.getDefault().post(new RegisterFinishEvent());
        }
    }

    /**
     * A null or empty response is dropped without resuming the step. A non-empty one is stored as
     * input under the listener's output key, attached to the challenge handler, and the step's
     * pending action resumes. Either way the listener is cleared.
     */
    public final void onChallengeResponse(ChallengeResponse challengeResponse) {
        if (this.challengeResponseListener != null) {
            ChallengeListener listener = this.challengeResponseListener;
            Objects.requireNonNull(listener);
            if (challengeResponse != null && !TextUtils.isEmpty(challengeResponse.getResponse())) {
                listener.stepDelegate.putInputData(listener.output, challengeResponse.getResponse());
                StepDelegate stepDelegate = listener.stepDelegate;
                stepDelegate.challengeHandler.challengeResponse = challengeResponse;
                stepDelegate.handlePendingAction();
            }
            this.challengeResponseListener = null;
        }
    }

    public final void goToPreviousStep() {
        try {
            WorkFlowManager2 workFlowManager = this.workFlowManager;
            HistoryManager historyManager = workFlowManager.historyManager;
            String previousStepId;
            // The top of the history is the current step. Popping it and reading the new top gives
            // the previous id. For example, history [a, b] becomes [a] and the workflow restarts
            // at a. An empty history gives a null id.
            if (!historyManager.history.empty()) {
                historyManager.history.pop();
                previousStepId = historyManager.getCurrentStepId();
            } else {
                previousStepId = null;
            }
            ViewStep previousStep = workFlowManager.findStepById(previousStepId);
            // If no view step matches, the exception below picks how to leave the flow instead of
            // going back.
            if (previousStep == null) {
                throw new NotPreviousViewStepException("There is no previous step to go to.");
            }
            workFlowManager.currentViewStep = previousStep;
            workFlowManager.start(this);
        } catch (NotPreviousViewStepException e) {
            // Without a flow there is nothing to go back to, so the screen finishes. The flow
            // checks come after this null check because they dereference registrationFlow.
            if (this.registrationFlow == null) {
                ((RegistrationScreen) getView()).finishFlow();
                return;
            }
            if (isCongratsStep()) {
                ((RegistrationScreen) getView()).showResultScreen();
            } else if (isShieldFlow()) {
                RegistrationScreen screen = (RegistrationScreen) getView();
                Objects.requireNonNull((RegistrationPresenter) screen.presenterDelegate.presenter);
                EventBus.getDefault().post(new ShieldUpdateEvent("update_canceled"));
                // RESULT_CANCELED matches the "update_canceled" event posted above.
                screen.finishWithResult(Activity.RESULT_CANCELED);
            } else {
                ((RegistrationScreen) getView()).finishFlow();
            }
        }
    }

    /**
     * Adds one workflow edge per step and action. isCongratsStep and isShieldFlow read the flow's
     * current step and configuration, not the loop's step, so every step gets the same treatment
     * in a call. For example, a current congrats step in a 3-step flow gives each step a
     * "congrats" edge to a new update step. In the shield flow the edge is "completeGoal" for
     * every step, even with one step.
     */
    public final void buildNavigationSteps() {
        ArrayList<Step> steps = new ArrayList<>(this.registrationFlow.getSteps().values());
        for (Step step : steps) {
            boolean isCongrats = isCongratsStep();
            boolean successfulCongrats = (isCongrats && steps.size() > 1) || isShieldFlow();
            if (successfulCongrats) {
                if (isShieldFlow()) {
                    this.workFlowManager.addStep(this.viewStepMapper.toViewStep(step), "completeGoal", createUpdateStep());
                } else {
                    this.workFlowManager.addStep(this.viewStepMapper.toViewStep(step), "congrats", createUpdateStep());
                }
            } else {
                Map<String, String> nextSteps = step.getNextStepsConnections();
                if (nextSteps != null && !nextSteps.isEmpty()) {
                    for (String action : nextSteps.keySet()) {
                        String nextId = nextSteps.get(action);
                        // The branch is chosen by the target id, not by the action name. A "sync"
                        // edge is keyed by the action, which the sync event later passes as its
                        // target.
                        if ("sync".equals(nextId)) {
                            ViewStep viewStep = this.viewStepMapper.toViewStep(step);
                            HashMap<String, Object> data = new HashMap<>();
                            data.put("last_navigated_version_id", this.registrationFlow.getSessionData().getLastNavigatedVersionId());
                            SyncCommand syncCommand = new SyncCommand(this.appContext, this.configurationParams.flow, action, buildSyncDTO("user_registration", data));
                            this.workFlowManager.addStep(viewStep, action, new SyncViewStep(syncCommand));
                        } else if ("completeGoal".equals(nextId)) {
                            ViewStep viewStep = this.viewStepMapper.toViewStep(step);
                            HashMap<String, Object> data = new HashMap<>();
                            data.put("last_navigated_version_id", this.registrationFlow.getSessionData().getLastNavigatedVersionId());
                            RegisterUserCommand registerUserCommand = new RegisterUserCommand(this.appContext, this.configurationParams.flow, buildSyncDTO("user_registration", data));
                            this.workFlowManager.addStep(viewStep, nextId, new CommandViewStep(registerUserCommand));
                        } else {
                            // Any other target is looked up among the flow's steps by id and
                            // mapped to its view step.
                            this.workFlowManager.addStep(this.viewStepMapper.toViewStep(step), action, this.viewStepMapper.toViewStep(this.registrationFlow.getSteps().get(nextId)));
                        }
                    }
                } else {
                    // A step with no connections is still added, with no action or target, so
                    // findStepById can find it.
                    this.workFlowManager.addStep(this.viewStepMapper.toViewStep(step), null, null);
                }
            }
        }
    }

    public final SyncDTO buildSyncDTO(String eventType, Map data) {
        // Combines the flow's session id, the configuration's site id, the event type, the shared
        // registration params and navigation list, fixed platform values and the caller's data. It
        // needs both registrationFlow and configurationParams to be non-null.
        return new SyncDTO(this.registrationFlow.getSessionId(), this.configurationParams.getSiteId(), eventType, this.registrationParams, "ml", "native_mobile", "android", this.navigation, data);
    }

    public final UpdateUserViewStep createUpdateStep() {
        // The last navigated version id is read when the step is built. A step built earlier keeps
        // its older value until buildNavigationSteps runs again.
        HashMap<String, Object> data = new HashMap<>();
        data.put("last_navigated_version_id", this.registrationFlow.getSessionData().getLastNavigatedVersionId());
        UpdateUserCommand updateUserCommand = new UpdateUserCommand(this.appContext, this.configurationParams.flow, buildSyncDTO("user_update", data));
        return new UpdateUserViewStep(updateUserCommand);
    }

    public final boolean isCongratsStep() {
        String uiType = this.registrationFlow.getCurrentStepUiType();
        // Both congrats variants count, so checks using this method treat them the same.
        return "congrats".equals(uiType) || "congratsRegiV0".equals(uiType);
    }

    public final boolean isShieldFlow() {
        // A null configuration counts as not shield, which keeps callers free of their own null
        // check.
        return this.configurationParams != null && "shield".equals(this.configurationParams.flow);
    }

    public final void onCongratsFinished() {
        if (isViewAttached()) {
            // Unlike processCurrentStep, an END redirect here also sends the authentication event.
            // An END step without a target shows the result screen instead of finishing.
            if ("end".equals(this.registrationFlow.getCurrentStepUiType())) {
                Step currentStep = getCurrentStep();
                if (currentStep != null && currentStep.getDataStep() != null) {
                    String target = currentStep.getDataStep().getTarget();
                    if (TextUtils.isEmpty(target)) {
                        ((RegistrationScreen) getView()).showResultScreen();
                    } else {
                        boolean isExternalUrl = currentStep.mustForwardResultOnEnd();
                        finishAndRedirect(target, currentStep.getDataStep().getTrack(), true, isExternalUrl);
                    }
                } else {
                    com.google.maps.android.clustering.c.p("END step is null or has null DataStep.");
                }
            } else {
                // A shield flow that reaches "successfulUpdate" reports "update_successful" and
                // finishes with RESULT_OK, without building a congrats screen.
                if (isShieldFlow() && "successfulUpdate".equals(this.registrationFlow.getCurrentStepUiType())) {
                    RegistrationScreen screen = (RegistrationScreen) getView();
                    Objects.requireNonNull((RegistrationPresenter) screen.presenterDelegate.presenter);
                    EventBus.getDefault().post(new ShieldUpdateEvent("update_successful"));
                    // RESULT_OK matches the "update_successful" event.
                    screen.finishWithResult(Activity.RESULT_OK);
                    return;
                }
                Congrats congrats = this.congrats;
                RegistrationScreen registrationScreen = (RegistrationScreen) getView();
                registrationScreen.prepareCongratsScreen();
                // The delegate is chosen by the runtime type of congrats. The plain
                // CongratsDelegate is the fallback, and a null congrats also lands there because
                // instanceof fails on null.
                if (congrats instanceof CompanyCongrats) {
                    registrationScreen.congratsDelegate = new CompanyCongratsDelegate(registrationScreen, (CompanyCongrats) congrats);
                } else if (congrats instanceof RegiV0Congrats) {
                    registrationScreen.congratsDelegate = new RegiV0CongratsDelegate(registrationScreen, (RegiV0Congrats) congrats);
                } else {
                    registrationScreen.congratsDelegate = new CongratsDelegate(registrationScreen, congrats, registrationScreen.findViewById(R.id.registration_congrats_container));
                }
            }
        } else {
            saveMemento("onCongratsAnimationFinished");
        }
    }

    /**
     * Tracks and logs the completion, then shows either the END step's start feedback or the
     * congrats progress animation, and finally stores a Session built from the returned
     * authentication data.
     */
    public final void onSuccessfulRegistration(Track track) {
        if (isViewAttached()) {
            ((RegistrationScreen) getView()).trackEvent(track);
            RegistrationScreen registrationScreen = (RegistrationScreen) getView();
            String siteId = this.configurationParams.getSiteId();
            Context context = registrationScreen.getApplicationContext();
            Bundle bundle = new Bundle();
            // site_id is added only when the configuration has one; the event is logged either
            // way.
            if (siteId != null) {
                bundle.putString("site_id", siteId);
            }
            FirebaseAnalytics.getInstance(context).logEvent("registration_completed", bundle);
            bundle.toString();
            FeedbackConfiguration feedbackConfiguration = null;
            Step currentSuccessStep = getCurrentStep();
            // Feedback is looked up only on an END step. An END step without feedback switches the
            // loading animation to its short variant before animating.
            if (currentSuccessStep != null && "end".equals(this.registrationFlow.getCurrentStepUiType())) {
                feedbackConfiguration = currentSuccessStep.getOnStartCongratsFeedback();
                if (feedbackConfiguration == null) {
                    ((RegistrationScreen) getView()).loadingDelegate.isShortAnimation = true;
                }
            }
            if (feedbackConfiguration == null) {
                animateCongratsCompletion();
            } else {
                RegistrationScreen registrationScreen2 = (RegistrationScreen) getView();
                registrationScreen2.feedbackDelegate.show(feedbackConfiguration, registrationScreen2);
            }
            SessionData sessionData = this.registrationFlow.getSessionData();
            if (sessionData != null) {
                AuthenticationData authenticationData = sessionData.getAuthenticationData();
                if (authenticationData != null) {
                    AuthenticationManager authenticationManager = this.authenticationManager;
                    String registrationSiteId = this.registrationFlow.getSiteId();
                    Objects.requireNonNull(authenticationManager);
                    Session session = null;
                    AuthenticationData authenticationData2 = sessionData.getAuthenticationData();
                    // A Session is built only when access tokens, device profile and scopes are
                    // all present. Otherwise nothing is stored and the check below sees whatever
                    // session already existed.
                    if (authenticationData2 != null && authenticationData2.getAccessTokens() != null && authenticationData2.getDeviceProfile() != null && authenticationData2.getScopes() != null) {
                        AuthenticationData authenticationData3 = sessionData.getAuthenticationData();
                        String userId = sessionData.getUserId();
                        String nickName = sessionData.getNickname();
                        String deviceId = authenticationData3.getDeviceProfile().getId();
                        String access_token = sessionData.getAccesTokenForCurrentClientID();
                        String userName = sessionData.getFirstName();
                        String lastName = sessionData.getLastName();
                        String userEmail = sessionData.getEmail();
                        Set<String> permissions = authenticationData3.getScopes();
                        List<AccessToken> accessTokenList = authenticationData3.getAccessTokens();
                        ArrayList<AccessTokenEnvelope> accessTokens = new ArrayList<>();
                        for (AccessToken tok : accessTokenList) {
                            // Tokens without a valid assertion, an application package or a
                            // signature are skipped. For example, 2 tokens where one lacks a
                            // signature give a list of 1. An empty list becomes null before it
                            // goes into the Session.
                            if (SessionData.assertAccessToken(tok) && !TextUtils.isEmpty(tok.getApplication().getApplicationPackage()) && !TextUtils.isEmpty(tok.getApplication().getSignature())) {
                                accessTokens.add(new AccessTokenEnvelope(tok.getToken(), tok.getApplication().getApplicationPackage(), tok.getApplication().getSignature()));
                            }
                        }
                        if (accessTokens.isEmpty()) {
                            accessTokens = null;
                        }
                        session = new Session(userId, nickName, registrationSiteId, deviceId, access_token, userName, lastName, userEmail, permissions, accessTokens, null, null);
                    }
                    if (session != null) {
                        SessionManager2.setSession(session);
                    }
                    // The session is read back from SessionManager2, not taken from the local
                    // variable, so the check covers what is actually stored. A null or invalid
                    // session is reported with the session data and site id, but the flow carries
                    // on.
                    Session loginSession = SessionManager2.getSession();
                    if (loginSession == null) {
                        String exceptionMessage = "Null login session after registration.\nSessionData: " + sessionData + ".\nSiteId: " + registrationSiteId;
                        CrashTracker.notifyException(new TrackableException(exceptionMessage));
                    } else if (!loginSession.isValid()) {
                        String exceptionMessage2 = "Invalid login session after registration:\nSession: " + loginSession + ".\nSessionData: " + sessionData + ".\nSiteId: " + registrationSiteId;
                        CrashTracker.notifyException(new TrackableException(exceptionMessage2));
                    }
                }
            }
        } else {
            // The track is stored after saveMemento because saveMemento clears it.
            saveMemento("onSuccessfulRegistration");
            this.memento.track = track;
        }
    }

    public final void onCommandError(Integer errorCode) {
        // After a failed command the graph is rebuilt and the current step redrawn, and feedback
        // is hidden before the error snackbar appears, so both are never shown at once.
        buildNavigationSteps();
        this.workFlowManager.refreshCurrentStep();
        ((RegistrationScreen) getView()).hideFeedback();
        ((RegistrationScreen) getView()).showErrorSnackbar(errorCode);
    }

    public final void onStepResult(Integer name) {
        ((RegistrationScreen) getView()).showErrorSnackbar(name);
        // The error is always shown. A web view step then goes back one step; any other step is
        // rebuilt and refreshed in place.
        if ("webviewStep".equals(this.registrationFlow.getCurrentStepUiType())) {
            goToPreviousStep();
        } else {
            buildNavigationSteps();
            this.workFlowManager.refreshCurrentStep();
        }
    }

    public void onEvent(StepDelegate.FormSubmitClickedEvent formSubmitClickedEvent) {
        requestFocusOnContainer();
        Track track = formSubmitClickedEvent.track;
        // The flow name is written into the event's own track data under "app" before the track is
        // sent, so the event object is changed.
        track.getMelidataTrack().getData().put("app", this.configurationParams.flow);
        ((RegistrationScreen) getView()).trackEvent(track);
    }

    public void onEvent(StepDelegate.FrontErrorsEvent event) {
        requestFocusOnContainer();
        Track vt = event.track;
        vt.getMelidataTrack().getData().put("app", this.configurationParams.flow);
        Step step = getCurrentStep();
        if (step != null && step.getDataStep() != null) {
            // The current step's experiments are copied onto the error track. This assumes a step
            // with a DataStep also has a track.
            vt.getMelidataTrack().setExperiments(step.getDataStep().getTrack().getMelidataTrack().getExperiments());
        }
        ((RegistrationScreen) getView()).trackEvent(vt);
    }

    public void onEvent(ActionTriggeredEvent event) {
        String action = event.action;
        // "render" leaves a congrats step for the result screen and otherwise follows the event's
        // target. "sync" follows the target, which matches the sync edges keyed by action name. An
        // unknown action is reported but still tracked below.
        switch (action) {
            case "render":
                if (isCongratsStep()) {
                    ((RegistrationScreen) getView()).showResultScreen();
                } else {
                    this.workFlowManager.goToNext(this, event.target);
                }
                break;
            case "redirect":
                ((RegistrationScreen) getView()).redirectToUrl(event.target);
                break;
            case "completeGoal":
                requestFocusOnContainer();
                // On an ordinary step the screen keeps the event, marks the bomb animation, makes
                // its root view neither focusable nor clickable and plays the animation. On
                // congrats or web view steps only the complete button is hidden.
                if (!isCongratsStep() && !"webviewStep".equals(this.registrationFlow.getCurrentStepUiType())) {
                    RegistrationScreen registrationScreen = (RegistrationScreen) getView();
                    registrationScreen.completeGoalEvent = event;
                    registrationScreen.shouldShowBombAnimation = true;
                    registrationScreen.bombAnimationRootView.setFocusable(false);
                    registrationScreen.bombAnimationRootView.setClickable(false);
                    registrationScreen.showAnimation();
                } else {
                    ((RegistrationScreen) getView()).hideCompleteButton();
                }
                // The fixed "completeGoal" key matches the edge that buildNavigationSteps adds for
                // completeGoal targets and for congrats in the shield flow.
                this.workFlowManager.goToNext(this, "completeGoal");
                break;
            case "sync":
                requestFocusOnContainer();
                ((RegistrationScreen) getView()).hideCompleteButton();
                this.workFlowManager.goToNext(this, event.target);
                break;
            default:
                CrashTracker.notifyException(new TrackableException("Action not defined: " + event.action));
                break;
        }
        // Runs for every action, including unknown ones. An event without a component sends a null
        // track.
        Track track = null;
        Component component = event.component;
        if (component != null) {
            track = component.getData().getTrack();
        }
        ((RegistrationScreen) getView()).trackEvent(track);
    }

    public void onEvent(SendTrackEvent sendTrackEvent) {
        Track track = sendTrackEvent.track;
        ((RegistrationScreen) getView()).backTrack = track;
    }

    public void onEvent(StepTitleEvent event) {
        String title = event.title;
        RegistrationScreen registrationScreen = (RegistrationScreen) getView();
        // A custom toolbar takes the title directly. Otherwise the scroll view decorates the
        // status bar every time, and also the toolbar when the title is not empty.
        if (registrationScreen.usesCustomToolbar()) {
            registrationScreen.toolbar.setTitle(title);
        } else {
            registrationScreen.scrollView.addStatusBarDecorator(registrationScreen.getWindow(), registrationScreen.toolbar);
            if (!TextUtils.isEmpty(title)) {
                registrationScreen.scrollView.addToolbarDecorator(registrationScreen.toolbar, title);
            }
        }
    }

    public void onEvent(GenericTrackEvent event) {
        // A null track list is ignored, and each track is sent in list order.
        if (event.tracks != null) {
            for (Track track : (ArrayList<Track>) event.tracks) {
                ((RegistrationScreen) getView()).trackEvent(track);
            }
        }
    }

    public void onEvent(ShowValuesListEvent event) {
        requestFocusOnContainer();
        this.valueSelectorListener = event.listener;
        RegistrationScreen registrationScreen = (RegistrationScreen) getView();
        Objects.requireNonNull(registrationScreen);
        String title = event.captionSelector;
        List values = event.values;
        // The values are copied into an ArrayList because Bundle.putSerializable needs a
        // Serializable and the incoming List type is not guaranteed to be one.
        ArrayList list = new ArrayList<>();
        list.addAll(values);
        Bundle bundle = new Bundle();
        bundle.putSerializable("values_list", list);
        bundle.putString("values_title", title);
        Intent intent = new Intent(registrationScreen, ValuesListActivity.class);
        intent.putExtras(bundle);
        // The selected value comes back through the screen's activity result under this request
        // code.
        registrationScreen.startActivityForResult(intent, 47853);
    }

    public void onEvent(ShowValuesDialogEvent event) {
        requestFocusOnContainer();
        // The dialog gets the same list and title keys as the full-screen list, plus the currently
        // selected value and subvalue ids.
        this.valueSelectorListener = event.listener;
        FragmentManager fragmentManager = ((RegistrationScreen) getView()).getSupportFragmentManager();
        List values = event.values;
        String title = event.captionSelector;
        String selectedValueId = event.selectedValueId;
        String selectedSubvalueId = event.selectedSubvalueId;
        ArrayList list = new ArrayList<>();
        list.addAll(values);
        Bundle bundle = new Bundle();
        bundle.putSerializable("values_list", list);
        bundle.putString("values_title", title);
        bundle.putString("selected_value_id", selectedValueId);
        bundle.putString("selected_subvalue_id", selectedSubvalueId);
        ValuesListMeliDialog dialog = new ValuesListMeliDialog();
        dialog.setArguments(bundle);
        dialog.show(fragmentManager, "ValuesListMeliDialog");
    }

    public void onEvent(ChallengeRequestedEvent event) {
        requestFocusOnContainer();
        // The listener is stored before the challenge is checked, so a rejected challenge leaves
        // it pending until the next response clears it.
        this.challengeResponseListener = event.listener;
        Challenge challenge = event.challenge;
        RegistrationScreen registrationScreen = (RegistrationScreen) getView();
        Objects.requireNonNull(registrationScreen);
        // Only challenges of type "webview" get a resolver; any other type, or a null challenge,
        // is reported and nothing opens. The resolver serves only as that check here.
        ChallengeResolver resolver = challenge != null && challenge.getType() != null && "webview".equals(challenge.getType()) ? new ChallengeResolver(4) : null;
        if (resolver == null) {
            CrashTracker.notifyException(new TrackableException(String.format("Couldn't get resolver for challenge %s", challenge)));
        } else if (challenge.getConfiguration() == null) {
            CrashTracker.notifyException(new TrackableException(String.format("Challenge has no configuration: %s", challenge)));
        } else {
            // The web view needs the url, callback url and title from the configuration, plus the
            // showed, canceled and resolved tracks.
            String url = challenge.getConfiguration().get("url");
            String callbackUrl = challenge.getConfiguration().get("callbackUrl");
            String title = challenge.getConfiguration().get("title");
            Track showedTrack = challenge.getShowedTrack();
            Track canceledTrack = challenge.getCanceledTrack();
            Track resolvedTrack = challenge.getResolvedTrack();
            Intent intent = new Intent(registrationScreen, ChallengeWebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("callback_url", callbackUrl);
            intent.putExtra("title", title);
            intent.putExtra("view_track", showedTrack);
            intent.putExtra("canceled_track", canceledTrack);
            intent.putExtra("resolved_track", resolvedTrack);
            registrationScreen.startActivityForResult(intent, 23109);
        }
    }

    public void onEvent(UserValidationErrorEvent event) {
        // Unlike most handlers here, it checks for an attached view first, so an error arriving
        // while detached is dropped.
        if (isViewAttached()) {
            ((RegistrationScreen) getView()).showErrorSnackbar(event.errorCode);
        }
    }

    public final void showFeedback(Integer responseName) {
        ((RegistrationScreen) getView()).hideFeedback();
        RegistrationScreen registrationScreen = (RegistrationScreen) getView();
        com.facebook.appevents.codeless.internal.d.Y(responseName, (ViewGroup) registrationScreen.findViewById(R.id.registration_screen_coordinator_container), new RegistrationRetryListener(registrationScreen));
    }

    public final Step getCurrentStep() {
        // Looks up the step by the flow's current id. Every caller in this class null-checks the
        // result.
        return this.registrationFlow.getStep(this.registrationFlow.getCurrentStepId());
    }

    @Override
    public String toString() {
        // Includes every field, among them the flow and the pending memento.
        return "RegistrationPresenter{configurationParams=" + this.configurationParams + ", workFlowManager=" + this.workFlowManager + ", viewStepMapper=" + this.viewStepMapper + ", registrationParams=" + this.registrationParams + ", navigation=" + this.navigation + ", eventBus=" + this.eventBus + ", authenticationManager=" + this.authenticationManager + ", registrationFlow=" + this.registrationFlow + ", congrats=" + this.congrats + ", memento=" + this.memento + ", challengeResponseListener=" + this.challengeResponseListener + ", valueSelectorListener=" + this.valueSelectorListener + ", redirectionHandler=" + this.redirectionHandler + ", shouldRedirect=" + this.shouldRedirect + '}';
    }

    /**
     * Carries no data; the type alone identifies the event.
     */
    public static final class ExitFlowEvent {
    }
}
