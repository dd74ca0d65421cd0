/*
 * Adapts GetStepUseCase to a suspend function of one step id. Each call runs getStep and casts its
 * value to Result, so any other return type throws ClassCastException at the call.
 */
package com.tortadex.android.fluxclient.mvvm.flow

import com.tortadex.android.charlie_toolkit.model.Result
import com.tortadex.android.fluxclient.usecase.flow.GetStepUseCase
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to `GetStepUseCase.getStepShown`.
 */
internal class FlowScreenCreateStepNavigation2(private val useCase: GetStepUseCase) : FunctionReferenceImpl(2, useCase, GetStepUseCase::class.java, "getStepShown", "getStepShown(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), suspend (String) -> Any? {

    override suspend fun invoke(stepId: String): Result =
        useCase.getStep(stepId) as Result

}
