/*
 * Base behaviour for a camera scanner. onCreate builds its state holder, camera binding, result
 * listener, resolver and scanned-code holder, and the lifecycle callbacks then drive them. Resume
 * and pause pass the camera binding or null to the resolver, destroy cancels it, and the scanned
 * code survives recreation through the saved-state bundle. A camera permission result moves the
 * state to ready, starting a metrics trace, or to failed.
 */
package com.quanerex.android.scanner.base.behaviour;

import android.Manifest;
import android.os.Bundle;

import com.facebook.appevents.iap.k;
import com.quanerex.android.commons.core.behaviour.Behaviour;
import com.quanerex.android.metrics.MetricTrace;
import com.quanerex.android.on.demand.resources.internal.action.ActionHandler2;
import com.quanerex.android.pdfviewer.presenter.PresenterAdapter;
import com.quanerex.android.permission.permissions.PermissionsResultEvent;
import com.quanerex.android.scanner.base.internal.Expiratable;
import com.quanerex.android.scanner.base.internal.exception.PermissionException;
import com.quanerex.android.scanner.base.internal.resolve.Resolver;
import com.quanerex.android.scanner.base.internal.resolve.ResolveModule;
import com.quanerex.android.scanner.base.metrics.ScannerMetrics;

public abstract class ScannerBehaviour extends Behaviour {
    public final ScannerMetrics metricsFactory;

    public MetricTrace metrics;

    public PresenterAdapter state;
    public ActionHandler2 cameraBinding;
    public com.facebook.imagepipeline.core.a resolver;
    public Expiratable scannedCode;
    public BehaviourResultListener resultListener;

    public ScannerBehaviour(ScannerMetrics metricsFactory) {
        this.metricsFactory = metricsFactory;
    }
    /**
     * Stops any running trace before building a new one, so repeated calls leave only one trace
     * started.
     */
    public final void startMetrics(){
        if(metrics != null){
            metrics.stop();
        }
        metrics = metricsFactory.buildMetrics("behaviour", null);
        metrics.start();
    }

    /**
     * Needs onCreate to have run, since state is null before then; the state attribute is only
     * recorded while a trace exists, that is after startMetrics.
     */
    public final void setState(String state){
        PresenterAdapter presenterAdapter = this.state;
        ((PresenterAdapter) presenterAdapter).target = state;
        if(metrics != null)
            metrics.getAttributes().put("state", state);

    }

    /**
     * Returns this behaviour when the requested type is its own class or a supertype of it; other
     * types go to the parent lookup.
     */
    @Override
    public final Object getComponent(Class kClass) {
        if (kClass.isAssignableFrom(getClass())) {
            return this;
        }
        return super.getComponent(kClass);
    }

    @Override
    public void onCreate( Bundle bundle ) {
        super.onCreate( bundle );
        this.state = new PresenterAdapter(3);
        this.cameraBinding = new ActionHandler2( this );
        this.resultListener = new BehaviourResultListener( this );
        ScannerBehaviour2.init();
        ResolveModule resolveModule = new ResolveModule();
        this.resolver = (com.facebook.imagepipeline.core.a) resolveModule.createResolver();
        resolveModule.provideAndroidPortabilityService(getContext());
        // Built fresh on every create; onRestoreInstanceState then replaces it with the saved
        // instance.
        this.scannedCode = resolveModule.createExpiratable(30000);
        k.E(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ((Resolver) this.resolver.c_2).cancel();
        k.P(this);
    }

    public void onEvent(PermissionsResultEvent permissionsResultEvent) {
        // Only results for request code 101 are handled: a granted camera permission sets ready
        // and starts a fresh trace, and anything else sets failed.
        if (permissionsResultEvent.getRequestCode() == 101) {
            if (permissionsResultEvent.areGranted(new String[]{Manifest.permission.CAMERA})) {
                setState("ready");
                startMetrics();
            } else {
                new PermissionException((String) this.state.target, "permission was rejected");
                setState("failed");
            }
        }
    }

    @Override // com.quanerex.android.commons.core.behaviour.Behaviour
    public final void onPause() {
        super.onPause();
        // Passes null here, where onResume passes cameraBinding.
        this.resolver.a(null);
    }

    @Override // com.quanerex.android.commons.core.behaviour.Behaviour
    public final void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        // Replaces the holder created in onCreate; if the bundle has no scanned_code entry,
        // getSerializable returns null and scannedCode becomes null.
        this.scannedCode = (Expiratable) bundle.getSerializable("scanned_code");
    }

    @Override // com.quanerex.android.commons.core.behaviour.Behaviour
    public final void onResume() {
        super.onResume();
        this.resolver.a(this.cameraBinding);
    }

    @Override // com.quanerex.android.commons.core.behaviour.Behaviour
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putSerializable("scanned_code", this.scannedCode);
    }
}
