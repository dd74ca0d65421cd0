/*
 * Routes one View click to one of thirty actions, chosen by an integer kind fixed at construction.
 * Each case casts the stored target to the type it expects and calls into it. Kinds 0 to 28 each
 * have their own case; any other value, negatives included, falls to the default, which finishes
 * an OnBoardingStatusActivity. The kind and target must be paired by the caller: a target of the
 * wrong type fails with ClassCastException only when the click arrives. The actions are retries,
 * dismissals, exits, back navigation and submissions across error screens, registration, identity
 * checks and scheduling widgets.
 */
package com.quanerex.android.errorhandler;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.impl.b0;
import androidx.work.impl.model.f;

import com.tortadex.driver.R;
import com.quanerex.android.addresses.core.presentation.flows.AddressesFloxFlow;
import com.quanerex.android.addresses.core.presentation.flows.RetryAction;
import com.quanerex.android.addresses.core.presentation.flows.AddressesFloxFlowHelper;
import com.quanerex.android.addresses.core.presentation.view.core.AddressesCoreView;
import com.quanerex.android.addresses.core.presentation.view.form.AddressesFormActivity;
import com.quanerex.android.andesui.modal.common.ModalInterface;
import com.quanerex.android.commons.core.intent.SafeIntent;
import com.quanerex.android.commons.core.model.SiteId;
import com.quanerex.android.commons.site.ProxyHolder;
import com.quanerex.android.errorhandler.v2.ErrorScreenModelProviderV2;
import com.quanerex.android.errorhandler.v2.core.errorsnackbar.ErrorSnackbarConfig;
import com.quanerex.android.errorhandler.v2.core.errorsnackbar.ErrorSnackbarHandler;
import com.quanerex.android.hub.data.HubFeatureFlagChecker;
import com.quanerex.android.hub.data.model.ContextualParameters;
import com.quanerex.android.hub.host.HostBySite;
import com.quanerex.android.hub.path.PrivacyPathBySite;
import com.quanerex.android.hub.path.TermsPathBySite;
import com.quanerex.android.hub.tracking.HubTracker;
import com.quanerex.android.hub.ui.activity.landing.HubLandingActivity;
import com.quanerex.android.liveness_detection.liveness.activities.BaseLivenessActivity;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.page.ui.emptystate.EmptyStateConfiguration;
import com.quanerex.android.mlwebkit.page.ui.snackbar.AbstractSnackbarDescriptor;
import com.quanerex.android.mlwebkit.page.ui.snackbar.SnackbarDescriptor;
import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.melidata.TrackType;
import com.quanerex.android.pdfviewer.presenter.PDFViewerPresenter;
import com.quanerex.android.pdfviewer.tracking.TrackerEvent;
import com.quanerex.android.registration.core.auth.AuthTracker;
import com.quanerex.android.registration.core.model.RegiV0Congrats;
import com.quanerex.android.registration.core.view.RegistrationScreen;
import com.quanerex.android.registration.core.view.congrats.RegiV0CongratsDelegate;
import com.quanerex.android.registration.core.view.events.ActionTriggeredEvent;
import com.quanerex.android.remedies.activities.BaseIdentityValidationActivity;
import com.quanerex.android.remedies.activities.CheckStepActivity;
import com.quanerex.android.remedies.presenters.RemediesFlowPresenter;
import com.quanerex.android.remedy.adapters.ButtonViewHolder;
import com.quanerex.android.remedy.adapters.OptionsAdapter;
import com.quanerex.android.remedy.adapters.OptionsAdapter2;
import com.quanerex.android.remedy.challenges.fragments.BlankModalFragment;
import com.quanerex.android.remedy.challenges.fragments.BaseBlockerFragment;
import com.quanerex.android.remedy.challenges.fragments.GroupListFragment;
import com.quanerex.android.remedy.challenges.fragments.KycOptionListFragment;
import com.quanerex.android.remedy.challenges.fragments.ModalInputDialogFragment;
import com.quanerex.android.remedy.challenges.fragments.OptionChallengeFragment;
import com.quanerex.android.remedy.challenges.fragments.ReviewAndConfirmFragment;
import com.quanerex.android.remedy.challenges.fragments.ReviewInfoFragment;
import com.quanerex.android.remedy.core.utils.DeeplinkData;
import com.quanerex.android.remedy.core.utils.Linkable;
import com.quanerex.android.remedy.holders.MultipleOptionsCheckHolder;
import com.quanerex.android.remedy.interfaces.ActionCallback;
import com.quanerex.android.remedy.landing.KycLandingActivity;
import com.quanerex.android.remedy.mvvm.viewmodels.ActionsViewModel;
import com.quanerex.android.remedy.mvvm.viewmodels.MainViewModel;
import com.quanerex.android.remedy.unified_onboarding.challenges.logo.LogoFragment;
import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.widget.DayItemWidget;
import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.widget.ScheduleCardWidget;
import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.widget.TimeRangeListener;
import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.widget.TimeRangeWidget;
import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.widget.WidgetCallback;
import com.quanerex.android.remedy.unified_onboarding.widgets.LogoWidget;
import com.quanerex.android.remedy.unified_onboarding.widgets.review_widget.DetailView;
import com.quanerex.android.security.native_reauth.ui.challenge.OnBoardingStatusActivity;
import com.quanerex.android.uicomponents.mvp.MvpActivity;

import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * Has no state beyond its two final fields, so one instance can stay attached to a view and handle
 * every click on it.
 */
public final class SwitchClickListener implements View.OnClickListener {
    // Selects which click action runs for the wrapped target.
    public final int kind;

    /**
     * The object the selected case acts on; its runtime type must match that case's cast, e.g.
     * kind 8 needs a PDFViewerPresenter, or onClick throws ClassCastException.
     */
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int i = this.kind;
        switch (i) {
            // Kind 0: the target is itself the retry callback and is invoked with no cleanup.
            case 0:
                ((RetryListener) this.target).onRetry();
                return;
            // Kind 1: retries first, then takes the error screen down by finding its feedback
            // content layout inside the container. If that layout is absent, the retry has still
            // run and nothing more happens.
            case 1:
                ErrorScreenModelProvider errorScreenModelProvider = (ErrorScreenModelProvider) this.target;
                errorScreenModelProvider.retryListener.onRetry();
                View feedbackContent = errorScreenModelProvider.container.findViewById(R.id.andes_feedback_content_constraint_layout);
                if (feedbackContent != null) {
                    // The layout's parent, not the layout, is removed, so the whole wrapper around
                    // the feedback content leaves the container.
                    errorScreenModelProvider.container.removeView((View) feedbackContent.getParent());
                    return;
                }
                return;
            // Kind 2: the provider's flow must be a RetryAction holding every argument the
            // addresses flow was started with. The flow is started again with those same values,
            // then the error overlay is removed as in kind 1.
            case 2:
                ErrorScreenModelProviderV2 errorScreenModelProviderV2 = (ErrorScreenModelProviderV2) this.target;
                RetryAction flowArguments = (RetryAction) errorScreenModelProviderV2.flow;
                String startPath = flowArguments.startPath;
                AppCompatActivity activity = flowArguments.activity;
                AddressesCoreView addressesCoreView = flowArguments.view;
                AddressesFloxFlow.Configuration configuration = flowArguments.configuration;
                AddressesFloxFlow.Tracking tracking = flowArguments.tracking;
                List extraHeaders = flowArguments.extraHeaders;
                List extraQueryParams = flowArguments.extraQueryParams;
                AddressesFloxFlow.OnErrorListener onErrorListener = flowArguments.onErrorListener;
                AddressesFormActivity.FirstLoadingCustomization firstLoadingCustomization = flowArguments.loadingCustomization;
                // Only these six values go through the not-null check; tracking, onErrorListener
                // and the loading customization are passed on unchecked.
                LandingUtils.checkParameterNotNull(startPath, "$startPath");
                LandingUtils.checkParameterNotNull(activity, "$activity");
                LandingUtils.checkParameterNotNull(addressesCoreView, "$view");
                LandingUtils.checkParameterNotNull(configuration, "$configuration");
                LandingUtils.checkParameterNotNull(extraHeaders, "$extraHeaders");
                LandingUtils.checkParameterNotNull(extraQueryParams, "$extraQueryParams");
                // The flow starts before the overlay is removed, so the error view is still in the
                // container while startFlow runs.
                AddressesFloxFlowHelper.INSTANCE.startFlow(startPath, activity, addressesCoreView, configuration, tracking, extraHeaders, extraQueryParams, onErrorListener, firstLoadingCustomization);
                View flowFeedbackContent = errorScreenModelProviderV2.container.findViewById(R.id.andes_feedback_content_constraint_layout);
                if (flowFeedbackContent != null) {
                    errorScreenModelProviderV2.container.removeView((View) flowFeedbackContent.getParent());
                    return;
                }
                return;
            // Kind 3: hands the click, with the same View, to the retry listener stored in the
            // snackbar config.
            case 3:
                ErrorSnackbarConfig errorSnackbarConfig = (ErrorSnackbarConfig) this.target;
                ErrorSnackbarHandler errorSnackbarHandler = ErrorSnackbarHandler.INSTANCE;
                LandingUtils.checkParameterNotNull(errorSnackbarConfig, "$snackbarConfig");
                errorSnackbarConfig.retryListener.onClick(v);
                return;
            // Kind 4: continues from the hub landing screen. It sends a continue event, then
            // branches on the privacy-policy feature flag. With the flag on, it opens a policy
            // page wrapped in a registration deep link and leaves the landing screen open. With it
            // off, it opens the start-registration URI with a slide transition and finishes the
            // landing activity.
            case 4:
                HubLandingActivity hubLandingActivity = (HubLandingActivity) this.target;
                int hubFlag = HubLandingActivity.defaultFlag;
                LandingUtils.checkParameterNotNull(hubLandingActivity, "this$0");
                HubTracker hubTracker = hubLandingActivity.tracker;
                String contextual = hubLandingActivity.contextual;
                ContextualParameters parameters = hubLandingActivity.contextualParameters;
                Objects.requireNonNull(hubTracker);
                LandingUtils.checkParameterNotNull(contextual, "contextual");
                LandingUtils.checkParameterNotNull(parameters, "contextualParameters");
                Melidata2 melidata = hubTracker.melidata;
                TrackType trackType = TrackType.EVENT;
                Objects.requireNonNull(melidata);
                // The event has a fixed path and carries the contextual string, the tracker's
                // entity name and, under contextual_data, the result of passing the contextual
                // parameters to f.p.
                new TrackBuilder(trackType, "/register/v3/hub/landing/continue").withData("contextual", contextual).withData("entity", HubTracker.entityName).withData("contextual_data", f.p(parameters)).send();
                HubFeatureFlagChecker hubFeatureFlagChecker = hubLandingActivity.featureFlags;
                Context applicationContext = hubLandingActivity.getApplicationContext();
                LandingUtils.checkNotNullValue(applicationContext, "applicationContext");
                // Only this branch keeps the landing activity open: it returns right after
                // starting the policy screen, skipping the transition and finish further down.
                if (hubFeatureFlagChecker.isPrivacyPolicyEnabled(applicationContext)) {
                    com.facebook.common.disk.a disk = hubLandingActivity.disk;
                    String policyContextual = hubLandingActivity.contextual;
                    ContextualParameters contextualParameters = hubLandingActivity.contextualParameters;
                    Objects.requireNonNull(disk);
                    LandingUtils.checkParameterNotNull(policyContextual, "contextual");
                    LandingUtils.checkParameterNotNull(contextualParameters, "contextualParameters");
                    // Each site lookup falls back to SiteId.MLA when the proxy holder returns no
                    // site, so the host below is built from a non-null site.
                    SiteId siteId = ProxyHolder.getInstance().getSiteId2();
                    if (siteId == null) {
                        siteId = SiteId.MLA;
                    }
                    LandingUtils.checkNotNullValue(siteId, "SiteManager.getInstance().siteId ?: SiteId.MLA");
                    HostBySite hostBySite = new HostBySite(siteId);
                    SiteId termsSiteId = ProxyHolder.getInstance().getSiteId2();
                    if (termsSiteId == null) {
                        termsSiteId = SiteId.MLA;
                    }
                    LandingUtils.checkNotNullValue(termsSiteId, "SiteManager.getInstance().siteId ?: SiteId.MLA");
                    new TermsPathBySite(termsSiteId);
                    SiteId privacySiteId = ProxyHolder.getInstance().getSiteId2();
                    if (privacySiteId == null) {
                        privacySiteId = SiteId.MLA;
                    }
                    LandingUtils.checkNotNullValue(privacySiteId, "SiteManager.getInstance().siteId ?: SiteId.MLA");
                    new PrivacyPathBySite(privacySiteId);
                    // The policy URL is https on the site's host with a fixed privacy path and
                    // query parameters contextual and entity=pf. The builder is then passed, with
                    // the invitation id and then the invitation flow, through two calls to d.a
                    // before build.
                    String host = hostBySite.getHost();
                    Uri privacyUri = new Uri.Builder().scheme("https").authority(host).path("/hub/registration/policy/privacy").build();
                    LandingUtils.checkNotNullValue(privacyUri, "Builder()\n            .s\u2026ath)\n            .build()");
                    Uri.Builder builder = privacyUri.buildUpon().appendQueryParameter("contextual", policyContextual).appendQueryParameter("entity", "pf");
                    LandingUtils.checkNotNullValue(builder, "URLByContextBuilder(\n   \u2026ATION_ENTITY_KEY, entity)");
                    Uri policyUri = com.facebook.appevents.internal.d.a(com.facebook.appevents.internal.d.a(builder, "invitation_id", contextualParameters.getInvitationId()), "invitation_flow", contextualParameters.getInvitationFlow()).build();
                    // The policy URL is not opened directly. Its string form becomes the url query
                    // parameter of a registration /policy deep link, and the SafeIntent starts
                    // that deep link.
                    Uri registrationUri = new Uri.Builder().scheme("meli").authority("registration").path("/policy").appendQueryParameter("url", policyUri.toString()).build();
                    LandingUtils.checkNotNullValue(registrationUri, "buildBaseRegistrationUri\u2026g())\n            .build()");
                    hubLandingActivity.startActivity(new SafeIntent(hubLandingActivity, registrationUri));
                    return;
                }
                // Flag off: the hub URI builder supplies the base, with path /start_registration,
                // entity pf and the contextual string. The invitation id and flow then go through
                // d.a in the same order as for the policy URL.
                com.facebook.cache.common.d hubUris = hubLandingActivity.hubUris;
                String startContextual = hubLandingActivity.contextual;
                ContextualParameters startParameters = hubLandingActivity.contextualParameters;
                Objects.requireNonNull(hubUris);
                LandingUtils.checkParameterNotNull(startContextual, "contextual");
                LandingUtils.checkParameterNotNull(startParameters, "contextualParameters");
                Uri.Builder startBuilder = hubUris.j().path("/start_registration").appendQueryParameter("entity", "pf").appendQueryParameter("contextual", startContextual);
                LandingUtils.checkNotNullValue(startBuilder, "buildBaseHubUriBuilder()\u2026NTEXTUAL_KEY, contextual)");
                Uri startUri = com.facebook.appevents.internal.d.a(com.facebook.appevents.internal.d.a(startBuilder, "invitation_id", startParameters.getInvitationId()), "invitation_flow", startParameters.getInvitationFlow()).build();
                hubLandingActivity.startActivity(new SafeIntent(hubLandingActivity, startUri));
                // The transition is set right after startActivity so it applies to this launch.
                // finish then removes the landing screen, so pressing back does not return to it.
                hubLandingActivity.overridePendingTransition(R.anim.hub_slide_in_from_right, R.anim.hub_slide_out_to_left);
                hubLandingActivity.finish();
                return;
            // Kind 5: relaunches the liveness activity with the intent it was started with, then
            // finishes the current instance, so the screen restarts with its original extras.
            case 5:
                BaseLivenessActivity baseLivenessActivity = (BaseLivenessActivity) this.target;
                int livenessFlag = BaseLivenessActivity.defaultFlag;
                LandingUtils.checkParameterNotNull(baseLivenessActivity, "this$0");
                baseLivenessActivity.startActivity(baseLivenessActivity.getIntent());
                baseLivenessActivity.finish();
                return;
            // Kind 6: runs the button action stored in the empty-state configuration; only the
            // configuration goes through the not-null check.
            case 6:
                EmptyStateConfiguration emptyStateConfiguration = (EmptyStateConfiguration) this.target;
                LandingUtils.checkParameterNotNull(emptyStateConfiguration, "$configuration");
                emptyStateConfiguration.buttonAction.invoke();
                return;
            // Kind 7: the descriptor's callback is optional; when none is set the click does
            // nothing.
            case 7:
                AbstractSnackbarDescriptor snackbarDescriptor = (SnackbarDescriptor) this.target;
                LandingUtils.checkParameterNotNull(snackbarDescriptor, "this$0");
                Function0 callback = snackbarDescriptor.descriptor.callback;
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
            // Kind 8: records the RETRY event before restarting the download, so the event has
            // already been recorded even if restartDownload throws.
            case 8:
                PDFViewerPresenter pdfViewerPresenter = (PDFViewerPresenter) this.target;
                Objects.requireNonNull(pdfViewerPresenter);
                pdfViewerPresenter.trackEvent(TrackerEvent.RETRY);
                pdfViewerPresenter.restartDownload();
                return;
            // Kind 9: resets the registration screen and then continues the flow, so continueFlow
            // runs from the reset state.
            case 9:
                RegistrationScreen registrationScreen = (RegistrationScreen) this.target;
                int registrationFlag = RegistrationScreen.DEFAULT_FLAG;
                registrationScreen.resetState();
                registrationScreen.continueFlow();
                return;
            // Kind 10: if the congrats model has a redirect target, posts a redirect
            // ActionTriggeredEvent on the event bus before completing; with a null target it only
            // completes. The congrats field is cast to RegiV0Congrats, so any other model type
            // throws here.
            case 10:
                RegiV0CongratsDelegate regiV0CongratsDelegate = (RegiV0CongratsDelegate) this.target;
                String redirectTarget = ((RegiV0Congrats) regiV0CongratsDelegate.congrats).getRedirectTarget();
                if (redirectTarget != null) {
                    regiV0CongratsDelegate.eventBus.post(new ActionTriggeredEvent("redirect", redirectTarget, null, null));
                }
                regiV0CongratsDelegate.complete();
                return;
            // Kind 11: closes identity validation by asking the presenter to handle close_action
            // with false and no extra data; the MVP delegate's presenter must be a
            // RemediesFlowPresenter.
            case 11:
                MvpActivity identityValidationActivity = (BaseIdentityValidationActivity) this.target;
                int identityFlag = BaseIdentityValidationActivity.DEFAULT_FLAG;
                LandingUtils.checkParameterNotNull(identityValidationActivity, "this$0");
                ((RemediesFlowPresenter) identityValidationActivity.mvpDelegate.presenter).handleAction("close_action", false, null);
                return;
            // Kind 12: dismisses the modal held as the target.
            case 12:
                ModalInterface modalInterface = (ModalInterface) this.target;
                LandingUtils.checkParameterNotNull(modalInterface, "$modalInterface");
                modalInterface.dismiss();
                return;
            // Kind 13: same restart as kind 5, for the check step activity: it relaunches with its
            // own intent, then finishes this instance.
            case 13:
                CheckStepActivity checkStepActivity = (CheckStepActivity) this.target;
                int checkStepFlag = CheckStepActivity.DEFAULT_FLAG;
                LandingUtils.checkParameterNotNull(checkStepActivity, "this$0");
                checkStepActivity.startActivity(checkStepActivity.getIntent());
                checkStepActivity.finish();
                return;
            // Kind 14: expands an options list. The visible items are replaced by the full list,
            // actionHidden is set to true, and every row is redrawn. Clearing before addAll stops
            // rows that were already visible from appearing twice; for example, 3 visible of 10
            // full items becomes exactly 10.
            case 14:
                ButtonViewHolder buttonViewHolder = (ButtonViewHolder) this.target;
                int buttonType = ButtonViewHolder.TYPE;
                LandingUtils.checkParameterNotNull(buttonViewHolder, "this$0");
                OptionsAdapter2 adapter = buttonViewHolder.holder.adapter;
                adapter.visibleItems.clear();
                adapter.visibleItems.addAll(adapter.fullItems);
                adapter.actionHidden = true;
                adapter.notifyDataSetChanged();
                return;
            // Kind 15: reports an exit deeplink with empty data to the action listener as a
            // dismissal; with no listener attached, the click is ignored.
            case 15:
                BlankModalFragment blankModalFragment = (BlankModalFragment) this.target;
                AuthTracker blankModalTracker = BlankModalFragment.TRACKER;
                LandingUtils.checkParameterNotNull(blankModalFragment, "this$0");
                ActionCallback actionCallback = blankModalFragment.actionListener;
                if (actionCallback != null) {
                    actionCallback.onActionDismissed(new Linkable(new DeeplinkData("exit", "")));
                    return;
                }
                return;
            // Kind 16: submits the group list challenge.
            case 16:
                GroupListFragment groupListFragment = (GroupListFragment) this.target;
                AuthTracker groupListArgs = GroupListFragment.DEFAULT_ARGS;
                LandingUtils.checkParameterNotNull(groupListFragment, "this$0");
                groupListFragment.submitChallenge();
                return;
            // Kind 17: dismisses the input dialog.
            case 17:
                ModalInputDialogFragment modalInputDialogFragment = (ModalInputDialogFragment) this.target;
                int dialogStyle = ModalInputDialogFragment.DEFAULT_STYLE;
                LandingUtils.checkParameterNotNull(modalInputDialogFragment, "this$0");
                modalInputDialogFragment.dismiss();
                return;
            // Kind 18: submits the options currently selected in the challenge.
            case 18:
                OptionChallengeFragment optionChallengeFragment = (OptionChallengeFragment) this.target;
                AuthTracker optionConfig = OptionChallengeFragment.DEFAULT_CONFIG;
                LandingUtils.checkParameterNotNull(optionChallengeFragment, "this$0");
                optionChallengeFragment.submitSelectedOptions();
                return;
            // Kind 19: posts the adapter's current query to the main view model only when the
            // query is non-empty, so an empty query does nothing. A null adapter takes the
            // throwUninitialized path instead of posting.
            case 19:
                KycOptionListFragment kycOptionListFragment = (KycOptionListFragment) this.target;
                io.reactivex.internal.operators.observable.b kycInstance = KycOptionListFragment.instance;
                LandingUtils.checkParameterNotNull(kycOptionListFragment, "this$0");
                OptionsAdapter optionAdapter = kycOptionListFragment.optionAdapter;
                if (optionAdapter == null) {
                    LandingUtils.throwUninitialized("optionAdapter");
                    throw null;
                }
                if (optionAdapter.query.length() > 0) {
                    MainViewModel mainViewModel = kycOptionListFragment.getMainViewModel();
                    // The adapter field is read a second time rather than reusing the first read,
                    // so it gets its own null check.
                    OptionsAdapter inputAdapter = kycOptionListFragment.optionAdapter;
                    if (inputAdapter != null) {
                        mainViewModel.postInputValue(inputAdapter.query);
                        return;
                    } else {
                        LandingUtils.throwUninitialized("optionAdapter");
                        throw null;
                    }
                }
                return;
            // Kind 20: acts as the back button of the hosting activity. getActivity() is used
            // unchecked, so the fragment must still be attached when clicked.
            case 20:
                ReviewAndConfirmFragment reviewAndConfirmFragment = (ReviewAndConfirmFragment) this.target;
                int reviewFlag = ReviewAndConfirmFragment.DEFAULT_VALUE4;
                reviewAndConfirmFragment.getActivity().onBackPressed();
                return;
            // Kind 21: same back-button behaviour as kind 20, for the review info fragment, with
            // the same need for an attached fragment.
            case 21:
                ReviewInfoFragment reviewInfoFragment = (ReviewInfoFragment) this.target;
                int reviewInfoFlag = ReviewInfoFragment.DEFAULT_VALUE6;
                reviewInfoFragment.getActivity().onBackPressed();
                return;
            // Kind 22: posts an exit linkable with empty data to the shared view model. If the
            // view model is null, the throwUninitialized path is taken under the
            // mSharedChallengeViewModel name and nothing is posted.
            case 22:
                BaseBlockerFragment baseChallengeFragment = (BaseBlockerFragment) this.target;
                int challengeFlag = BaseBlockerFragment.defaultValue;
                LandingUtils.checkParameterNotNull(baseChallengeFragment, "this$0");
                ActionsViewModel actionsViewModel = baseChallengeFragment.sharedViewModel;
                if (actionsViewModel != null) {
                    actionsViewModel.postLinkable(new Linkable(new DeeplinkData("exit", "")));
                    return;
                } else {
                    LandingUtils.throwUninitialized("mSharedChallengeViewModel");
                    throw null;
                }
            // Kind 23: a click on the row flips the checkbox and then fires the checkbox's own
            // click handling, so its listeners react as if it had been tapped. setChecked runs
            // first, so those listeners see the new state.
            case 23:
                MultipleOptionsCheckHolder multipleOptionsCheckHolder = (MultipleOptionsCheckHolder) this.target;
                int holderType = MultipleOptionsCheckHolder.VIEW_TYPE;
                LandingUtils.checkParameterNotNull(multipleOptionsCheckHolder, "this$0");
                CompoundButton compoundButton = multipleOptionsCheckHolder.checkBox;
                compoundButton.setChecked(!compoundButton.isChecked());
                multipleOptionsCheckHolder.checkBox.callOnClick();
                return;
            // Kind 24: sends an exit linkable with empty data through the KYC landing activity's
            // linkable handler.
            case 24:
                KycLandingActivity kycLandingActivity = (KycLandingActivity) this.target;
                int kycCode = KycLandingActivity.DEFAULT_CODE;
                Objects.requireNonNull(kycLandingActivity);
                kycLandingActivity.handleLinkable(new Linkable(new DeeplinkData("exit", "")));
                return;
            // Kind 25: toggles one day on a schedule card. The widget's callback must be a
            // ScheduleCardWidget. The day's position indexes that card's dayWidgets, and the
            // card's delegate is then told the card id and the day id. Only the widget state is
            // set here; the card model's selected days are read, not changed.
            case 25:
                DayItemWidget dayItemWidget = (DayItemWidget) this.target;
                WidgetCallback widgetCallback = dayItemWidget.callback;
                Objects.requireNonNull(dayItemWidget.dayItemModel);
                int position = dayItemWidget.dayItemModel.getPosition();
                ScheduleCardWidget scheduleCardWidget = (ScheduleCardWidget) widgetCallback;
                DayItemWidget selectedDayWidget = (DayItemWidget) scheduleCardWidget.dayWidgets.get(position);
                String dayId = selectedDayWidget.getDayItemModel().getId();
                // A day whose id is already in selectedDays becomes normal; any other day becomes
                // selected. For example, tapping a day not yet chosen sets it to selected.
                selectedDayWidget.setState(scheduleCardWidget.model.getSelectedDays().contains(dayId) ? "normal" : "selected");
                scheduleCardWidget.delegate.onDayStateChanged(scheduleCardWidget.model.getId(), dayId);
                return;
            // Kind 26: asks the owning card's delegate to remove this time range, passing the card
            // id and this widget's id. The listener must be a ScheduleCardWidget; with no
            // listener, nothing happens.
            case 26:
                TimeRangeWidget timeRangeWidget = (TimeRangeWidget) this.target;
                Lazy availableHours = TimeRangeWidget.availableHours;
                LandingUtils.checkParameterNotNull(timeRangeWidget, "this$0");
                TimeRangeListener listener = timeRangeWidget.getListener();
                if (listener != null) {
                    ScheduleCardWidget rangeCardWidget = (ScheduleCardWidget) listener;
                    rangeCardWidget.delegate.onRangeRemoved(rangeCardWidget.model.getId(), timeRangeWidget.getWidgetId());
                    return;
                }
                return;
            // Kind 27: the target's field c must hold a LogoFragment, which is asked to request
            // storage permission.
            case 27:
                b0 listenerHolder = (b0) this.target;
                int logoFlag = LogoWidget.DEFAULT_VALUE;
                LogoFragment logoFragment = (LogoFragment) listenerHolder.c;
                int logoKey = LogoFragment.DEFAULT_KEY;
                logoFragment.requestStoragePermission();
                return;
            // Kind 28: passes the detail view's itemId to method e of its click listener, which
            // must be a com.google.firebase.components.a or the cast fails.
            case 28:
                DetailView detailView = (DetailView) this.target;
                ((com.google.firebase.components.a) detailView.clickListener).e(detailView.itemId);
                return;
            // Any kind outside 0 to 28 lands here and closes the onboarding status screen, so the
            // target must then be an OnBoardingStatusActivity.
            default:
                OnBoardingStatusActivity onBoardingStatusActivity = (OnBoardingStatusActivity) this.target;
                int statusFlag = OnBoardingStatusActivity.DEFAULT_VALUE;
                LandingUtils.checkParameterNotNull(onBoardingStatusActivity, "this$0");
                onBoardingStatusActivity.finish();
                return;
        }
    }

    /**
     * Takes the target first and the kind second. Nothing checks here that the target suits the
     * kind, so a mismatch shows up only on the first click.
     */
    public SwitchClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
