/*
 * Drives the retrieval of saved Smart Lock credentials through bus events. A single usable
 * credential, or one chosen on the resolution screen, is turned into a challenge by
 * CredentialChallengeBuilder. A required resolution opens SmartLockResolutionRequiredActivity.
 * Failures, empty credentials and cancels are tracked and restart the login flow, and each of
 * these ending paths unregisters from the bus.
 */
package com.quanerex.android.login;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.quanerex.android.authentication.SmartLockFailedCredentialsEvent;
import com.quanerex.android.authentication.SmartLockResolutionRequiredEvent;
import com.quanerex.android.authentication.SmartLockSingleCredentialEvent;
import com.quanerex.android.login.tracker.MeliDataHolder;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.melidata.TrackType;

public final class SmartLockCredentialsHandler extends SmartLockResolver {
    public final MeliDataHolder tracker = new MeliDataHolder();

    public SmartLockCredentialsHandler(androidx.emoji2.text.LoginPlanningInformation adapter) {
        // The same request code that handleResolutionResult accepts.
        requestCode = 5456;
        application = (Application) adapter.d;
    }

    @Override
    public final void handleResolutionResult(int requestCode, int resultCode, Intent data) {
        // Unregistering before acting ends bus delivery for this attempt whatever the outcome.
        unregisterFromBus();
        // Only RESULT_OK with data for request 5456 builds a challenge. A cancel, another
        // request code or missing data all restart the flow.
        if (requestCode == 5456 && resultCode == Activity.RESULT_OK && data != null) {
            new TrackBuilder(TrackType.EVENT, "/login/smartlock/multiple_credentials/credential_selected").send();
            CredentialChallengeBuilder.buildCredentialChallenge((Credential) data.getParcelableExtra("com.google.android.gms.credentials.Credential"));
        } else {
            new TrackBuilder(TrackType.EVENT, "/login/smartlock/multiple_credentials/cancel").send();
            LoginFlowManager.getInstance().restartLoginFlow();
        }
    }

    /**
     * Tracks the reason, stops listening and restarts the flow; the reason can be an exception
     * message, which may be null.
     */
    public final void reportFailure(String reason) {
        TrackBuilder builder = new TrackBuilder(TrackType.EVENT, "/login/smartlock/failure");
        builder.withData("attempt_type", "retrieve_credentials");
        builder.withData("error", reason);
        builder.send();
        unregisterFromBus();
        LoginFlowManager.getInstance().restartLoginFlow();
    }

    public void onEvent(SmartLockFailedCredentialsEvent smartLockFailedCredentialsEvent) {
        reportFailure(CommonStatusCodes.getStatusCodeString(smartLockFailedCredentialsEvent.failureCode));
    }

    public void onEvent(SmartLockResolutionRequiredEvent smartLockResolutionRequiredEvent) {
        try {
            // Stored on the resolver before the activity starts; any exception while starting it
            // goes to reportFailure instead of propagating.
            this.resolutionException = smartLockResolutionRequiredEvent.resolutionException;
            Intent intent = new Intent(this.application, SmartLockResolutionRequiredActivity.class);
            // Needed because the launch uses the Application context, not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.application.startActivity(intent);
        } catch (Exception e) {
            reportFailure(e.getMessage());
        }
    }

    public void onEvent(SmartLockSingleCredentialEvent smartLockSingleCredentialEvent) {
        // Unregisters in both branches, before the credential is checked.
        unregisterFromBus();
        Credential credential = smartLockSingleCredentialEvent.credential;
        // A credential with a missing id or password is treated like no credential and reported as
        // "empty credentials".
        if (credential != null && !TextUtils.isEmpty(credential.getId()) && !TextUtils.isEmpty(credential.getPassword())) {
            CredentialChallengeBuilder.buildCredentialChallenge(credential);
        } else {
            reportFailure("empty credentials");
        }
    }
}
