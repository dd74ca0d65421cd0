/*
 * Clears the stored outputs by calling clearOutputs on the repository's data source directly. That
 * data source must be an OutputDataSourceImpl; any other implementation makes the cast throw
 * ClassCastException before anything is cleared.
 */
package com.tortadex.android.fluxclient.mvvm.flow

import com.tortadex.android.fluxclient.datasource.output.OutputDataSourceImpl
import com.tortadex.android.fluxclient.repository.output.FluxOutputRepository
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to `FluxOutputRepository.clearOutputs`, clearing the outputs in the repository's data source.
 */
internal class FlowScreenGetFluxEventCommands6(private val repository: FluxOutputRepository) : FunctionReferenceImpl(1, repository, FluxOutputRepository::class.java, "clearOutputs", "clearOutputs(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), suspend () -> Any? {

    override suspend operator fun invoke() {
        (repository.dataSource as OutputDataSourceImpl).clearOutputs()
    }
}
