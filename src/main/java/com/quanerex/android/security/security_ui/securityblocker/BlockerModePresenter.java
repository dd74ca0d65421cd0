/*
 * Drives four blocker screens from one presenter class. Each constructor fixes mode to match the
 * activity type it accepts. startFlow decides whether a face check comes first. completeFlow then
 * fills the screen's views, wires click listeners with action codes, updates provider flags and
 * sends tracking for that mode. handleAskAnswer serves the mixed-use ask screen.
 */
package com.quanerex.android.security.security_ui.securityblocker;

import com.quanerex.android.security.security_ui.track.SecurityUiTracker;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.andesui.textview.AndesTextView;
import com.quanerex.android.commons.utils.intent.SafeIntent;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.remedy.data.repositories.RemedyDataRepository;
import com.quanerex.android.security.security_preferences.api.FaceStatusRepository;
import com.quanerex.android.security.security_ui.OperationPreferences;
import com.quanerex.android.security.security_ui.data.remote.RemoteConfig;
import com.quanerex.android.security.security_ui.provider.ScreenLockInformationProvider;

public class BlockerModePresenter extends ScreenLockOnboardingBlocker {

    /**
     * Kept as the base type; each mode branch casts it back to the concrete type its constructor
     * took, so mode and activity type must stay paired or the casts fail.
     */
    public final SecurityBlockerActivity activity2;
    /**
     * 0 auto-enroll, 1 congrats, 2 mixed-use ask, 3 mixed-use survey; set once by a constructor
     * and read by startFlow and completeFlow to pick a branch.
     */
    public final int mode;

    public BlockerModePresenter(SecurityBlockerCongratsActivity activity, ScreenLockInformationProvider screenLockInformationProvider, int flowType, String source, String flowName, SecurityUiTracker tracker, OperationPreferences operationPreferences, RemedyDataRepository remedyRepository, RemoteConfig remoteConfig) {
        // Only the auto-enroll constructor supplies a FaceStatusRepository; the other three pass
        // null.
        super(activity, screenLockInformationProvider, flowType, source, flowName, tracker, operationPreferences, remedyRepository, null, remoteConfig);
        mode = 1;
        // Assigned after super, so it replaces any value the superclass constructor left in
        // flowName.
        this.flowName = "activate_security_success";
        activity2 = activity;
    }

    public BlockerModePresenter(SecurityBlockerAutoenrollActivity activity, ScreenLockInformationProvider screenLockInformationProvider, int flowType, String source, String flowName, SecurityUiTracker tracker, OperationPreferences operationPreferences, RemedyDataRepository remedyRepository, FaceStatusRepository faceStatusRepository, RemoteConfig remoteConfig) {
        super(activity, screenLockInformationProvider, flowType, source, flowName, tracker, operationPreferences, remedyRepository, faceStatusRepository, remoteConfig);
        mode = 0;
        this.flowName = "activate_security_success";
        activity2 = activity;
    }

    public BlockerModePresenter(SecurityBlockerMixedUseSurveyActivity activity, ScreenLockInformationProvider screenLockInformationProvider, int flowType, String source, String flowName, SecurityUiTracker tracker, OperationPreferences operationPreferences, RemedyDataRepository remedyRepository, RemoteConfig remoteConfig) {
        super(activity, screenLockInformationProvider, flowType, source, flowName, tracker, operationPreferences, remedyRepository, null, remoteConfig);
        // Unlike the other three constructors, this one keeps flowName as the superclass
        // constructor set it.
        mode = 3;
        activity2 = activity;
    }

    public BlockerModePresenter(SecurityBlockerMixedUseAskActivity activity, ScreenLockInformationProvider screenLockInformationProvider, int flowType, String source, String flowName, SecurityUiTracker tracker, OperationPreferences operationPreferences, RemedyDataRepository remedyRepository, RemoteConfig remoteConfig) {
        super(activity, screenLockInformationProvider, flowType, source, flowName, tracker, operationPreferences, remedyRepository, null, remoteConfig);
        mode = 2;
        this.flowName = "activate_security_success";
        activity2 = activity;
    }

    /**
     * Only auto-enroll mode may run a face check first; every other mode goes straight to
     * completeFlow.
     */
    public final void startFlow() {
        switch (mode) {
            case 0:
                flowName = "auto_enroll";
                // Both pre-onboarding and the provider's face-status check must be true for the
                // face check to run; if either is false, completeFlow runs at once.
                if (shouldShowPreOnboarding() && provider.shouldCheckFaceStatus()) {
                    runFaceCheck();
                } else {
                    completeFlow();
                }
                break;
            default:
                completeFlow();
                break;
        }
    }

    /**
     * Renders the screen for the current mode and ends each branch with tracking: a view-tracking
     * call in modes 0 and 1, a direct event in modes 2 and 3.
     */
    @Override
    public void completeFlow() {
        switch (mode) {
            case 0:
                // When FaceTec is available for pre-onboarding, the reauth shield opens and
                // nothing below is drawn; its result returns with request code 637 through
                // onActivityResult.
                if (shouldShowPreOnboarding() && provider.isFaceTecAvailable()) {
                    ((SecurityBlockerAutoenrollActivity) activity2).launchReauthShield();
                } else {
                    // The flag is static; launchReauthShield and the no-security reauth action set
                    // it, and onDestroy clears it. While it is true, the blocker is not marked as
                    // shown here.
                    if (!SecurityBlockerActivity.reauthShieldActive) {
                        markBlockerShown(true);
                    }

                    // Screen lock type 11 selects the re-enrollment layout with help, confirm and
                    // cancel buttons; any other type gets the single-button auto-enroll layout.
                    final boolean isReEnrollment = screenLockType == 11;
                    if (isReEnrollment) {
                        flowName = "flow_enrollment";
                        String customMessage = "";
                        // A non-zero string resource id wins over the plain actionText extra; both
                        // are filled in by SecurityBlockerActivity.onCreate.
                        if (((SecurityBlockerAutoenrollActivity) activity2).actionTextRes != 0) {
                            customMessage = ((SecurityBlockerAutoenrollActivity) activity2).getString(((SecurityBlockerAutoenrollActivity) activity2).actionTextRes);
                        } else {
                            customMessage = ((SecurityBlockerAutoenrollActivity) activity2).actionText;
                        }
                        // The chosen text is formatted into the description string as its
                        // argument.
                        final String text = ((SecurityBlockerAutoenrollActivity) activity2).getString(R.string.security_ui_flow_enrollment_description_ml, customMessage);
                        ((SecurityBlockerAutoenrollActivity) activity2).binding.headerImage.setVisibility(View.VISIBLE);
                        ((SecurityBlockerAutoenrollActivity) activity2).binding.titleText.setText(R.string.security_ui_flow_enrollment_with_title);
                        ((SecurityBlockerAutoenrollActivity) activity2).binding.descriptionText.setVisibility(View.VISIBLE);
                        ((SecurityBlockerAutoenrollActivity) activity2).binding.descriptionText.setText(text);
                        ((SecurityBlockerAutoenrollActivity) activity2).binding.helpButton.setVisibility(View.VISIBLE);
                        ((SecurityBlockerAutoenrollActivity) activity2).binding.helpButton.setText(((SecurityBlockerAutoenrollActivity) activity2).getString(R.string.security_ui_flow_enrollment_with_why_title));
                        ((SecurityBlockerAutoenrollActivity) activity2).binding.helpButton.setOnClickListener(new AutoenrollClickListener((SecurityBlockerAutoenrollActivity) activity2, 1));
                        ((SecurityBlockerAutoenrollActivity) activity2).binding.primaryButton.setVisibility(View.VISIBLE);
                        ((SecurityBlockerAutoenrollActivity) activity2).binding.primaryButton.setText(((SecurityBlockerAutoenrollActivity) activity2).getString(R.string.security_ui_button_understood));
                        ((SecurityBlockerAutoenrollActivity) activity2).binding.primaryButton.setOnClickListener(new AutoenrollClickListener((SecurityBlockerAutoenrollActivity) activity2, 2));
                        ((SecurityBlockerAutoenrollActivity) activity2).binding.cancelButton.setVisibility(View.VISIBLE);
                        // Same rule as the description: resource id first, else the string. Code 3
                        // on the cancel button finishes with RESULT_CANCELED, while codes 1 and 2
                        // above track help and confirm enrollment.
                        String customCancelText = ((SecurityBlockerAutoenrollActivity) activity2).fallbackTextRes != 0 ? ((SecurityBlockerAutoenrollActivity) activity2).getString(((SecurityBlockerAutoenrollActivity) activity2).fallbackTextRes) : ((SecurityBlockerAutoenrollActivity) activity2).fallbackText;
                        ((SecurityBlockerAutoenrollActivity) activity2).binding.cancelButton.setText(customCancelText);
                        ((SecurityBlockerAutoenrollActivity) activity2).binding.cancelButton.setOnClickListener(new AutoenrollClickListener((SecurityBlockerAutoenrollActivity) activity2, 3));
                    } else {
                        // Code 4 on this layout's primary button reaches AutoenrollClickListener's
                        // default and calls startOnboarding; the description, help and cancel
                        // views are hidden.
                        flowName = "auto_enroll";
                        ((SecurityBlockerAutoenrollActivity) activity2).binding.headerImage.setVisibility(View.VISIBLE);
                        ((SecurityBlockerAutoenrollActivity) activity2).binding.titleText.setText(R.string.security_ui_onboarding_with_title);
                        ((SecurityBlockerAutoenrollActivity) activity2).binding.descriptionText.setVisibility(View.GONE);
                        ((SecurityBlockerAutoenrollActivity) activity2).binding.helpButton.setVisibility(View.GONE);
                        ((SecurityBlockerAutoenrollActivity) activity2).binding.primaryButton.setVisibility(View.VISIBLE);
                        ((SecurityBlockerAutoenrollActivity) activity2).binding.primaryButton.setText(((SecurityBlockerAutoenrollActivity) activity2).getString(R.string.security_ui_use_cell_phone_security_button));
                        ((SecurityBlockerAutoenrollActivity) activity2).binding.primaryButton.setOnClickListener(new AutoenrollClickListener((SecurityBlockerAutoenrollActivity) activity2, 4));
                        ((SecurityBlockerAutoenrollActivity) activity2).binding.cancelButton.setVisibility(View.GONE);
                    }
                    // Runs after either layout, so the tracked name is the flowName just set:
                    // "flow_enrollment" or "auto_enroll".
                    trackBlockerView(flowName);
                }
                break;
            case 1:

                final SecurityBlockerCongratsActivity context = (SecurityBlockerCongratsActivity) activity2;
                markBlockerShown(false);
                // Captured before blockerType is rewritten below, so the continue-button choice
                // still sees the original type.
                final boolean flowEnrollment = context.blockerType == 12;
                // Each branch normalises blockerType: 12 or 13 becomes 13; 14, 15, 19 or 20
                // becomes 15; any other value becomes 10.
                if (flowEnrollment || context.blockerType == 13) {
                    ((SecurityBlockerCongratsActivity) activity2).binding.titleText.setText(R.string.security_ui_flow_enrollment_without_congrats_title);
                    ((SecurityBlockerCongratsActivity) activity2).binding.descriptionText.setText(R.string.security_ui_flow_enrollment_without_congrats_description);
                    ((SecurityBlockerCongratsActivity) activity2).blockerType = 13;
                    ((SecurityBlockerCongratsActivity) activity2).blockerPresenter.provider.setEnrollmentConfirmed(true);
                } else if (context.blockerType == 14 || context.blockerType == 19 || context.blockerType == 20 || context.blockerType == 15) {
                    ((SecurityBlockerCongratsActivity) activity2).binding.titleText.setText(R.string.security_ui_mixed_use_congrats_title);
                    ((SecurityBlockerCongratsActivity) activity2).binding.descriptionText.setVisibility(View.GONE);
                    ((SecurityBlockerCongratsActivity) activity2).blockerType = 15;
                } else {
                    ((SecurityBlockerCongratsActivity) activity2).binding.titleText.setText(R.string.security_ui_onboarding_without_congrats_title);
                    ((SecurityBlockerCongratsActivity) activity2).binding.descriptionText.setVisibility(View.GONE);

                    // Types 9 and 10 enable locks and confirm enrollment, and any other type in
                    // this branch is only marked as activated. For example, type 9 sets both flags
                    // and becomes 10, and its continue button then starts onboarding.
                    if (((SecurityBlockerCongratsActivity) activity2).blockerType == 9 || ((SecurityBlockerCongratsActivity) activity2).blockerType == 10) {
                        ScreenLockOnboardingBlocker presenter = ((SecurityBlockerCongratsActivity) activity2).blockerPresenter;
                        presenter.provider.setLocksEnabled(true);
                        presenter.provider.setEnrollmentConfirmed(true);
                    } else {
                        ((SecurityBlockerCongratsActivity) activity2).blockerPresenter.provider.markSecurityActivated();
                    }
                    ((SecurityBlockerCongratsActivity) activity2).blockerType = 10;
                }

                // blockerType is 10 only after the last branch above, where flowEnrollment is
                // false, so only that branch gets code 0 (startOnboarding). The other two get code
                // 1, which finishes with -1, Activity.RESULT_OK.
                if (10 == ((SecurityBlockerCongratsActivity) activity2).blockerType && !flowEnrollment) {

                    ((SecurityBlockerCongratsActivity) activity2).binding.continueButton.setOnClickListener(new CongratsClickListener((SecurityBlockerCongratsActivity) activity2, 0));
                } else {
                    ((SecurityBlockerCongratsActivity) activity2).binding.continueButton.setOnClickListener(new CongratsClickListener((SecurityBlockerCongratsActivity) activity2, 1));
                }
                trackBlockerView(flowName);
                break;
            case 2:
                // The ask screen only sends an event that the tracker builds from the provider and
                // "scenario_2"; its answers arrive later through handleAskAnswer.
                tracker.F(provider, "scenario_2").send();
                break;
            default:
                final boolean biometricEnabled = provider.isAppLockEnabled();
                final boolean screenLockEnabled = provider.isFlowLockEnabled();
                // enrollment_status is "enabled" when either the app lock or the flow lock is on.
                final boolean enrolled = biometricEnabled || screenLockEnabled;
                final boolean hasBiometrics = provider.hasBiometrics();
                final boolean hasScreenLock = provider.hasDeviceScreenLock();
                final long timestampSeconds = System.currentTimeMillis() / 1000L;
                final TrackBuilder builder = Melidata2.trackView("/screenlock/mixed_use_survey");
                builder.withData("enrollment_status", enrolled ? "enabled" : "disabled");
                // os_status takes the strongest capability: biometrics, then a device screen lock,
                // then none. For example, a device with a screen lock but no biometrics reports
                // "basic_screenlock".
                if (hasBiometrics) {
                    builder.withData("os_status", "biometrics");
                } else if (hasScreenLock) {
                    builder.withData("os_status", "basic_screenlock");
                } else {
                    builder.withData("os_status", "none");
                }
                builder.send();
                break;
        }
    }

    /**
     * MixedUseAskClickListener calls this with true for choice 0 and false for any other choice.
     */
    public void handleAskAnswer(boolean hasExploredMixedUse) {
        if (hasExploredMixedUse) {
            // A yes answer records the exploration and opens congrats, which finishes the ask
            // screen.
            provider.setMixedUseExplored(true);
            ((SecurityBlockerMixedUseAskActivity) activity2).openCongrats();
        } else {
            final SecurityBlockerMixedUseAskActivity askActivity = (SecurityBlockerMixedUseAskActivity) activity2;
            // A no answer opens the survey for result with request code 5001. Last intent, blocker
            // type and flow id are passed as extras so the survey's onCreate restores the same
            // fields. The result returns through SecurityBlockerActivity.onActivityResult to the
            // presenter.
            final Intent intent = new SafeIntent(askActivity.getApplicationContext(), Uri.parse("security-ui://blocker-mixed-use-survey"));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("last.intent", askActivity.lastIntent);
            intent.putExtra("type.blocker", askActivity.blockerType);
            intent.putExtra("flowId.text", askActivity.flowId);
            askActivity.startActivityForResult(intent, 5001);
        }
    }

}
