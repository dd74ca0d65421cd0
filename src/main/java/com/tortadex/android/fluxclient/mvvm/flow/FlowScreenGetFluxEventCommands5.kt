/*
 * Reads the stored outputs as a map of strings to strings by calling getOutputs on the
 * repository's data source directly. That data source must be an OutputDataSourceImpl; any other
 * implementation makes the cast throw ClassCastException before anything is read.
 */
package com.tortadex.android.fluxclient.mvvm.flow

import com.tortadex.android.fluxclient.datasource.output.OutputDataSourceImpl
import com.tortadex.android.fluxclient.repository.output.FluxOutputRepository
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to `FluxOutputRepository.getOutputs`, reading the outputs from the repository's data source.
 */
internal class FlowScreenGetFluxEventCommands5(private val repository: FluxOutputRepository) : FunctionReferenceImpl(1, repository, FluxOutputRepository::class.java, "getOutputs", "getOutputs(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), suspend () -> Any? {

    override suspend operator fun invoke(): Map<String, String> = (repository.dataSource as OutputDataSourceImpl).getOutputs()
}
