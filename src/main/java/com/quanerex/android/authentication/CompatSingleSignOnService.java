/*
 * SingleSignOnService subclass that passes its own name to the superclass constructor. On API 26
 * and above it promotes itself to a foreground service during creation.
 */
package com.quanerex.android.authentication;

import android.os.Build;

import androidx.core.app.NotificationCompat;

public class CompatSingleSignOnService extends SingleSignOnService {

    public final com.facebook.imagepipeline.cache.k logger = new com.facebook.imagepipeline.cache.k();

    public CompatSingleSignOnService() {
        super("CompatSingleSignOnService");
    }

    @Override
    public final void onCreate() {
        // Any Exception from the superclass setup or from startForeground is caught and handed to
        // logger.X, so no Exception escapes onCreate.
        try {
            super.onCreate();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForeground(0x12345678, new NotificationCompat.Builder(getApplicationContext(),
                        "100").build());
            }
        } catch (Exception e) {
            logger.X(e);
        }
    }
}
