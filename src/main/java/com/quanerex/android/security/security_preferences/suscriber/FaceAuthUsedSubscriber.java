package com.quanerex.android.security.security_preferences.suscriber;

import android.os.Bundle;

import com.quanerex.android.data_dispatcher.core.Subscriber;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.security.security_preferences.SecurityPreferencesManager;

/**
 * Reacts to the "screenlock_faceauth_used" event by marking the FaceTec login as used on the manager.
 */
public final class FaceAuthUsedSubscriber implements Subscriber {
    public final SecurityPreferencesManager manager;

    public FaceAuthUsedSubscriber(SecurityPreferencesManager manager) {
        this.manager = manager;
    }

    @Override
    public ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }

    @Override
    public Class engineClass() {
        return com.quanerex.android.data_dispatcher.core.base.EventDispatcher.class;
    }

    @Override
    public void onEvent(Bundle bundle) {
        // The bundle is ignored, so every event has the same effect.
        manager.markFacetecLoginUsed();
    }
}
