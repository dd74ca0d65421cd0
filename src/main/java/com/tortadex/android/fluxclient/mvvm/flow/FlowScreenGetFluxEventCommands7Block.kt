/*
 * Run as a coroutine through FlowScreenGetFluxEventCommands7. It reads the module name when it
 * runs, not when it is built, and passes the outputs map to OfflineStorage.saveDataToSync under
 * that name.
 */
package com.tortadex.android.fluxclient.mvvm.flow

import com.tortadex.android.nfc.storage.OfflineStorage
import kotlinx.coroutines.CoroutineScope

/**
 * Stores the outputs for sync under the screen's module name.
 */
internal class FlowScreenGetFluxEventCommands7Block(val screen : FlowScreen, val outputs : Map<String, Map<String, String>>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val moduleName = screen.configuration.dataSource.moduleName
        OfflineStorage.saveDataToSync(moduleName, outputs)
    }
}
