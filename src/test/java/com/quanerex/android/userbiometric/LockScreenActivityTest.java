/*
 * Exercises the lock screen both as a step of the reauth flow and on its own. The first test sets
 * up a secure keyguard, a signed-in session, a backend reauth operation, an enrolled flow with a
 * lock time and a recent lock attempt, so that reauth of the operation starts the lock screen for
 * a result. It builds that lock screen from the captured intent, answers its credential request
 * with OK, and passes the lock screen's result back into the reauth activity, which must then
 * return a non-empty token. The second test shows that with an insecure keyguard the screen
 * finishes during setup with a cancelled result.
 */
package com.quanerex.android.userbiometric;

import static com.tortadex.driver.ScreensKt.signIn;
import static com.tortadex.driver.ScreensKt.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;

import com.quanerex.android.security.native_reauth.ReauthProvider;
import com.quanerex.android.security.native_reauth.domain.OperationInformation;
import com.quanerex.android.security.native_reauth.domain.ReauthResult;
import com.quanerex.android.security.native_reauth.ui.ReauthActivity;
import com.quanerex.android.security.security_preferences.LockTimeTracker;
import com.quanerex.android.security.security_preferences.SecurityPreferences;
import com.quanerex.android.security.security_preferences.SecurityPreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import backend.Backend;

/**
 * Job I2 (biometric engine): the lock screen, as the reauth of an operation opens it after a recent screen lock, asks for
 * the device credential and reports its answer, which the reauth takes.
 */
@RunWith(RobolectricTestRunner.class)
public class LockScreenActivityTest {

    @Test
    public void theDeviceCredentialUnlocksTheReauthsLockScreen() throws Exception {
        try (Backend backend = Backend.start()) {
            Application app = RuntimeEnvironment.getApplication();
            KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
            // Both the keyguard and the device are marked secure, so the lock screen has a device
            // credential to ask for; the second test clears the keyguard flag to take the other
            // branch.
            shadowOf(keyguard).setIsKeyguardSecure(true);
            shadowOf(keyguard).setIsDeviceSecure(true);
            signIn("MLA");
            backend.putReauthOperation("transfer", "verify");
            SecurityPreferencesManager.instance.setFlowEnrolled(true);
            // Stores 300,000 ms, that is five minutes, as the lock time for the default flow
            // configuration under "42".
            SecurityPreferences.instance.putLongFor(SecurityPreferences.DEFAULT_FLOW_LOCK_TIME_CONFIGURATION, "42", 300_000L);
            // A last attempt one second ago lies well inside the five-minute window stored above,
            // which this test expects to make reauth open the lock screen.
            LockTimeTracker.getInstance().lastAttemptTime = System.currentTimeMillis() - 1_000L;

            Intent operation = new ReauthProvider().getIntent(app).putExtra("operation.information", new OperationInformation("transfer"));
            ReauthActivity reauth = Robolectric.buildActivity(ReauthActivity.class, operation).setup().get();
            // The lock screen is started asynchronously, so the test polls until a
            // start-for-result is queued before taking it.
            assertTrue(waitFor(null, () -> shadowOf(reauth).peekNextStartedActivityForResult() != null));
            ShadowActivity.IntentForResult lock = shadowOf(reauth).getNextStartedActivityForResult();
            assertEquals(LockScreenActivity.class.getName(), lock.intent.getComponent().getClassName());

            LockScreenActivity activity = Robolectric.buildActivity(LockScreenActivity.class, lock.intent).setup().get();
            ShadowActivity screen = shadowOf(activity);
            // Setup alone is expected to have the lock screen start the system's credential
            // confirmation for a result, with request code 42.
            ShadowActivity.IntentForResult asked = screen.getNextStartedActivityForResult();
            assertEquals("android.app.action.CONFIRM_DEVICE_CREDENTIAL", asked.intent.getAction());
            assertEquals(42, asked.requestCode);
            // Feeds back RESULT_OK as if the user confirmed the credential; the screen must then
            // finish and carry that code as its own result.
            screen.receiveResult(asked.intent, Activity.RESULT_OK, null);
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, screen.getResultCode());

            // Hands the lock screen's result code and intent to the reauth activity under the
            // original lock intent, so it matches the pending request.
            shadowOf(reauth).receiveResult(lock.intent, screen.getResultCode(), screen.getResultIntent());
            assertEquals(Activity.RESULT_OK, shadowOf(reauth).getResultCode());
            // The reauth result travels as a serializable extra; a null or empty token fails the
            // check.
            ReauthResult result = (ReauthResult) shadowOf(reauth).getResultIntent().getSerializableExtra("reauth_result");
            assertTrue(result.getReauthToken() != null && !result.getReauthToken().isEmpty());
        }
    }

    @Test
    public void withoutASecureLockTheLockScreenClosesCanceled() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(false);
        LockScreenActivity activity = Robolectric.buildActivity(LockScreenActivity.class, new Intent(app, LockScreenActivity.class)).setup().get();
        // With an insecure keyguard the screen is already finishing right after setup and reports
        // RESULT_CANCELED.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
