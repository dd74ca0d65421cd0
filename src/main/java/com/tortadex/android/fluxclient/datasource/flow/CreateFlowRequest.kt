/*
 * Starts a flow session by passing the create-session body, with this data source's url, token and
 * moduleVersion, to networkClient.createSession.
 */
package com.tortadex.android.fluxclient.datasource.flow

import com.tortadex.android.fluxclient.entities.FluxBodyCreateSessionRequest
import com.tortadex.android.fluxclient.entities.FluxBodyResponse

internal suspend inline fun FlowRemoteDataSourceImpl.createFlowRequest(body: FluxBodyCreateSessionRequest): FluxBodyResponse =
    networkClient.createSession(url, body, token, moduleVersion)
