/*
 * Submits a flow step by passing the body, url, token and moduleVersion to
 * networkClient.submitStep.
 */
package com.tortadex.android.fluxclient.datasource.flow

import com.tortadex.android.fluxclient.entities.FluxBodyRequest
import com.tortadex.android.fluxclient.entities.FluxBodyResponse

internal suspend inline fun FlowRemoteDataSourceImpl.getFlowRequest(body: FluxBodyRequest): FluxBodyResponse =
    networkClient.submitStep(url, body, token, moduleVersion)
