/*
 * Subscriber that, whenever an event is dispatched to it, empties the sessions collection of the
 * ScopedSessionStore reached through the repository's a_3 field. The event bundle is only
 * null-checked, never read.
 */
package com.quanerex.android.authscopedsession.scopedsession.data.usecase;

import android.os.Bundle;

import androidx.activity.result.contract.a;

import com.facebook.imagepipeline.cache.ScopedSessionStore;
import com.quanerex.android.commons.data.dispatcher.Subscriber;
import com.quanerex.android.commons.data.dispatcher.ThreadMode;
import com.quanerex.android.commons.data.dispatcher.base.ThreadedDispatchEngine;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class PageCacheClearListener implements Subscriber {
    public final a imageCache;

    public PageCacheClearListener(a repository) {
        this.imageCache = repository;
    }

    @Override
    public void onEvent(Bundle bundle) {
        // The cast below throws ClassCastException if a_3 holds any other type, so the repository
        // passed in must carry a ScopedSessionStore there.
        LandingUtils.checkParameterNotNull(bundle, "bundle");
        // Drops every cached entry whenever the event arrives
        ((ScopedSessionStore) this.imageCache.a_3).sessions.clear();
    }

    @Override
    public final ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }

    @Override
    public final Class engineClass() {
        return ThreadedDispatchEngine.class;
    }
}
