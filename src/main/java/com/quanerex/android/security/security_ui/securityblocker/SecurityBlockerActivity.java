/*
 * Base activity for every security blocker screen. It reads the blocker context (last intent,
 * blocker type, flow id, origin and custom button texts) from saved state or the launch intent,
 * and keeps it across recreation. It forwards that context as extras to the child screens it opens
 * for result. onActivityResult hands every result to the presenter field, which subclasses must
 * assign before any result can arrive. finishWithResult is the common exit, and
 * LandingUtils.enabled is true from onCreate until the blocker finishes or is destroyed.
 */
package com.quanerex.android.security.security_ui.securityblocker;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.modal.card.builder.ModalCardBuilder;
import com.quanerex.android.andesui.modal.common.ModalContent;
import com.quanerex.android.commons.utils.intent.SafeIntent;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.security.security_ui.ScreenBlockable;
import com.quanerex.android.security.security_ui.data.remote.RemoteConfig;

public abstract class SecurityBlockerActivity extends AppCompatActivity implements ScreenBlockable {

    /**
     * Static, so one flag is shared by all blocker instances: launchReauthShield and the
     * no-security reauth action set it, and any blocker's onDestroy clears it.
     */
    public static boolean reauthShieldActive;
    /**
     * The fields below use the same keys in extras and saved state: "last.intent", "type.blocker",
     * "flowId.text" and "type.from". The resource ids use "action.text" and "fallback.text", and
     * the strings add ".string".
     */
    public Intent lastIntent;
    public int blockerType;
    public String fromType;
    public String flowId;
    /**
     * When the presenter builds button text, a non-zero resource id takes precedence over the
     * matching string field.
     */
    public int actionTextRes;
    public int fallbackTextRes;
    public String actionText;
    public String fallbackText;

    public ScreenLockOnboardingBlocker presenter;
    public RemoteConfig remoteConfig;


    /**
     * Relaunches lastIntent with CLEAR_TOP, which replaces any flags it carried, so that screen
     * returns to the front. With no last intent, only this activity finishes. The result is set
     * before finish so the caller receives it.
     */
    public final void finishWithResult(int resultCode) {
        if (lastIntent != null) {
            lastIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(lastIntent);
        }
        // Zero for both animations suppresses the exit transition.
        overridePendingTransition(0, 0);
        setResult(resultCode);
        LandingUtils.enabled = false;
        finish();
    }

    public final void launchReauthShield() {
        // The flag is set before the shield starts so any completeFlow call while it is up skips
        // markBlockerShown.
        reauthShieldActive = true;
        final Intent intent = new SafeIntent(getApplicationContext(), Uri.parse("security-ui://security-blocker-reauth-shield"));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("operation_id", "no_face_on_login");
        intent.putExtra("reauth_shield_title", R.string.security_ui_onboarding_facetec_title);
        intent.putExtra("reauth_shield_description", 0);
        intent.putExtra("reauth_shield_cta", R.string.security_ui_face_button);
        intent.putExtra("reauth_shield_image", R.drawable.security_ui_ic_face_shield_sso);
        intent.putExtra("type.from", fromType);
        // The logout extra is added only for the "sso" origin; its value comes from a remote flag
        // that defaults to false.
        if ("sso".equals(fromType)) {
            intent.putExtra("logout", FeatureFlags.isFlagEnabled("security_preferences_enabled_logout_preonboarding", false));
        }
        // The presenter's handleActivityResult matches the shield's result by request code 637.
        startActivityForResult(intent, 637);
    }

    public final void openRecommendations(final String scenery) {
        final Intent intent = new SafeIntent(getApplicationContext(), Uri.parse("security-ui://blocker-recommendations-ppp"));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("scenery", scenery);
        intent.putExtra("last.intent", lastIntent);
        intent.putExtra("type.blocker", blockerType);
        intent.putExtra("flowId.text", flowId);
        intent.putExtra("type.from", fromType);
        // Request code by scenery: "scenario_2" gives 5002, "scenario_2_retry" or "scenario_4"
        // gives 5003, and any other value, null included, gives 5004. For example, "scenario_3"
        // fails both string tests and gets 5004.
        final int requestCode = "scenario_2".equals(scenery) ? 5002
                : !"scenario_2_retry".equals(scenery) && !"scenario_4".equals(scenery) ? 5004 : 5003;
        startActivityForResult(intent, requestCode);
    }

    /**
     * Congrats starts without a result request and this screen finishes, so congrats takes its
     * place with the same context extras.
     */
    public final void openCongrats() {
        Intent intent = new SafeIntent(getApplicationContext(), Uri.parse("security-ui://blocker-congrats"));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        intent.putExtra("last.intent", this.lastIntent);
        intent.putExtra("type.blocker", this.blockerType);
        intent.putExtra("flowId.text", this.flowId);
        intent.putExtra("type.from", fromType);

        startActivity(intent);
        finish();
    }

    /**
     * Both arguments are string resource ids resolved here; the close button is hidden on the
     * built modal.
     */
    public final void showInfoDialog(final int title, final int description) {
        final ModalContent modalContent = new ModalContent(getString(title), getString(description), null, null, null);
        final ModalCardBuilder builder = new ModalCardBuilder(modalContent);
        builder.hideCloseButton = true;
        builder.build().show(this);
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // Every child result goes to the presenter, such as 637 from the reauth shield, 463 from
        // reauth, or 5001 to 5004 from the survey and recommendations.
        presenter.handleActivityResult(requestCode, resultCode, resultData);
    }

    @Override
    public void onBackPressed() {
        // Enrollment-flow blockers can be dismissed; any other blocker sends the user to the home screen
        if (presenter.screenLockType == 11
            || presenter.screenLockType == 12
            || presenter.screenLockType == 13) {
            finishWithResult(RESULT_CANCELED);
        } else {
            // Going to the home screen leaves this blocker in its task instead of finishing it. If
            // no home activity resolves, the exception is caught and back does nothing.
            final Intent intent = new Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_HOME)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(intent);
            } catch (final ActivityNotFoundException exception) {
            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LandingUtils.enabled = true;
        remoteConfig = new RemoteConfig(getApplicationContext());

        // Saved state wins over the launch intent, so a recreated blocker keeps its context. When
        // restored, fromType defaults to "campaign" and fallbackText to the flow-enrollment cancel
        // string.
        if (savedInstanceState != null) {
            lastIntent = savedInstanceState.getParcelable("last.intent");
            blockerType = savedInstanceState.getInt("type.blocker", 0);
            flowId = savedInstanceState.getString("flowId.text");
            fromType = savedInstanceState.getString("type.from", "campaign");
            actionTextRes = savedInstanceState.getInt("action.text", 0);
            fallbackTextRes = savedInstanceState.getInt("fallback.text", 0);
            actionText = savedInstanceState.getString("action.text.string", "");
            fallbackText = savedInstanceState.getString("fallback.text.string", getString(R.string.security_ui_flow_enrollment_cancel));
        } else {
            final Uri uri = getIntent().getData();
            boolean uriIsNotNull = uri != null;
            // A deep link with the screenlock-onboarding authority sets type 8 and reads no
            // extras.
            if (uriIsNotNull && "screenlock-onboarding".equals(uri.getAuthority())) {
                blockerType = 8;
            } else if (getIntent() != null && getIntent().hasExtra("type.blocker")) {
                lastIntent = getIntent().getExtras().getParcelable("last.intent");
                blockerType = getIntent().getExtras().getInt("type.blocker", 0);
                flowId = getIntent().getExtras().getString("flowId.text");
                fromType = getIntent().getExtras().getString("type.from");
                actionTextRes = getIntent().getExtras().getInt("action.text", 0);
                fallbackTextRes = getIntent().getExtras().getInt("fallback.text", 0);
                actionText = getIntent().getExtras().getString("action.text.string", "");
                fallbackText = getIntent().getExtras().getString("fallback.text.string", getString(R.string.security_ui_flow_enrollment_cancel));

                // Flow-enrollment types 11 and 12 are cancelled when the remote flag is off; the
                // flag defaults to true.
                if (blockerType == 12 || blockerType == 11) {
                    if (!FeatureFlags.isFlagEnabled("security_preferences_flow_enrollment", true)) {
                        finishWithResult(RESULT_CANCELED);
                    }
                }
            }
        }
    }

    @Override
    public final void block() {

    }

    @Override
    public final void onDestroy() {
        reauthShieldActive = false;
        LandingUtils.enabled = false;
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // Writes the same keys that onCreate reads back on recreation.
        outState.putParcelable("last.intent", lastIntent);
        outState.putInt("type.blocker", blockerType);
        outState.putString("flowId.text", flowId);
        outState.putString("type.from", fromType);
        outState.putInt("action.text", actionTextRes);
        outState.putInt("fallback.text", fallbackTextRes);
        outState.putString("action.text.string", actionText);
        outState.putString("fallback.text.string", fallbackText);
        super.onSaveInstanceState(outState);
    }

    public abstract void onEnrollmentStatus(final boolean enabled);
}
