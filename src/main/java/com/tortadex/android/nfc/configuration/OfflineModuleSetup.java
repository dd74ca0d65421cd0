/*
 * Holds a module's data source, a coroutine scope built with the IO dispatcher, and a LibContainer
 * that is created on first request and then reused.
 */
package com.tortadex.android.nfc.configuration;

import android.app.Application;

import com.facebook.appevents.codeless.l;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CompletableJob;

public final class OfflineModuleSetup {

    public final OfflineModuleDataSource dataSource;
    public final kotlinx.coroutines.CoroutineScope scope;
    public LibContainer libContainer;

    public OfflineModuleSetup(OfflineModuleDataSource dataSource) {
        this.dataSource = dataSource;
        CompletableJob job = com.google.mlkit.vision.common.internal.c.a();
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        // The context handed on combines the job with Dispatchers.IO.
        scope = (kotlinx.coroutines.CoroutineScope) l.a(((Job) job).plus(dispatcher));
    }

    /**
     * A null application returns null only while nothing is cached; once a container exists it is
     * returned whatever the argument, and it is never rebuilt.
     */
    public final LibContainer getOrCreateLibContainer(Application application) {
        if (libContainer == null) {
            if (application == null) {
                return null;
            }
            libContainer = new LibContainer(application, dataSource);
        }

        LibContainer container = libContainer;
        LandingUtils.checkNotNull(container);
        return container;
    }

    public final void clearAllStorageData() {
        // Launches the clearing coroutine on scope and returns at once, without waiting for it to
        // finish.
        LandingUtils.startCoroutineAsync(scope, null, null, new OfflineModuleSetup$clearAllStorageData$1(this, null), 3);
    }
}
