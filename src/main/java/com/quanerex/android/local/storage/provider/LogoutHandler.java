/*
 * Handles the "auth_logout" subscription set up by StorageInitializer. On each event it asks the
 * condition function and, only when that returns false, collects the application catalog's entries
 * under AppSessionTtl. It runs on the thread that dispatches the event.
 */
package com.quanerex.android.local.storage.provider;

import android.os.Bundle;

import com.quanerex.android.commons.data.dispatcher.ThreadMode;
import com.quanerex.android.commons.data.dispatcher.base.ThreadedDispatchEngine;
import com.quanerex.android.local.storage.catalog.AppSessionTtl;
import com.quanerex.android.local.storage.catalog.ApplicationCatalog;
import com.quanerex.android.local.storage.catalog.CatalogHolder;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.jvm.functions.Function0;

public final class LogoutHandler implements LogoutEventListener {
    /**
     * Shared with LoginSuccessListener through StorageInitializer.initialize.
     */
    public final Function0 condition;

    @Override
    public void onEvent(Bundle payload) {
        LandingUtils.checkParameterNotNull(payload, "bundle");
        // The result is unboxed, so a null from the condition throws NullPointerException. True
        // skips the collection.
        if (!(Boolean) this.condition.invoke()) {
            ((ApplicationCatalog) CatalogHolder.INSTANCE.getApplicationCatalog()).collectByTtl(AppSessionTtl.INSTANCE);
        }
    }

    @Override
    public final ThreadMode threadMode() {
        // CALLER makes the collection run synchronously on the thread that dispatches the event.
        return ThreadMode.CALLER;
    }

    public LogoutHandler(Function0 condition) {
        this.condition = condition;
    }

    @Override
    public final Class engineClass() {
        return ThreadedDispatchEngine.class;
    }
}
