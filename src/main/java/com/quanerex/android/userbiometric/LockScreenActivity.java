/*
 * Screen that asks the user to confirm the device PIN, pattern or password through the keyguard
 * and returns that outcome as its own result. It finishes with RESULT_CANCELED when there is no
 * secure keyguard, when the credential screen cannot be started, or when back is pressed.
 */
package com.quanerex.android.userbiometric;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tortadex.driver.R;

public class LockScreenActivity extends AppCompatActivity {
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The credential screen's result code is forwarded unchanged; the request code is not
        // checked.
        setResult(resultCode);
        finish();
    }

    @Override
    public final void onBackPressed() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        // Skipping this on recreation, such as rotation, keeps a second prompt from opening while
        // the first one's result is still pending.
        if (keyguardManager.isKeyguardSecure() && savedInstanceState == null) {
            try {
                // Request code 42 is used, and the description text is empty.
                startActivityForResult(keyguardManager.createConfirmDeviceCredentialIntent(getString(R.string.userbiometrics_core_title_ppp_text), ""), 42);
            } catch (ActivityNotFoundException unused) {
                // With no credential screen to show, the result is RESULT_CANCELED.
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        } else if (!keyguardManager.isKeyguardSecure()) {
            // No secure lock to confirm.
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }
}
