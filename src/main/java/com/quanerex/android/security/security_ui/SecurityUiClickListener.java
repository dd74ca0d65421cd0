/*
 * Dispatches clicks for several unrelated screens through one listener: type picks the branch, and
 * target is cast to that branch's host, so a mismatched pair throws ClassCastException on click.
 * The two security branches track a recommendation confirmation or a mixed-use survey answer with
 * the same enrollment and OS-lock data. They then change fallback or enrollment settings through
 * ScreenLockInformationProvider. The other branches start QR enrollment reauthentication, close
 * the QR success screens, dismiss LMS dialogs, or open an option dialog for a notification
 * settings row.
 */
package com.quanerex.android.security.security_ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.quanerex.android.security.security_ui.track.SecurityUiTracker;
import com.quanerex.android.security.native_reauth.ReauthProvider;
import com.quanerex.android.commons.utils.intent.SafeIntent;
import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.security.native_reauth.domain.OperationInformation;
import com.quanerex.android.security.security_preferences.SecurityPreferences;
import com.quanerex.android.security.security_preferences.track.EnrollmentType;
import com.quanerex.android.security.security_ui.presentation.recommendation.RecommendationsPppActivity;
import com.quanerex.android.security.security_ui.presentation.recommendation.RecommendationsPppPresenter;
import com.quanerex.android.security.security_ui.provider.ScreenLockInformationProvider;
import com.quanerex.android.security.security_ui.securityblocker.BlockerModePresenter;
import com.quanerex.android.security.security_ui.securityblocker.SecurityBlockerMixedUseSurveyActivity;
import com.quanerex.android.security.security_ui.securityblocker.SurveyReason;
import com.quanerex.android.security_two_fa.totpinapp.mvvm.view.QrEnrollmentActivity;
import com.quanerex.android.security_two_fa.totpinapp.mvvm.view.QrEnrollmentSuccessActivity;
import com.quanerex.android.security_two_fa.totpinapp.mvvm.view.QrWebConformitySuccessActivity;
import com.quanerex.android.security_two_fa.totpinapp.mvvm.viewmodel.QrEnrollmentViewModel;
import com.quanerex.android.security_two_fa.totpinapp.tracking.EnrollmentActionsTrack;
import com.quanerex.android.security_two_fa.totpinapp.tracking.SuccessConformityActionsTrack;
import com.quanerex.android.security_two_fa.totpinapp.tracking.SuccessEnrollmentActionsTrack;
import com.quanerex.android.webkitlms.lms.web.presentation.dialog.LmsAlertDialog;
import com.quanerex.android.webkitlms.lms.web.presentation.dialog.LmsBackQuitDialog;
import com.quanerex.notificationcenter.settings.NotificationSettingsActivity;
import com.quanerex.notificationcenter.settings.PreferenceOptionDialog;
import com.quanerex.notificationcenter.settings.list.MultipleChoiceClickListener;
import com.quanerex.notificationcenter.settings.list.PreferenceViewHolder;
import com.quanerex.notificationcenter.settings.model.PreferenceItem;

import java.util.Objects;

public final class SecurityUiClickListener implements View.OnClickListener {
    /**
     * Values 0 to 8 have their own cases; any other value opens the preference option dialog.
     */
    public final int type;
    public final Object target;

    public SecurityUiClickListener(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        // Used for enrollment_status in the survey branch; the recommendation branch writes the
        // same literal itself.
        final String enabled = "enabled";
        switch (this.type) {
            case 0: {
                ((MultipleSessionsShieldActivity)this.target).openLoginScreen();
                return;
            }
            case 1: {
                final RecommendationsPppActivity recommendationsPppActivity = (RecommendationsPppActivity)this.target;
                final RecommendationsPppPresenter presenter = recommendationsPppActivity.presenter2;
                final SecurityUiTracker tracker = presenter.tracker;
                final ScreenLockInformationProvider screenLockInformationProvider = presenter.provider;
                final String scenery = (String)presenter.scenery;
                Objects.requireNonNull(tracker);
                final boolean fallbackEnabled = screenLockInformationProvider.isFlowLockEnabled();
                final boolean faceTecEnrolled = screenLockInformationProvider.isFaceTecAvailable();
                // Counts as enrolled when the flow lock is enabled or FaceTec is available; for
                // example, flow lock off and FaceTec on gives enrollment_status enabled.
                final boolean enrolled = fallbackEnabled || faceTecEnrolled;
                final boolean biometricAvailable = screenLockInformationProvider.hasBiometrics();
                final boolean basicScreenLockAvailable = screenLockInformationProvider.hasDeviceScreenLock();
                final long currentSeconds = System.currentTimeMillis() / 1000L;
                // The confirmation is tracked as a view carrying enrollment_status, os_status and
                // scenario.
                final TrackBuilder trackView = Melidata2.trackView("/screenlock/recommendation/ok");
                final TrackBuilder trackBuilder = trackView;
                final String s = "enrollment_status";
                String s2;
                if (enrolled) {
                    s2 = "enabled";
                }
                else {
                    s2 = "disabled";
                }
                trackBuilder.withData(s, s2);
                // os_status takes the first match. A device with both biometrics and a basic
                // screen lock reports biometrics, and none is sent only when it has neither.
                if (biometricAvailable) {
                    trackView.withData("os_status", "biometrics");
                }
                else if (basicScreenLockAvailable) {
                    trackView.withData("os_status", "basic_screenlock");
                }
                else {
                    trackView.withData("os_status", "none");
                }
                trackView.withData("scenario", scenery);
                trackView.send();
                // The literal is the receiver, so a null scenery matches neither scenario and only
                // the tracking runs. scenario_2_retry disallows fallback, and scenario_4 turns
                // enrollment off with the no-FaceTec-authorization type.
                if ("scenario_2_retry".equals((String)presenter.scenery)) {
                    presenter.provider.setFallbackAllowed(false);
                }
                else if ("scenario_4".equals((String)presenter.scenery)) {
                    final ScreenLockInformationProvider provider = presenter.provider;
                    Objects.requireNonNull(provider);
                    provider.updateEnrollment(false, EnrollmentType.DISABLED_FALLBACK_WITHOUT_FACETEC_AUTHORIZATION);
                }
                ((RecommendationsPppActivity)presenter.hostActivity).finishWithResult(-1);
                return;
            }
            case 2: {
                final SecurityBlockerMixedUseSurveyActivity securityBlockerMixedUseSurveyActivity = (SecurityBlockerMixedUseSurveyActivity)this.target;
                final BlockerModePresenter presenter = securityBlockerMixedUseSurveyActivity.blockerPresenter;
                final SurveyReason reason = securityBlockerMixedUseSurveyActivity.reason;
                final SecurityUiTracker tracker = presenter.tracker;
                final ScreenLockInformationProvider screenLockInformationProvider = presenter.provider;
                // reason must be non-null: toString runs before any tracking, so a null reason
                // throws before the event is sent.
                final String optionSelected = reason.toString();
                Objects.requireNonNull(tracker);
                final boolean fallbackEnabled = screenLockInformationProvider.isFlowLockEnabled();
                final boolean faceTecEnrolled = screenLockInformationProvider.isFaceTecAvailable();
                final boolean enrolled = fallbackEnabled || faceTecEnrolled;
                final boolean biometricAvailable = screenLockInformationProvider.hasBiometrics();
                final boolean basicScreenLockAvailable = screenLockInformationProvider.hasDeviceScreenLock();
                final long currentSeconds = System.currentTimeMillis() / 1000L;
                // Uses the same enrollment and os_status rules as the recommendation branch, sent
                // as an event rather than a view, plus the chosen option.
                final TrackBuilder trackEvent = Melidata2.trackEvent("/screenlock/mixed_use_survey/response");
                trackEvent.withData("enrollment_status", enrolled ? enabled : "disabled");
                if (biometricAvailable) {
                    trackEvent.withData("os_status", "biometrics");
                }
                else if (basicScreenLockAvailable) {
                    trackEvent.withData("os_status", "basic_screenlock");
                }
                else {
                    trackEvent.withData("os_status", "none");
                }
                trackEvent.withData("option_selected", optionSelected);
                trackEvent.send();
                // The survey is marked answered for every reason, before the branch below.
                presenter.provider.setSurveyPending(false);
                // Only CONVENIENCE and USER_TRUSTS_APP keep the fallback; they hide the survey and
                // store the answer time. Every other reason disallows fallback and opens
                // recommendations with scenario_2.
                if (reason != SurveyReason.CONVENIENCE && reason != SurveyReason.USER_TRUSTS_APP) {
                    presenter.provider.setFallbackAllowed(false);
                    ((SecurityBlockerMixedUseSurveyActivity)presenter.activity2).openRecommendations("scenario_2");
                }
                else {
                    final SecurityBlockerMixedUseSurveyActivity surveyActivity = (SecurityBlockerMixedUseSurveyActivity)presenter.activity2;
                    surveyActivity.showLoading(false);
                    surveyActivity.surveyView.hide();
                    final String userId = presenter.provider.getUserId();
                    // Without a user id no timestamp is stored; the stored value is in epoch
                    // milliseconds.
                    if (userId != null) {
                        final SecurityPreferences securityPreferences = SecurityPreferences.instance;
                        Objects.requireNonNull(securityPreferences);
                        // Remember per user when the fallback-disable question was last answered
                        securityPreferences.putLongFor("user.ask.fallback.disable.lastCheck.{0}", userId, System.currentTimeMillis());
                    }
                }
                return;
            }
            case 3: {
                final QrEnrollmentActivity qrEnrollmentActivity = (QrEnrollmentActivity)this.target;
                final QrEnrollmentViewModel viewModel = qrEnrollmentActivity.viewModel;
                // An unset view model ends the click through throwUninitialized, and the throw
                // null after it stops execution even if that call returns, so trackAction never
                // receives null.
                if (viewModel == null) {
                    LandingUtils.throwUninitialized("viewModel");
                    throw null;
                }
                // ACTIVATE is tracked before reauthentication starts for the qr_enrollment
                // operation with request code 1.
                viewModel.trackAction(qrEnrollmentActivity.transactionId, qrEnrollmentActivity.clientId, EnrollmentActionsTrack.ACTIVATE);
                final OperationInformation operationInformation = new OperationInformation("qr_enrollment");
                new ReauthProvider().startReauth(qrEnrollmentActivity, operationInformation, 1);
                return;
            }
            case 4: {
                final QrEnrollmentSuccessActivity qrEnrollmentSuccessActivity = (QrEnrollmentSuccessActivity)this.target;
                LandingUtils.checkParameterNotNull(qrEnrollmentSuccessActivity, "this$0");
                // equalsNullSafe accepts a null clientId, which takes the else path.
                // enrollment_on_scan tracks RESCAN and only finishes; any other client tracks
                // UNDERSTOOD and opens the callback URI before finishing.
                if (LandingUtils.equalsNullSafe(qrEnrollmentSuccessActivity.clientId, "enrollment_on_scan")) {
                    qrEnrollmentSuccessActivity.trackEnrollmentAction(SuccessEnrollmentActionsTrack.RESCAN);
                    qrEnrollmentSuccessActivity.finish();
                }
                else {
                    qrEnrollmentSuccessActivity.trackEnrollmentAction(SuccessEnrollmentActionsTrack.UNDERSTOOD);
                    final SafeIntent safeIntent = new SafeIntent(qrEnrollmentSuccessActivity, Uri.parse(qrEnrollmentSuccessActivity.callback));
                    // If the callback's target is already in the task, CLEAR_TOP removes the
                    // activities above it instead of stacking another copy.
                    safeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    qrEnrollmentSuccessActivity.startActivity(safeIntent);
                    qrEnrollmentSuccessActivity.finish();
                }
                return;
            }
            case 5: {
                final QrWebConformitySuccessActivity qrWebConformitySuccessActivity = (QrWebConformitySuccessActivity)this.target;
                LandingUtils.checkParameterNotNull(qrWebConformitySuccessActivity, "this$0");
                // The UNDERSTOOD value is tracked before the conformity screen closes.
                qrWebConformitySuccessActivity.trackConformitySuccess(SuccessConformityActionsTrack.UNDERSTOOD.getValue());
                qrWebConformitySuccessActivity.finish();
                return;
            }
            case 6: {
                final LmsAlertDialog lmsAlertDialog3 = (LmsAlertDialog)this.target;
                LandingUtils.checkParameterNotNull(lmsAlertDialog3, "this$0");
                final AppCompatDialog dialog3 = lmsAlertDialog3.dialog;
                // A null dialog makes the click do nothing; cases 7 and 8 follow the same rule.
                if (dialog3 != null) {
                    dialog3.dismiss();
                }
                return;
            }
            case 7: {
                // Casts to LmsBackQuitDialog but reads the dialog field it inherits from
                // LmsAlertDialog, so dismissal works as in cases 6 and 8.
                final LmsAlertDialog lmsAlertDialog2 = (LmsBackQuitDialog)this.target;
                LandingUtils.checkParameterNotNull(lmsAlertDialog2, "this$0");
                final AppCompatDialog dialog2 = lmsAlertDialog2.dialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
                return;
            }
            case 8: {
                final LmsAlertDialog lmsAlertDialog = (LmsAlertDialog)this.target;
                LandingUtils.checkParameterNotNull(lmsAlertDialog, "this$0");
                final AppCompatDialog dialog = lmsAlertDialog.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            default: {
                final PreferenceViewHolder preferenceViewHolder = (PreferenceViewHolder)this.target;
                final int defaultInt3 = PreferenceViewHolder.defaultValue;
                LandingUtils.checkParameterNotNull(preferenceViewHolder, "this$0");
                final MultipleChoiceClickListener clickListener = preferenceViewHolder.multipleChoicePreferenceClickListener;
                // Both the click listener and the bound item must be set before the row is
                // clicked; if either is missing, throwUninitialized throws.
                if (clickListener == null) {
                    LandingUtils.throwUninitialized("multipleChoicePreferenceClickListener");
                    throw null;
                }
                final PreferenceItem preferenceItem = preferenceViewHolder.mPreferenceItem;
                if (preferenceItem == null) {
                    LandingUtils.throwUninitialized("preferenceItem");
                    throw null;
                }
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1), and that value is
                // passed on unchanged.
                final int adapterPosition = preferenceViewHolder.getAdapterPosition();
                // The listener is cast to NotificationSettingsActivity, so only that activity can
                // be the registered listener here. It also serves as the dialog's presenter and
                // owns the fragment manager used to show it.
                final NotificationSettingsActivity activity = (NotificationSettingsActivity)clickListener;
                final PreferenceOptionDialog optionDialog = new PreferenceOptionDialog();
                final Bundle bundle = new Bundle();
                // Item and position go in the fragment arguments; putSerializable requires
                // PreferenceItem to be Serializable.
                bundle.putSerializable("item", preferenceItem);
                bundle.putInt("position", adapterPosition);
                optionDialog.setArguments(bundle);
                optionDialog.preferencesPresenter = activity;
                // getTag is null on a new fragment, so the dialog is shown without a tag.
                optionDialog.show(activity.getSupportFragmentManager(), optionDialog.getTag());
                return;
            }
        }
    }
}
