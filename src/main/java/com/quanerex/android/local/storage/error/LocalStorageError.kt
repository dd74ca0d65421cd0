/*
 * Defines a closed set of local-storage failures that callers can match exhaustively with when.
 * Each case is a data class whose message is also passed to Exception, and some cases keep the
 * failing DataDefinition or requested Scope.
 */
package com.quanerex.android.local.storage.error

import com.quanerex.android.local.storage.catalog.DataDefinition
import com.quanerex.android.local.storage.catalog.Scope

sealed class LocalStorageError(message: String) : Exception(message) {
    
    /**
     * Being abstract, this makes every case declare its own message property.
     */
    abstract override val message: String
    
    data class DataIsCorrupted(
        override val message: String,
        private val dataDefinition: DataDefinition
    ) : LocalStorageError(message)
    
    /**
     * Overriding cause exposes the wrapped throwable through Throwable.cause, since the superclass
     * constructor receives only the message.
     */
    data class InternalError(
        override val message: String,
        override val cause: Throwable? = null
    ) : LocalStorageError(message)
    
    data class NotInitializedError(
        override val message: String
    ) : LocalStorageError(message)
    
    /**
     * The private definition and scope are still part of the generated equals, hashCode and
     * toString.
     */
    data class UnableToAccessDataInThisScope(
        override val message: String,
        private val dataDefinition: DataDefinition,
        private val requestedScope: Scope
    ) : LocalStorageError(message)
    
    data class UnableToDeleteFile(override val message: String) : LocalStorageError(message)
    
    data class UnableToGetData(override val message: String) : LocalStorageError(message)
    
    data class UnableToGetFile(override val message: String) : LocalStorageError(message)
    
    data class UnableToSaveData(override val message: String) : LocalStorageError(message)
    
    data class UnableToSaveFile(override val message: String) : LocalStorageError(message)
    
    data class WrongDataDefinition(
        override val message: String,
        private val dataDefinition: DataDefinition
    ) : LocalStorageError(message)
}
