/*
 * Starts the SSO service of another package in the background. launch addresses the given intent
 * to SingleSignOnService inside packageName and hands it to Context.startService.
 */
package com.quanerex.android.authentication.sso;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.facebook.imagepipeline.cache.k;
import com.quanerex.android.authentication.SingleSignOnService;

public final class SingleSignOnBackgroundServiceStrategy implements SingleSignOnStrategy {
    public final Context context;
    public final k errorReporter;

    public SingleSignOnBackgroundServiceStrategy(Context context) {
        this.context = context;
        this.errorReporter = new k();
    }

    @Override
    public final void launch(Intent intent, String packageName) {
        try {
            // The component pairs the target package with this app's own class name, so the other
            // package must declare its service under that same class name.
            intent.setComponent(new ComponentName(packageName, SingleSignOnService.class.getCanonicalName()));
            this.context.startService(intent);
        } catch (Exception e) {
            this.errorReporter.X(e);
        }
    }
}
