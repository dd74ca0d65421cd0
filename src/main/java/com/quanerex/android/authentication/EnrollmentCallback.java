/*
 * Passes enrollment outcomes on to the AuthenticationManager, which it reaches through the owning
 * AuthTask. Type 0 handles success by forwarding the returned bytes as an ENROLLMENT single
 * sign-on notification. Any other type treats the argument as an EnrollmentError, opens
 * SingleSecretKeyActivity when the failure type is ENROLL_SERVICE, and then logs. Both paths
 * return null.
 */
package com.quanerex.android.authentication;

import android.content.Intent;

import com.quanerex.android.authentication_enrollment.domain.error.EnrollmentError;
import com.quanerex.android.authentication_enrollment.domain.error.EnrollmentFailureType;
import com.quanerex.android.commons.logging.Logger2;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

public final class EnrollmentCallback implements Function1 {
    /**
     * 0 selects the success path; every other value selects the failure path.
     */
    public final int callbackType;
    public final AuthTask owner;

    public EnrollmentCallback(AuthTask authTask, int i) {
        this.callbackType = i;
        this.owner = authTask;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.callbackType) {
            case 0:
                ((AuthenticationManager) this.owner.owner).notifySingleSignOn(SingleSignOnAction.ENROLLMENT, (byte[]) obj);
                return null;
            default:
                final AuthenticationManager manager = (AuthenticationManager) this.owner.owner;
                EnrollmentError it = (EnrollmentError) obj;
                Objects.requireNonNull(manager);
                // Only ENROLL_SERVICE failures start the secret key screen; other failure types
                // are only logged.
                if (EnrollmentFailureType.ENROLL_SERVICE == it.getType()) {
                    SingleSecretKeyManager singleSecretKeyManager = manager.secretKeyManager;
                    Objects.requireNonNull(singleSecretKeyManager);
                    // A new task is required because the activity is
                    // started from the application context, not from an activity.
                    Intent addFlags = new Intent(singleSecretKeyManager.applicationContext, SingleSecretKeyActivity.class).setPackage(singleSecretKeyManager.applicationContext.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    LandingUtils.checkNotNullValue(addFlags, "Intent(applicationContex…t.FLAG_ACTIVITY_NEW_TASK)");
                    singleSecretKeyManager.applicationContext.startActivity(addFlags);
                }
                it.getMessage();
                Logger2.debug(manager);
                return null;
        }
    }
}
