/*
 * Session action that recovers an existing session through SessionFlowUseCase, turning null
 * deep-link parameters into an empty map before the call.
 */
package com.tortadex.android.fluxclient.mvvm.initflow

import com.tortadex.android.charlie_toolkit.model.Result
import com.tortadex.android.fluxclient.usecase.initflow.SessionFlowUseCase

internal class InitFlowCreateViewModel1(
    private val receiver: SessionFlowUseCase
) : suspend (Map<String, String>?) -> Result {

    override suspend fun invoke(deepLinkParams: Map<String, String>?): Result {
        return receiver.recoverSession(deepLinkParams.orEmpty())
    }
}
