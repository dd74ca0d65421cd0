/*
 * Adapts GetNextStepWithConnectionUseCase to a suspend function of the current step id, the chosen
 * action id and a first flag. All three are passed on unchanged, and the use case's Result is
 * returned as it is. Arity 4 counts the three arguments plus the Continuation.
 */
package com.tortadex.android.fluxclient.mvvm.flow

import com.tortadex.android.charlie_toolkit.model.Result
import com.tortadex.android.fluxclient.usecase.flow.GetNextStepWithConnectionUseCase
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to `GetNextStepWithConnectionUseCase.getNextStepWithConnection`.
 */
internal class FlowScreenCreateStepNavigation1(private val useCase: GetNextStepWithConnectionUseCase) : FunctionReferenceImpl(4, useCase, GetNextStepWithConnectionUseCase::class.java, "getNextStepWithConnection", "getNextStepWithConnection(Ljava/lang/String;Ljava/lang/String;ZLkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), suspend (String, String, Boolean) -> Any? {

    override suspend fun invoke(thisStepId: String, actionChosenId: String, first: Boolean): Result =
        useCase.getNextStepWithConnection(thisStepId, actionChosenId, first)

}
