/*
 * Same launch contract as the background strategy, but it targets CompatSingleSignOnService and
 * starts it through ContextCompat.startForegroundService.
 */
package com.quanerex.android.authentication.sso;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.facebook.imagepipeline.cache.k;
import com.quanerex.android.authentication.CompatSingleSignOnService;

public final class SingleSignOnForegroundServiceStrategy implements SingleSignOnStrategy {
    public final Context context;
    public final k errorReporter;

    public SingleSignOnForegroundServiceStrategy(Context context) {
        this.context = context;
        this.errorReporter = new k();
    }

    @Override
    public final void launch(Intent intent, String packageName) {
        try {
            intent.setComponent(new ComponentName(packageName, CompatSingleSignOnService.class.getCanonicalName()));
            // ContextCompat calls startForegroundService on API 26 and later and plain
            // startService below that. On newer versions the started service must therefore put
            // itself in the foreground soon after starting.
            ContextCompat.startForegroundService(this.context, intent);
        } catch (Exception e) {
            // Failures are handed to errorReporter and swallowed, so launch never throws.
            this.errorReporter.X(e);
        }
    }
}
