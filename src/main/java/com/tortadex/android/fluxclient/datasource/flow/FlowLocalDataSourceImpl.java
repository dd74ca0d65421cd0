/*
 * Reads and writes cached flow responses by handing each request to the loadCachedFlow and
 * saveCachedFlow helpers. Each helper receives this instance and so can reach the renderer
 * provider, step cache and application held in its public fields. A read yields the helper's own
 * result, while a save yields only Unit.
 */
package com.tortadex.android.fluxclient.datasource.flow;

import android.app.Application;

import com.tortadex.android.fluxclient.datasource.cache.StepCacheSource;
import com.tortadex.android.fluxclient.entities.FluxBodyRequest;
import com.tortadex.android.fluxclient.entities.FluxBodyResponse;
import com.tortadex.android.nfc.template.TemplateRendererProvider;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.Dispatchers;

/**
 * Each call passes its work to withContext on Dispatchers.IO and hands back that call's result, which may be
 * COROUTINE_SUSPENDED.
 */
public final class FlowLocalDataSourceImpl implements FlowLocalDataSource {

    public final TemplateRendererProvider templateRendererProvider;

    public final StepCacheSource stepCacheSource;

    public final Application application;

    public FlowLocalDataSourceImpl(TemplateRendererProvider templateRendererProvider, StepCacheSource stepCacheSource,
            Application application) {
        // Only application is checked for null; the renderer provider and step cache are stored as
        // given.
        LandingUtils.checkParameterNotNull(application, "application");
        this.templateRendererProvider = templateRendererProvider;
        this.stepCacheSource = stepCacheSource;
        this.application = application;
    }

    /**
     * The caller resumes with whatever loadCachedFlow produces for the request, method and type
     * once the IO block has finished.
     */
    public final Object getCacheFlow(FluxBodyRequest fluxRequest, String method, String type, Continuation continuation) {
        return LandingUtils.withContext(Dispatchers.getIO(),
                (scope, blockContinuation) -> LoadCachedFlowKt.loadCachedFlow(this, fluxRequest, method, type, (Continuation) blockContinuation), continuation);
    }

    public final Object saveCacheFlow(String stepName, String sessionId, FluxBodyResponse response, Continuation continuation) {
        Object result = LandingUtils.withContext(Dispatchers.getIO(),
                (scope, blockContinuation) -> SaveCachedFlowKt.saveCachedFlow(this, stepName, sessionId, response, (Continuation) blockContinuation), continuation);
        // A suspended marker must be passed up unchanged so the caller is resumed later; any
        // finished value from saveCachedFlow is dropped and Unit is returned in its place, since a
        // save hands no data back.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
