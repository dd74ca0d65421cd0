package com.quanerex.android.userbiometric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Job I2 (biometric engine): the lock screen that the biometric screens fall back to asks for the device credential and reports its answer. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenActivityTest {

    @Test
    public void theDeviceCredentialUnlocksTheLockScreen() {
        KeyguardManager keyguard = (KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(keyguard).setIsKeyguardSecure(true);
        shadowOf(keyguard).setIsDeviceSecure(true);

        LockScreenActivity activity = Robolectric.buildActivity(LockScreenActivity.class).setup().get();

        ShadowActivity screen = shadowOf(activity);
        ShadowActivity.IntentForResult asked = screen.getNextStartedActivityForResult();
        assertEquals("android.app.action.CONFIRM_DEVICE_CREDENTIAL", asked.intent.getAction());
        assertEquals(42, asked.requestCode);
        screen.receiveResult(asked.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, screen.getResultCode());
    }
}
