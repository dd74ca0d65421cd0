/*
 * Configurable hook that starts device identification at priority 5. configure first initialises
 * the dependency container. It then starts a background thread that syncs the Android id, starts
 * DeviceUidManager and sets up the broadcast receiver. Meanwhile, the calling thread goes on to
 * initialise storage and create a secure random id.
 */
package com.quanerex.android.devices_sdk.devices;

import android.content.Context;

import com.quanerex.android.configuration.manager.Configurable;
import com.quanerex.android.devices_sdk.devices.di.Dependencies;
import com.quanerex.android.devices_sdk.devices.helpers.BuildHelper;

public class DeviceUidConfigurator implements Configurable {

    private static void initServices(Context context) {
        Dependencies.getInstance().getRemoteAndroidIdSync().syncAndroidId(context);

        DeviceUidManager.getInstance().start(context);

        BuildHelper buildHelper = new BuildHelper();
        BroadcastReceiverManager.INSTANCE.init(context, buildHelper);
    }

    @Override
    public void configure(final Context context) {
        Dependencies.getInstance().initialize(context);

        synchronized (this) {
            // The lock only covers starting the thread; the work in initServices is not ordered
            // against the two lines that follow.
            new Thread(() -> initServices(context)).start();
        }
        DeviceStorage.INSTANCE.init(context.getApplicationContext());
        MobileDeviceProfileSession.SecureRandomId.create(context);
    }

    @Override
    public int getPriority() {
        return 5;
    }
}
