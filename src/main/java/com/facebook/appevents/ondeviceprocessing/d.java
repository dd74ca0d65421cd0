/*
 * Acts as a service-binding callback whose latch a, counted down once, releases any waiter on a
 * connect or on a null binding. After a null binding, b_2 stays null.
 */
package com.facebook.appevents.ondeviceprocessing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.concurrent.CountDownLatch;

public final class d implements ServiceConnection {
    public IBinder b_2;
    // Released once the service connects or binds to null.
    public final CountDownLatch a;

    public d() {
        this.a = new CountDownLatch(1);
    }

    @Override
    public final void onServiceConnected(final ComponentName name, final IBinder serviceBinder) {
        LandingUtils.checkParameterNotNull(name, "name");
        LandingUtils.checkParameterNotNull(serviceBinder, "serviceBinder");
        // Stored before countDown, so a thread released from await sees the binder.
        this.b_2 = serviceBinder;
        this.a.countDown();
    }

    @Override
    public final void onNullBinding(final ComponentName name) {
        LandingUtils.checkParameterNotNull(name, "name");
        this.a.countDown();
    }

    @Override
    public final void onServiceDisconnected(final ComponentName name) {
        // Disconnect leaves both b_2 and the latch unchanged.
        LandingUtils.checkParameterNotNull(name, "name");
    }
}
