/*
 * Session action that creates a new session through SessionFlowUseCase; null deep-link parameters
 * become an empty map before the call.
 */
package com.tortadex.android.fluxclient.mvvm.initflow

import com.tortadex.android.charlie_toolkit.model.Result
import com.tortadex.android.fluxclient.usecase.initflow.SessionFlowUseCase

internal class InitFlowCreateViewModel2(
    private val receiver: SessionFlowUseCase
) : suspend (Map<String, String>?) -> Result {

    override suspend fun invoke(deepLinkParams: Map<String, String>?): Result {
        return receiver.createSession(deepLinkParams.orEmpty())
    }
}
