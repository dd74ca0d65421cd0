/*
 * Process-wide singleton that offers the stored email and password to Smart Lock for saving.
 * saveCredentials submits an AuthTask and listens on the default EventBus; the outcome arrives as
 * an event, or as an activity result after a resolution screen. Every outcome except the
 * resolution request ends in clearCredentials, which stops listening, blanks the stored pair and
 * reports a null login result to LoginFlowManager.
 */
package com.quanerex.android.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.quanerex.android.authentication.AuthenticationManager;
import com.quanerex.android.authentication.AuthTask;
import com.quanerex.android.authentication.AuthenticationCredential;
import com.quanerex.android.authentication.SmartLockFailedCredentialsEvent;
import com.quanerex.android.authentication.SmartLockResolutionRequiredEvent;
import com.quanerex.android.authentication.SmartLockSaveCredentialEvent;
import com.quanerex.android.login.tracker.MeliDataHolder;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.melidata.TrackType;

import de.greenrobot.event.EventBus;

public final class SmartLockSaveHandler extends SmartLockResolver {
    public static SmartLockSaveHandler instance;
    /**
     * Set by callers before saveCredentials; an empty value in either field skips saving.
     */
    public String email;
    public String password;
    public final MeliDataHolder tracker = new MeliDataHolder();

    public SmartLockSaveHandler() {
        // The request code that handleResolutionResult tracks.
        requestCode = 1357;
    }

    public static synchronized SmartLockSaveHandler getInstance() {
        SmartLockSaveHandler smartLockSaveHandler;
        synchronized (SmartLockSaveHandler.class) {
            if (instance == null) {
                instance = new SmartLockSaveHandler();
            }
            smartLockSaveHandler = instance;
        }
        return smartLockSaveHandler;
    }

    @Override
    public final void handleResolutionResult(int requestCode, int resultCode, Intent data) {
        // Only request 1357 is tracked, with success meaning RESULT_OK; any request code still
        // clears the credentials.
        if (requestCode == 1357) {
            boolean success = resultCode == Activity.RESULT_OK;
            TrackBuilder builder = com.google.maps.android.clustering.c.g(this.tracker.meliDataTracker, TrackType.EVENT,
                    "/login/smartlock/save_credentials/resolution_required");
            builder.withData("success", Boolean.valueOf(success));
            builder.send();
        }
        clearCredentials();
    }

    public final void clearCredentials() {
        unregisterFromBus();
        email = "";
        password = "";
        LoginFlowManager.getInstance().onLoginResult(null);
    }

    public final void saveCredentials() {
        // Skips Smart Lock entirely but still reports the login result, so the flow continues
        // without saving.
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
            LoginFlowManager.getInstance().onLoginResult(null);
            return;
        }
        // Guarded so repeated calls do not register the singleton twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        String str1 = email;
        String str2 = password;
        AuthenticationManager instance = AuthenticationManager.getInstance();
        AuthenticationCredential credentials = new AuthenticationCredential(str1, str2);
        instance.executor.submit(new AuthTask(instance, credentials, 3));
    }

    public void onEvent(SmartLockResolutionRequiredEvent smartLockResolutionRequiredEvent) {
        this.resolutionException = smartLockResolutionRequiredEvent.resolutionException;
        // Does not clear the credentials; the pair stays until handleResolutionResult or another
        // event clears it. NEW_TASK is needed because the Application context starts the activity.
        Intent intent = new Intent(this.application, SmartLockResolutionRequiredActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.application.startActivity(intent);
    }

    public void onEvent(SmartLockSaveCredentialEvent smartLockSaveCredentialEvent) {
        // A credential that is already saved is tracked and treated as finished.
        new TrackBuilder(TrackType.EVENT, "/login/smartlock/save_credentials/already_saved").send();
        clearCredentials();
    }

    public void onEvent(SmartLockFailedCredentialsEvent smartLockFailedCredentialsEvent) {
        String statusCodeString = CommonStatusCodes.getStatusCodeString(smartLockFailedCredentialsEvent.failureCode);
        TrackBuilder builder = new TrackBuilder(TrackType.EVENT, "/login/smartlock/save_credentials/failure");
        builder.withData("status", statusCodeString);
        builder.send();
        clearCredentials();
    }
}
