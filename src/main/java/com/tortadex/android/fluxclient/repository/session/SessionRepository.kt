/*
 * Reads and stores the session ID through the storage data source, and rejects a null or empty
 * stored ID with InvalidSessionException.
 */
package com.tortadex.android.fluxclient.repository.session

import com.tortadex.android.fluxclient.datasource.session.SessionStorageDataSource
import com.tortadex.android.fluxclient.datasource.session.SessionStorageDataSourceImpl
import com.tortadex.android.fluxclient.exception.session.InvalidSessionException

class SessionRepository(private val dataSource: SessionStorageDataSource) {

    suspend fun getSession(): String {
        val session = (dataSource as SessionStorageDataSourceImpl).getSessionId()
        // Null and empty both count as missing, so callers never receive a blank ID.
        if (session.isNullOrEmpty()) {
            throw InvalidSessionException()
        }
        return session
    }

    suspend fun saveSessionId(sessionId: String) {
        (dataSource as SessionStorageDataSourceImpl).saveSessionId(sessionId)
    }

}
