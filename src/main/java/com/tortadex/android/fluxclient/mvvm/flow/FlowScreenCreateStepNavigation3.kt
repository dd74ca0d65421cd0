/*
 * Adapts SaveOutputsUseCase to a suspend function taking a map of output keys to values. The map
 * goes to saveOutputs unchanged and its Result is returned. Arity 2 counts the map and the
 * Continuation.
 */
package com.tortadex.android.fluxclient.mvvm.flow

import com.tortadex.android.charlie_toolkit.model.Result
import com.tortadex.android.fluxclient.usecase.output.SaveOutputsUseCase
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to `SaveOutputsUseCase.saveOutputs`.
 */
internal class FlowScreenCreateStepNavigation3(private val useCase: SaveOutputsUseCase) : FunctionReferenceImpl(2, useCase, SaveOutputsUseCase::class.java, "saveOutputs", "saveOutputs(Ljava/util/Map;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), suspend (Map<String, String>) -> Any? {

    override suspend fun invoke(outputs: Map<String, String>): Result =
        useCase.saveOutputs(outputs)

}
