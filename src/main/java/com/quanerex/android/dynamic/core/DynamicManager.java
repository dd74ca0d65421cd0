package com.quanerex.android.dynamic.core;

import android.content.Context;

import androidx.camera.camera2.internal.j2;

import com.tortadex.android.components.ui.component.CallbackAdapter;
import com.quanerex.android.dynamic.callbacks.InstallCallback;
import com.quanerex.android.dynamic.core.infrastructure.InstallerService;
import com.quanerex.android.dynamic.core.internal.InstallModuleManager;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.scanner.base.behaviour.ScannerBehaviour2;

import io.reactivex.BackpressureStrategy;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper$RequestMax;
import io.reactivex.internal.subscribers.LambdaSubscriber;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.collections.w;
import kotlin.jvm.functions.Function1;

import unnamed.CameraOptionsHelper;

/**
 * Requests the installation of dynamic modules through the split installer.
 */
public final class DynamicManager {

    public final Context context;
    public final io.reactivex.disposables.a disposables = new io.reactivex.disposables.a(0);
    public final InstallerService installerService;
    public final ScannerBehaviour2 behaviour;

    public DynamicManager(
            Context context,
            InstallModuleManager installModuleManager,
            InstallerService installerService,
            ScannerBehaviour2 behaviour) {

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
        // Without Play services the method returns before any request, so neither listener nor
        // callback is invoked.
        if (!installerService.isGooglePlayServicesAvailable(context)) {
            return;
        }
        ArrayList requestedModules = new ArrayList();
        Iterator iterator = modules.iterator();
        if (iterator.hasNext()) {
            CameraOptionsHelper.requireNull(iterator.next());
            throw null;
        }

        // An empty request ends here without subscribing, again invoking neither listener nor
        // callback.
        if (requestedModules.isEmpty()) {
            return;
        }

        ScannerBehaviour2 behaviour = this.behaviour;
        Objects.requireNonNull(behaviour);

        System.currentTimeMillis();

        ModuleInstaller installer = resolveInstaller();
        ArrayList moduleNames = new ArrayList(w.c0(requestedModules));

        for (Object next2 : requestedModules) {
            CameraOptionsHelper.requireNull(next2);
            throw null;
        }

        Objects.requireNonNull(installer);

        com.google.mlkit.common.internal.model.a networkHolder = installer.networkHolder;
        // Names are appended to the installer's existing holder when one exists, instead of
        // replacing it.
        com.google.mlkit.common.internal.model.a newHolder = networkHolder == null
                ? new com.google.mlkit.common.internal.model.a()
                : networkHolder;

        // Only modules that are not installed yet are queued
        ArrayList missingModules = new ArrayList();

        Iterator it2 = moduleNames.iterator();
        while (it2.hasNext()) {
            Object next = it2.next();
            String moduleName = (String) next;

            // Queried once per name, so a name listed twice and still missing is queued twice.
            if (!installer.splitManager.b().contains(moduleName)) {
                missingModules.add(next);
            }
        }

        Iterator it3 = missingModules.iterator();
        while (it3.hasNext()) {
            Object next2 = it3.next();
            String moduleName = (String) next2;
            ((List) newHolder.a_3).add(moduleName);
        }

        // Stored on the installer before the request is built from that same installer.
        installer.networkHolder = newHolder;
        // Passes the application context rather than the caller's context, which may be
        // shorter-lived.
        Context appContext = context.getApplicationContext();
        LandingUtils.checkNotNullValue(appContext, "context.applicationContext");

        j2 request = new j2(installer, null, appContext, null);

        // LATEST keeps only the newest pending emission when the subscriber falls behind, dropping
        // intermediate ones.
        BackpressureStrategy mode = BackpressureStrategy.LATEST;
        int bufferSize = io.reactivex.b.a;
        Objects.requireNonNull(mode, "mode is null");

        io.reactivex.b flowable = new io.reactivex.internal.operators.flowable.c(request, mode);

        // The handler receives the full requested list, not just the missing modules, plus the tag
        // "background".
        DynamicManager$installModules$subscribe$2 onNextHandler = new DynamicManager$installModules$subscribe$2(listener, modules, this, callback, "background");
        CallbackAdapter onNext = new CallbackAdapter(onNextHandler, 0);

        DynamicManager$installModules$subscribe$3 onErrorHandler = new DynamicManager$installModules$subscribe$3(listener, callback);
        CallbackAdapter onError = new CallbackAdapter(onErrorHandler, 1);

        io.reactivex.internal.functions.a onComplete = com.facebook.appevents.codeless.internal.d.f;
        FlowableInternalHelper$RequestMax requestMax = FlowableInternalHelper$RequestMax.INSTANCE;
        Objects.requireNonNull(requestMax, "onSubscribe is null");

        // RequestMax gives unbounded demand, so backpressure only matters if the handlers are
        // slow.
        LambdaSubscriber subscriber = new LambdaSubscriber(onNext, onError, onComplete, requestMax);
        flowable.a(subscriber);
        // Added to the composite so it can be disposed of together with earlier subscriptions.
        disposables.a(subscriber);
    }

    public final ModuleInstaller resolveInstaller() {
        return installerService.getInstaller(context);
    }
}
