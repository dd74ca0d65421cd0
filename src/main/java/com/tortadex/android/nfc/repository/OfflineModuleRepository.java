/*
 * Runs template retrieval and pending-data upload on the IO dispatcher. The actual work is done by
 * helper functions that receive this repository, so they can read its API, base URL, session
 * provider and module version.
 */
package com.tortadex.android.nfc.repository;

import java.util.Map;

import com.tortadex.android.nfc.networking.ModuleApi;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Dispatchers;

public final class OfflineModuleRepository implements ModuleRepository {
    public final ModuleApi api;

    public final String baseUrl;

    public final Function0<String> sessionProvider;

    public final String moduleVersion;

    /**
     * Only baseUrl and moduleVersion are checked for null; api and sessionProvider are stored as
     * given.
     */
    public OfflineModuleRepository(ModuleApi api,
                                   String baseUrl,
                                   Function0<String> sessionProvider,
                                   String moduleVersion) {
        LandingUtils.checkParameterNotNull(baseUrl, "baseUrl");
        LandingUtils.checkParameterNotNull(moduleVersion, "moduleVersion");

        this.api = api;
        this.baseUrl = baseUrl;
        this.sessionProvider = sessionProvider;
        this.moduleVersion = moduleVersion;
    }

    /**
     * Returns whatever the helper produces, or the suspension marker if it suspends.
     */
    public final Object retrieveTemplateAndData(
            Map parameters,
            Continuation continuation
    ) {
        return LandingUtils.runWithContext(
                Dispatchers.getIO(),
                (scope, block) -> OfflineModuleRepositoryKt.fetchTemplate(this, parameters, (Continuation) block),
                continuation
        );
    }

    public final Object uploadPendingDataToSync(
            Map data,
            Continuation continuation
    ) {
        Object result = LandingUtils.runWithContext(
                Dispatchers.getIO(),
                (scope, block) -> OfflineModuleRepositoryKt.uploadData(this, data, (Continuation) block),
                continuation
        );
        // A suspension marker must be passed back unchanged so the caller suspends too; otherwise
        // the helper's result is dropped and Unit is returned.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }

        return Unit.INSTANCE;
    }
}
