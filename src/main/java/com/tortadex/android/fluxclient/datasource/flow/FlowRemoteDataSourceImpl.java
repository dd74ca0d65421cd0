/*
 * Creates a flow session and fetches a flow by running the createFlowRequest and getFlowRequest
 * helpers on Dispatchers.IO through withContext. Each helper receives this instance, so the host,
 * token, module version and FluxApi client held here are what it has to work from. Both methods
 * return the helper's result, or COROUTINE_SUSPENDED, without replacing it.
 */
package com.tortadex.android.fluxclient.datasource.flow;

import com.tortadex.android.fluxclient.entities.FluxBodyCreateSessionRequest;
import com.tortadex.android.fluxclient.entities.FluxBodyRequest;
import com.tortadex.android.fluxclient.networking.FluxApi;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.Dispatchers;

public final class FlowRemoteDataSourceImpl implements FlowRemoteDataSource {

    public final String url;

    public final String token;

    public final String moduleVersion;

    public final FluxApi networkClient;

    public FlowRemoteDataSourceImpl(String host, String token, String moduleVersion, FluxApi networkClient) {
        // The host argument is checked under the name "url", the field it fills; token and
        // networkClient are stored without a check.
        LandingUtils.checkParameterNotNull(host, "url");
        LandingUtils.checkParameterNotNull(moduleVersion, "moduleVersion");
        this.url = host;
        this.token = token;
        this.moduleVersion = moduleVersion;
        this.networkClient = networkClient;
    }

    /**
     * Unlike saveCacheFlow, nothing here is swapped for Unit, because the caller needs the created
     * session's result.
     */
    public final Object createFlow(FluxBodyCreateSessionRequest createSessionRequest, Continuation continuation) {
        return LandingUtils.withContext(Dispatchers.getIO(),
                (scope, blockContinuation) -> CreateFlowRequestKt.createFlowRequest(this, createSessionRequest, (Continuation) blockContinuation), continuation);
    }

    public final Object getFlow(FluxBodyRequest fluxRequest, Continuation continuation) {
        return LandingUtils.withContext(Dispatchers.getIO(),
                (scope, blockContinuation) -> GetFlowRequestKt.getFlowRequest(this, fluxRequest, (Continuation) blockContinuation), continuation);
    }
}
