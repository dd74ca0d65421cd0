/*
 * Passes permission results from the event dispatcher to the permission manager while a lifecycle
 * owner is alive. Once it is added as a lifecycle observer, onCreate subscribes it to the
 * PERMISSIONS_RESULT topic and onDestroy unsubscribes it, so results reach it only between those
 * two callbacks. Each Bundle it receives is checked for null and handed to the shared window
 * helper on PermissionManager, which handles the result.
 */
package com.quanerex.android.mobile_permissions.permissions.extensions;

import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.quanerex.android.data_dispatcher.core.DispatcherRegistry;
import com.quanerex.android.data_dispatcher.core.Subscriber;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mobile_permissions.permissions.PermissionManager;

final class PermissionResultRegistry implements DefaultLifecycleObserver, Subscriber<Bundle> {
    @Override
    public final ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        // The subscription starts in onCreate rather than onStart, and nothing is removed in
        // onStop, so results still arrive while the owner is stopped or paused.
        DispatcherRegistry.helper.subscribe("PERMISSIONS_RESULT", this);
    }

    @Override
    public final Class<?> engineClass() {
        return EventDispatcher.class;
    }

    @Override
    public void onEvent(Bundle bundle) {
        LandingUtils.checkParameterNotNull(bundle, "bundle");
        PermissionManager.windowHelper.handleResult(bundle);
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        DispatcherRegistry.helper.unsubscribe("PERMISSIONS_RESULT", this);
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }
}
