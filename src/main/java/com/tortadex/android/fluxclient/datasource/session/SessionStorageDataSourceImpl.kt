/*
 * Reads and writes a single session id string under the "session" key on the IO dispatcher; each
 * save overwrites the previous value.
 */
package com.tortadex.android.fluxclient.datasource.session

import com.google.gson.reflect.TypeToken
import com.tortadex.android.charlie_toolkit.storage.KeyValueStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SessionStorageDataSourceImpl(private val storage: KeyValueStorage) : SessionStorageDataSource {

    suspend fun getSessionId(): String? = withContext(Dispatchers.IO) {
        // The nullable cast lets an absent value come back as null instead of throwing.
        storage.getValue("session", String::class.java, object: TypeToken<String>() {}.type) as String?
    }

    suspend fun saveSessionId(sessionId: String) = withContext(Dispatchers.IO) {
        storage.putValue("session", sessionId)
    }

}
