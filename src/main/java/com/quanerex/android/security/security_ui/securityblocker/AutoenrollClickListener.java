/*
 * Routes clicks on the auto-enroll blocker screen to SecurityBlockerAutoenrollActivity and its
 * presenter, with the action picked by an integer fixed at construction.
 * BlockerModePresenter.completeFlow creates one instance per button: 1 for help, 2 and 3 for the
 * confirm and cancel buttons of the re-enrollment layout, and 4 for the primary button of the
 * plain auto-enroll layout.
 */
package com.quanerex.android.security.security_ui.securityblocker;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tortadex.driver.R;

public final class AutoenrollClickListener implements View.OnClickListener {

    public final SecurityBlockerAutoenrollActivity activity;

    public AutoenrollClickListener(SecurityBlockerAutoenrollActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 to 3 are matched exactly; any other value, including the 4 used by completeFlow,
        // falls to the default and calls startOnboarding.
        switch (this.actionType) {
            case 0:
                // Retry hides the error view and shows the content again before the face check
                // reruns.
                SecurityBlockerAutoenrollActivity securityBlockerAutoenrollActivity = this.activity;
                ((FrameLayout) securityBlockerAutoenrollActivity.binding.errorContainer).setVisibility(View.GONE);
                ((ConstraintLayout) securityBlockerAutoenrollActivity.binding.contentContainer).setVisibility(View.VISIBLE);
                securityBlockerAutoenrollActivity.blockerPresenter.runFaceCheck();
                return;
            case 1:
                SecurityBlockerAutoenrollActivity securityBlockerAutoenrollActivity2 = this.activity;
                securityBlockerAutoenrollActivity2.blockerPresenter.trackBlockerView("help");
                securityBlockerAutoenrollActivity2.showInfoDialog(R.string.security_ui_flow_enrollment_with_why_title, R.string.security_ui_flow_enrollment_with_description_dialog);
                return;
            case 2:
                SecurityBlockerAutoenrollActivity securityBlockerAutoenrollActivity3 = this.activity;
                // Confirming re-enrollment sets both provider flags before finishOnboarding ends
                // the flow.
                securityBlockerAutoenrollActivity3.blockerPresenter.provider.setEnrollmentConfirmed(true);
                securityBlockerAutoenrollActivity3.blockerPresenter.provider.setLocksEnabled(true);
                securityBlockerAutoenrollActivity3.blockerPresenter.finishOnboarding();
                return;
            case 3:
                SecurityBlockerActivity securityBlockerActivity = this.activity;
                // 0 is Activity.RESULT_CANCELED; finishWithResult also relaunches the stored last
                // intent, if there is one.
                securityBlockerActivity.finishWithResult(0);
                return;
            default:
                this.activity.blockerPresenter.startOnboarding();
                return;
        }
    }

    public final int actionType;
}
