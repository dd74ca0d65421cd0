/*
 * Blank host activity for a Smart Lock resolution. On create it announces itself on the default
 * EventBus; once callbackHandler is set, it forwards the activity result to that resolver and
 * finishes.
 */
package com.quanerex.android.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tortadex.driver.R;
import com.quanerex.android.login.activities.TrackedActivity;

import de.greenrobot.event.EventBus;

public class SmartLockResolutionRequiredActivity extends TrackedActivity {
    public SmartLockResolver callbackHandler;
    public final EventBus eventBus = EventBus.getDefault();

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        SmartLockResolver smartLockResolver = this.callbackHandler;
        // callbackHandler is not assigned in this class; while it is null the result is not
        // consumed, and the activity announces itself again and stays open.
        if (smartLockResolver == null) {
            this.eventBus.post(new ResolutionRequiredActivityCallbackEvent(this));
            return;
        }
        smartLockResolver.handleResolutionResult(i, i2, intent);
        // Reports RESULT_OK to its caller whatever resultCode the resolution returned.
        setResult(Activity.RESULT_OK);
        finish();
        overridePendingTransition(R.anim.login_activity_fade_in, R.anim.login_activity_slide_out_left);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.login_smart_lock_resolution_required);
        // Zero animations make the launch invisible.
        overridePendingTransition(0, 0);
        this.eventBus.post(new ResolutionRequiredActivityCallbackEvent(this));
    }
}
