package com.tortadex.android.fluxclient.datasource.flow

import com.tortadex.android.fluxclient.entities.FluxBodyCreateSessionRequest
import com.tortadex.android.fluxclient.entities.FluxBodyRequest
import com.tortadex.android.fluxclient.entities.FluxBodyResponse

/**
 * The suspend members that FlowRepository calls and FlowRemoteDataSourceImpl implements (a Java
 * interface cannot declare them; FlowRemoteDataSource.java is its twin).
 */
interface FlowRemoteDataSource {
    suspend fun createFlow(createSessionRequest: FluxBodyCreateSessionRequest): FluxBodyResponse

    suspend fun getFlow(fluxRequest: FluxBodyRequest): FluxBodyResponse
}
