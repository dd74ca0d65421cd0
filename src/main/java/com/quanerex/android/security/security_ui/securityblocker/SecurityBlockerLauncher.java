/*
 * Maps a numeric blocker type to a security-ui deep link and opens that screen, carrying the type
 * and the user's source. launchBlockerScreen fixes the order of steps. It derives the source,
 * builds the intent, adds the caller's intent, and sends the launch track. Only then does it start
 * the blocker and finish the caller.
 */
package com.quanerex.android.security.security_ui.securityblocker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.security.security_preferences.util.IntentUtils;
import com.quanerex.android.security.security_ui.provider.ScreenLockInformationProvider;
import com.quanerex.android.security.security_ui.track.ScreenLockTrackBuilder;

/**
 * Opens the security blocker of a blocker type in place of the activity that was about to show
 * (the blocker-launch role of the merged androidx.work.impl.model.c, kind 21, which stays out).
 * The blocker gets the activity's intent as "last.intent" and reopens it when it is done.
 */
public final class SecurityBlockerLauncher {

    /**
     * Supplies the onboarding type that decides the source, and the status data that fills the
     * launch track.
     */
    public final ScreenLockInformationProvider informationProvider;

    public SecurityBlockerLauncher(ScreenLockInformationProvider informationProvider) {
        this.informationProvider = informationProvider;
    }

    public void launchBlockerScreen(Activity activity, int code) {
        String source = getSourceForBlockerType(code);
        Intent intent = createBlockerIntent(activity, source, code);
        // The extra is added here rather than in createBlockerIntent, so an intent built by that
        // method alone carries no last.intent.
        intent.putExtra("last.intent", activity.getIntent());
        trackBlockerLaunch(source, code);
        activity.startActivity(intent);
        // finish removes the caller from the back stack, so pressing back on the blocker does not
        // return to the screen it replaced.
        activity.finish();
    }

    public Intent createBlockerIntent(Activity activity, String source, int code) {
        String link;
        // Types not listed here, for example 12, fall through to the screen-lock link. Type 13
        // gets the congrats link but reports the flow_enrollment source.
        if (code == 8 || code == 11) {
            link = "security-ui://blocker-autoenroll";
        } else if (code == 10 || code == 13 || code == 15) {
            link = "security-ui://blocker-congrats";
        } else if (code == 14) {
            link = "security-ui://blocker-mixed-use-ask";
        } else if (code == 19) {
            link = "security-ui://blocker-mixed-use-ask-retry";
        } else if (code == 20) {
            link = "security-ui://blocker-mixed-use-ask-without_facetec";
        } else if (code == 17) {
            link = "security-ui://blocker-suggest-enroll-fingerprint-invitation";
        } else if (code == 18) {
            link = "security-ui://blocker-suggest-enroll-fingerprint-retry";
        } else {
            link = "security-ui://blocker-screenlock";
        }
        Intent intent = IntentUtils.getViewIntent(activity, Uri.parse(link));
        // REORDER_TO_FRONT brings an existing instance of the target activity forward instead of
        // stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("type.from", source);
        intent.putExtra("type.blocker", code);
        return intent;
    }

    /** Where the user came from: a flow's enrollment (types 11 to 13), the onboarding's origin, or a campaign. */
    public String getSourceForBlockerType(int code) {
        // Types 11 to 13 report flow_enrollment whatever the onboarding was. For example, type 8
        // after a login onboarding reports login, while type 11 reports flow_enrollment.
        if (code == 11 || code == 12 || code == 13) {
            return "flow_enrollment";
        }
        switch (informationProvider.getOnboardingType()) {
            case FROM_LOGIN:
                return "login";
            case FROM_REGIS:
                return "registration";
            case FROM_SSO:
                return "sso";
            // Every other onboarding type reports campaign.
            default:
                return "campaign";
        }
    }

    public void trackBlockerLaunch(String source, int code) {
        ScreenLockTrackBuilder track = new ScreenLockTrackBuilder(informationProvider);
        track.trackBuilder = Melidata2.trackEvent("/screenlock/security_blocker/launch");
        // trackBuilder is replaced before the add calls, so they append to this launch event. The
        // event is then sent once, with the action and the blocker type.
        track.addEnrollmentStatus().addOsStatus().addConfig().addFrom(source);
        track.trackBuilder.withData("action", "launch").withData("blocker_type", code).send();
    }
}
