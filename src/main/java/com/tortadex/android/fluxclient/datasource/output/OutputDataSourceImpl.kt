/*
 * Keeps one string-to-string map under the "output_data" key, and every call runs on the IO
 * dispatcher. Saving merges new entries over the stored ones, reading falls back to an empty map,
 * and clearing removes the key.
 */
package com.tortadex.android.fluxclient.datasource.output

import com.google.gson.reflect.TypeToken
import com.tortadex.android.charlie_toolkit.storage.KeyValueStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OutputDataSourceImpl(private val storage: KeyValueStorage) : OutputDataSource {

    suspend fun saveOutputs(outputs: Map<String, String>) = withContext(Dispatchers.IO) {
        // An empty input skips both the read and the write.
        if (outputs.isNotEmpty()) {
            val updatedOutputs = getOutputs().toMutableMap()
            // New values win: saving {a=2} over a stored {a=1, b=1} gives {a=2, b=1}.
            updatedOutputs.putAll(outputs)
            storage.putValue("output_data", updatedOutputs)
        }
    }

    suspend fun getOutputs(): Map<String, String> = withContext(Dispatchers.IO) {
        storage.getValue("output_data", Map::class.java, object: TypeToken<Map<String, String>>() {}.type) as Map<String, String>? ?: emptyMap<String, String>()
    }

    suspend fun clearOutputs() = withContext(Dispatchers.IO) {
        storage.remove("output_data")
    }

}
