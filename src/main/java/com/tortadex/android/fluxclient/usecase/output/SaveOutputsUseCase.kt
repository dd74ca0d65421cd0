/*
 * Saves a map of output values through the output repository's data source, returning a Unit
 * success or an error result for anything thrown.
 */
package com.tortadex.android.fluxclient.usecase.output

import androidx.constraintlayout.widget.s
import com.tortadex.android.charlie_toolkit.model.ErrorResult
import com.tortadex.android.charlie_toolkit.model.SuccessResult
import com.tortadex.android.fluxclient.datasource.output.OutputDataSourceImpl
import com.tortadex.android.fluxclient.repository.output.FluxOutputRepository

class SaveOutputsUseCase(
    val outputRepository: FluxOutputRepository
) {
    /**
     * The cast needs the data source to be OutputDataSourceImpl; otherwise it fails and the catch
     * turns that into an ErrorResult.
     */
    suspend fun saveOutputs(outputs: Map<String, String>) =
        try {
            (outputRepository.dataSource as OutputDataSourceImpl).saveOutputs(outputs)
            SuccessResult(Unit)
        } catch (t: Throwable) {
            ErrorResult(s.W(t))
        }
}
