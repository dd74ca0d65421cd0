package com.tortadex.android.fluxclient.datasource.flow

import com.tortadex.android.fluxclient.entities.FluxBodyRequest
import com.tortadex.android.fluxclient.entities.FluxBodyResponse

/**
 * The suspend members that FlowRepository calls and FlowLocalDataSourceImpl implements (a Java
 * interface cannot declare them; FlowLocalDataSource.java is its twin).
 */
interface FlowLocalDataSource {
    suspend fun getCacheFlow(fluxRequest: FluxBodyRequest, method: String, type: String): FluxBodyResponse?

    suspend fun saveCacheFlow(stepName: String, sessionId: String, response: FluxBodyResponse)
}
