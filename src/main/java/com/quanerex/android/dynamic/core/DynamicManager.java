/*
 * Starts installs of dynamic feature modules through a split installer and reports progress as a
 * stream. installModules checks Play services, keeps only the requested names the split manager
 * does not list as installed, and adds them to the installer's request builder. It then wraps the
 * install in a Flowable whose states go to InstallStateHandler and whose errors go to
 * InstallErrorHandler, and keeps the subscription in disposables. uninstallModules asks for a
 * deferred removal. Both methods get their installer through resolveInstaller.
 */
package com.quanerex.android.dynamic.core;

import android.content.Context;

import com.quanerex.android.dynamic.callbacks.InstallCallback;
import com.quanerex.android.dynamic.callbacks.ModuleCallback;
import com.quanerex.android.dynamic.core.infrastructure.InstallerService;
import com.quanerex.android.dynamic.core.internal.InstallModuleManager;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import com.google.android.play.core.splitinstall.SplitInstallRequest;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableCreate;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax;
import io.reactivex.internal.subscribers.LambdaSubscriber;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Requests the installation of dynamic modules through the split installer.
 */
public final class DynamicManager {

    public final Context context;
    /**
     * Holds every install subscription so they can be disposed together; each installModules call
     * that gets past the early returns adds one.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public final InstallerService installerService;
    public final ModuleInstallTimes behaviour;

    public DynamicManager(
            Context context,
            InstallModuleManager installModuleManager,
            InstallerService installerService,
            ModuleInstallTimes behaviour) {

        LandingUtils.checkParameterNotNull(context, "context");
        this.context = context;
        this.installerService = installerService;
        this.behaviour = behaviour;
    }

    public final void installModules(
            List<String> modules,
            Function1 listener,
            InstallCallback callback
    ) {
        // Without Play services the method returns at once, and neither the listener nor the
        // callback hears anything.
        if (!installerService.isGooglePlayServicesAvailable(context)) {
            return;
        }
        ArrayList requestedModules = new ArrayList();
        // Each module name asked for is an install request.
        Iterator iterator = modules.iterator();
        while (iterator.hasNext()) {
            requestedModules.add(iterator.next());
        }

        // An empty module list also returns silently, before any installer is resolved.
        if (requestedModules.isEmpty()) {
            return;
        }

        ModuleInstallTimes behaviour = this.behaviour;
        Objects.requireNonNull(behaviour);

        System.currentTimeMillis();

        SplitInstaller installer = resolveInstaller();
        ArrayList moduleNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(requestedModules, 10));

        for (Object next2 : requestedModules) {
            moduleNames.add(next2);
        }

        Objects.requireNonNull(installer);

        // An existing builder on the installer is reused, so modules already added to it stay in
        // the request; otherwise a new builder is started.
        SplitInstallRequest.Builder networkHolder = installer.networkHolder;
        SplitInstallRequest.Builder newHolder = networkHolder == null
                ? SplitInstallRequest.newBuilder()
                : networkHolder;

        // Only modules that are not installed yet are queued
        ArrayList missingModules = new ArrayList();

        // Example: asking for a and b when the manager lists a as installed queues only b.
        Iterator it2 = moduleNames.iterator();
        while (it2.hasNext()) {
            Object next = it2.next();
            String moduleName = (String) next;

            if (!installer.manager.getInstalledModules().contains(moduleName)) {
                missingModules.add(next);
            }
        }

        Iterator it3 = missingModules.iterator();
        while (it3.hasNext()) {
            Object next2 = it3.next();
            String moduleName = (String) next2;
            newHolder.addModule(moduleName);
        }

        installer.networkHolder = newHolder;
        // The subscription gets the application context, which lives as long as the process,
        // rather than the possibly shorter-lived context held in the field.
        Context appContext = context.getApplicationContext();
        LandingUtils.checkNotNullValue(appContext, "context.applicationContext");

        InstallOnSubscribe request = new InstallOnSubscribe(installer, appContext);

        BackpressureStrategy mode = BackpressureStrategy.LATEST;
        int bufferSize = Flowable.bufferSize();
        Objects.requireNonNull(mode, "mode is null");

        // LATEST backpressure keeps only the newest state when the subscriber falls behind;
        // RequestMax asks for Long.MAX_VALUE items when the subscription starts.
        Flowable flowable = new FlowableCreate(request, mode);

        // States are routed with the original module list, which still includes names that were
        // already installed, and the tag background.
        InstallStateHandler onNextHandler = new InstallStateHandler(listener, modules, this, callback, "background");
        Consumer<InstallState> onNext = onNextHandler::invoke;

        // Errors go to the same listener and callback; completion does nothing.
        InstallErrorHandler onErrorHandler = new InstallErrorHandler(listener, callback);
        Consumer<Throwable> onError = onErrorHandler::invoke;

        Action onComplete = Functions.EMPTY_ACTION;
        RequestMax requestMax = RequestMax.INSTANCE;
        Objects.requireNonNull(requestMax, "onSubscribe is null");

        LambdaSubscriber subscriber = new LambdaSubscriber(onNext, onError, onComplete, requestMax);
        // Subscribing starts the install; if disposables has already been disposed, add disposes
        // the subscriber at once.
        flowable.subscribe(subscriber);
        disposables.add(subscriber);
    }

    /**
     * Asks the split manager to remove the modules (at its next update of the app); the callback
     * hears its answer.
     */
    public final void uninstallModules(List<String> modules, ModuleCallback callback) {
        resolveInstaller().manager.deferredUninstall(modules)
                .addOnSuccessListener(done -> callback.onUninstallSucceeded())
                .addOnFailureListener(callback::onUninstallFailed);
    }

    /**
     * Each call asks the installer service anew; with PlayCoreService that means a fresh
     * SplitInstaller around a new split manager.
     */
    public final SplitInstaller resolveInstaller() {
        return installerService.getInstaller(context);
    }
}
