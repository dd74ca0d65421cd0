package com.quanerex.android.dynamic.core;

import android.content.Context;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

/**
 * Starts the split installer's pending request when the install stream is subscribed, emitting
 * its states to the subscriber.
 */
public final class InstallOnSubscribe implements FlowableOnSubscribe<InstallState> {
    public final SplitInstaller installer;
    public final Context context;

    public InstallOnSubscribe(SplitInstaller installer, Context context) {
        this.installer = installer;
        this.context = context;
    }

    @Override
    public void subscribe(FlowableEmitter<InstallState> emitter) {
        installer.install(null, context, null, emitter);
    }
}
