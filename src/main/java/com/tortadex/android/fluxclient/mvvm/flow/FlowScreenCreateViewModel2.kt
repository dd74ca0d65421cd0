package com.tortadex.android.fluxclient.mvvm.flow

import com.tortadex.android.charlie_toolkit.model.Result
import com.tortadex.android.golf.model.RequestOut
import com.tortadex.android.golf.usercase.RequestOutUseCase
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to `RequestOutUseCase.executeRequest`.
 */
internal class FlowScreenCreateViewModel2(private val requestOutUseCase: RequestOutUseCase) : FunctionReferenceImpl(2, requestOutUseCase, RequestOutUseCase::class.java, "executeRequest", "executeRequest(Lcom/tortadex/android/golf/model/RequestOut;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), suspend (RequestOut) -> Any? {

    /**
     * The Result comes straight from the use case. Arity 2 counts the request and the
     * Continuation.
     */
    override suspend fun invoke(requestOut: RequestOut): Result = requestOutUseCase.executeRequest(requestOut)

}
