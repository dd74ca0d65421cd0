/*
 * Maps button clicks on the no-security blocker screen to one of five actions picked by an integer
 * fixed at construction: retry the face check, show help, cancel, start reauthentication, or
 * dismiss with tracking. Each action works through SecurityBlockerNoSecurityActivity, its
 * presenter and the presenter's provider. The exits go through finishWithResult, so the stored
 * last intent is relaunched before the screen closes.
 */
package com.quanerex.android.security.security_ui.securityblocker;

import com.quanerex.android.security.security_ui.track.SecurityUiTracker;
import android.view.View;
import android.widget.FrameLayout;

import com.tortadex.driver.R;
import com.quanerex.android.security.native_reauth.ReauthProvider;
import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.security.native_reauth.domain.OperationInformation;
import com.quanerex.android.security.security_preferences.ScreenLockManager;
import com.quanerex.android.security.security_ui.presentation.recommendation.RecommendationsPppPresenter;
import com.quanerex.android.security.security_ui.provider.ScreenLockInformationProvider;

public final class NoSecurityClickListener implements View.OnClickListener {

    public final SecurityBlockerNoSecurityActivity activity;

    public NoSecurityClickListener(SecurityBlockerNoSecurityActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 to 3 are matched exactly; any other value runs the dismiss path.
        switch (this.actionType) {
            case 0:
                // Retry hides the error view and restores the content before rerunning the face
                // check.
                SecurityBlockerNoSecurityActivity securityBlockerNoSecurityActivity = this.activity;
                ((FrameLayout) securityBlockerNoSecurityActivity.binding.errorContainer).setVisibility(View.GONE);
                securityBlockerNoSecurityActivity.binding.contentContainer.setVisibility(View.VISIBLE);
                securityBlockerNoSecurityActivity.blockerPresenter.runFaceCheck();
                return;
            case 1:
                SecurityBlockerNoSecurityActivity securityBlockerNoSecurityActivity2 = this.activity;
                // The tap is tracked as "help" before the dialog opens.
                securityBlockerNoSecurityActivity2.blockerPresenter.trackBlockerView("help");
                securityBlockerNoSecurityActivity2.showInfoDialog(R.string.security_ui_onboarding_without_why_title, R.string.security_ui_flow_enrollment_without_description_dialog);
                return;
            case 2:
                SecurityBlockerActivity securityBlockerActivity = this.activity;
                // 0 is Activity.RESULT_CANCELED.
                securityBlockerActivity.finishWithResult(0);
                return;
            case 3:
                SecurityBlockerNoSecurityActivity securityBlockerNoSecurityActivity3 = this.activity;
                // Setting the static flag before reauth starts makes auto-enroll completeFlow skip
                // markBlockerShown until a blocker's onDestroy clears the flag.
                SecurityBlockerActivity.reauthShieldActive = true;
                RecommendationsPppPresenter recommendationsPppPresenter = securityBlockerNoSecurityActivity3.blockerPresenter;
                // Reauth starts on the presenter's host activity with request code 463, so its
                // result returns through SecurityBlockerActivity.onActivityResult to the
                // presenter.
                OperationInformation operationInformation = new OperationInformation("no_biometric_on_basic_disabled");
                ((ReauthProvider) recommendationsPppPresenter.scenery).startReauth((SecurityBlockerNoSecurityActivity) recommendationsPppPresenter.hostActivity, operationInformation, 463);
                return;
            default:
                SecurityBlockerNoSecurityActivity securityBlockerNoSecurityActivity4 = this.activity;
                ScreenLockOnboardingBlocker screenLockOnboardingBlocker = securityBlockerNoSecurityActivity4.blockerPresenter;
                // The dismiss event is built by the tracker's C from the presenter's flow context
                // (name, type, tracking flag and source), before the onboarding type is reset.
                SecurityUiTracker tracker = screenLockOnboardingBlocker.tracker;
                ScreenLockInformationProvider screenLockInformationProvider = screenLockOnboardingBlocker.provider;
                String flowName = screenLockOnboardingBlocker.flowName;
                String flowType = screenLockOnboardingBlocker.flowType;
                boolean trackingFlag = screenLockOnboardingBlocker.trackingFlag;
                String source = screenLockOnboardingBlocker.source;
                tracker.C(Melidata2.trackEvent("/screenlock/security_blocker/dismiss"), screenLockInformationProvider, flowName, flowType, trackingFlag, source).send();
                // The onboarding type is set to NONE, then the screen finishes with 0,
                // RESULT_CANCELED.
                securityBlockerNoSecurityActivity4.blockerPresenter.provider.setOnboardingType(ScreenLockManager.OnboardingType.NONE);
                securityBlockerNoSecurityActivity4.finishWithResult(0);
                return;
        }
    }

    public final int actionType;
}
