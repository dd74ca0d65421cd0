/*
 * Listens for system locale-change broadcasts and turns each one into a new action on a pipeline.
 * register must be called first, because it stores the pipeline that onReceive later reads. It
 * registers on the application context, so the registration lasts as long as the application
 * rather than the caller's context.
 */
package com.quanerex.android.on.demand.resources.internal.configuration;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.facebook.share.model.f;
import com.quanerex.android.on.demand.resources.core.pipeline.Pipeline;

public final class LocaleChangeReceiver extends BroadcastReceiver implements LocaleChangeObserver {
    /**
     * Stays null until register runs.
     */
    public Pipeline pipeline;

    @Override
    public final void onReceive(Context context, Intent intent) {
        com.facebook.appevents.aam.b.O(this, pipeline);
        // onReceive does not wait for the action to run; with DefaultPipeline it runs later on
        // that pipeline's single worker thread.
        pipeline.addAction(new f());
    }

    public final void register(Context context, Pipeline pipeline) {
        this.pipeline = pipeline;
        // Registering on the application context avoids holding a shorter-lived caller context,
        // such as an activity.
        Context applicationContext = context.getApplicationContext();
        // From API 33, registerReceiver takes a flags argument that earlier API levels do not
        // have.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            applicationContext.registerReceiver(this, new IntentFilter(Intent.ACTION_LOCALE_CHANGED), 4);
        } else {
            applicationContext.registerReceiver(this, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
        }
    }
}
