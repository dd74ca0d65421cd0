/*
 * Announces inside the app process that the Android ID was written, by sending a local broadcast
 * with an action supplied by AndroidIdProvider.
 */
package com.quanerex.android.devices_sdk.devices;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class RemoteAndroidIdSyncKt {
    private static final String EXTRA_ANDROID_ID = "com.quanerex.android.devices_sdk.devices.extra.android_id";

    static final void onWritingAndroidId(Context context) {
        // LocalBroadcastManager delivers only to receivers registered in this process; the intent
        // carries no extras.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(AndroidIdProvider.Companion.getSYNCED_ACTION()));
    }
}
