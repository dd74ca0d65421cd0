/*
 * Sets up dynamic-module installation at startup and listens for dispatcher events. The
 * constructor takes the shared in-memory module registry and builds an install manager. configure
 * registers a kind-0 LifecycleEventHandler bound to this object, initializes the shared
 * DependencyProvider, keeps a background manager and finally stores a BackgroundInstallTask in
 * pendingTasks. That handler counts ON_START and ON_STOP events in pendingTasks and runs the
 * stored task when the count drops to zero or below. onEvent marks loggedIn on a login_success
 * event.
 */
package com.quanerex.android.dynamic.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.annotation.KeepName;
import com.quanerex.android.commons.data.dispatcher.Dispatcher2;
import com.quanerex.android.commons.data.dispatcher.Subscriber;
import com.quanerex.android.commons.data.dispatcher.ThreadMode;
import com.quanerex.android.commons.data.dispatcher.base.ThreadedDispatchEngine;
import com.quanerex.android.configuration.manager.Configurable;
import com.quanerex.android.dynamic.core.InMemoryDynamicModules;
import com.quanerex.android.dynamic.core.internal.InstallBackgroundManager;
import com.quanerex.android.dynamic.core.internal.InstallModuleManager;
import com.quanerex.android.dynamic.di.DependencyProvider;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.CameraOptionsHelper;

/**
 * Dynamic Feature configurator class.
 */
@KeepName
public class DynamicFeatureConfigurator implements Configurable, Subscriber {

    /**
     * Reference to the global object containing the dynamic modules installed on memory.
     */
    public final InMemoryDynamicModules modules;

    /**
     * Reference to the instance of the dynamic module installer.
     */
    public final InstallModuleManager installManager;

    /**
     * Reference to the manager for background tasks (dynamic modules).
     */
    public InstallBackgroundManager backgroundManager;

    /**
     * Starts true, and this class only ever sets it to true.
     */
    public final AtomicBoolean loggedIn;

    /**
     * Kept as the caller's own list, not a copy, so later changes to that list are seen by
     * configure.
     */
    public final List dynamicModules;

    /**
     * Shared with the kind-0 LifecycleEventHandler, which updates the start/stop count and reads
     * the stored task while holding this object's lock.
     */
    public final PendingTasks pendingTasks;

    public DynamicFeatureConfigurator(final List<Object> dynamicModules, ModuleConfig settings) {
        LandingUtils.checkParameterNotNull(dynamicModules, "dynamicModules");
        // settings is only null-checked here; nothing in this class keeps it.
        LandingUtils.checkParameterNotNull(settings, "SettingsValues");
        this.dynamicModules = dynamicModules;
        DependencyProvider dependencyProvider = DependencyProvider.shared;
        this.modules = InMemoryDynamicModules.INSTANCE;
        this.pendingTasks = new PendingTasks();
        this.loggedIn = new AtomicBoolean(true);
        // The install manager exists from construction, while backgroundManager stays null until
        // configure runs.
        this.installManager = dependencyProvider.createInstallModuleManager();
    }

    @Override // com.quanerex.android.configuration.manager.Configurable
    public void configure(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        // Registered first, so lifecycle events can reach the handler before the task is stored; a
        // stop arriving then finds no task and runs nothing.
        Dispatcher2.registerLifecycle(new LifecycleEventHandler(this, 0));
        DependencyProvider dependencyProvider = DependencyProvider.shared;
        // initialize builds a background manager without keeping it; the instance stored below is
        // a separate one made by the next call.
        dependencyProvider.initialize(context);
        this.backgroundManager = dependencyProvider.provideInstallBackgroundManager$core_release(context);
        Iterator iterator = this.dynamicModules.iterator();

        // Any declared module aborts the configuration.
        if (iterator.hasNext()) {
            CameraOptionsHelper.requireNull(iterator.next());
            throw null;
        }

        this.installManager.initDynamicFlowConfiguration(context);
        // Stored last, after the install manager's flow configuration; the kind-0 handler runs it
        // once the start/stop count reaches zero or below.
        this.pendingTasks.b_2 = new BackgroundInstallTask(this);
    }

    @Override // com.quanerex.android.commons.data.dispatcher.Subscriber
    public void onEvent(Bundle bundle) {
        LandingUtils.checkParameterNotNull(bundle, "bundle");
        // Changes state only when loggedIn is false, which this class never sets, so here the
        // branch has no effect unless other code clears the flag.
        if (LandingUtils.equalsNullSafe("login_success", bundle.getString("event_type")) && !this.loggedIn.get()) {
            this.loggedIn.set(true);
        }
    }

    /**
     * Events are delivered on the posting thread, matching the ThreadMode.CALLER used by every
     * LifecycleEventHandler kind.
     */
    @Override // com.quanerex.android.commons.data.dispatcher.Subscriber
    public final ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }

    @Override // com.quanerex.android.commons.data.dispatcher.Subscriber
    public final Class engineClass() {
        return ThreadedDispatchEngine.class;
    }

    @Override // com.quanerex.android.commons.data.dispatcher.Subscriber
    public final int getPriority() {
        return 7;
    }

}
