/*
 * Stores a flow response's current step and steps in the step cache under
 * "$currentStepId-$connectionId", the key that loadCachedFlow reads.
 */
package com.tortadex.android.fluxclient.datasource.flow

import com.tortadex.android.fluxclient.datasource.cache.StepCache
import com.tortadex.android.fluxclient.datasource.cache.StepCacheStore
import com.tortadex.android.fluxclient.entities.FluxBodyResponse
import com.tortadex.android.fluxclient.entities.step.FluxStep
import com.tortadex.android.fluxclient.datasource.cache.saveSteps

internal suspend inline fun FlowLocalDataSourceImpl.saveCachedFlow(currentStepId: String, connectionId:String, response: FluxBodyResponse) {
    // Nothing is saved when a template renderer provider is present.
    templateRendererProvider ?: let {
        val cache = stepCacheSource as StepCacheStore
        cache.saveSteps(
            StepCache(
                "$currentStepId-$connectionId",
                response.currentStep,
                (response.steps ?: mutableMapOf<String, FluxStep>()) as Map<String, FluxStep>
            )
        )
    }
}
