/*
 * Stores serializable values per property for one TeamId through a DefaultKvsTransaction taken
 * from H's result, with an optional SharedPreferences fallback. When preference details are given,
 * get copies the value it returns into the KVS and removes the preference key after a successful
 * write.
 */
package com.quanerex.android.local.storage.simpleKVS

import android.content.Context
import com.quanerex.android.local.storage.catalog.DataType
import com.quanerex.android.local.storage.catalog.PropertyId
import com.quanerex.android.local.storage.catalog.TeamId
import com.quanerex.android.local.storage.kvs.defaults.DefaultKvsTransaction
import com.quanerex.android.local.storage.result.StorageResult
import com.quanerex.android.local.storage.result.Success
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class SimpleKVS(
    private val catalog: TeamId,
    private val fallbackToPrefs: Boolean,
) {
    /**
     * Runs get on Dispatchers.IO and gives null if it does not finish within 800 ms (500 + 300);
     * key is passed on as the preference file name.
     */
    suspend fun getAsync(
        propertyId: PropertyId,
        dataType: DataType? = null,
        key: String? = null,
        context: Context? = null
    ): Serializable? =
        withContext(Dispatchers.IO) { withTimeoutOrNull(500 + 300) { get(propertyId, dataType, key, context) } }

    fun get(propertyId: PropertyId, dataType: DataType? = null, prefName: String? = null, context: Context? = null): Serializable? {
        // A non-null value of another type makes either cast throw, while a null transaction or
        // read result gives null.
        var serializable = (io.reactivex.internal.operators.observable.b.H(propertyId, catalog).value as DefaultKvsTransaction?)?.read()?.value as Serializable?
        if (fallbackToPrefs && serializable == null) {
            if(dataType != null && prefName != null && context != null) {
                val idString = propertyId.id
                val sharedPrefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)

                // Missing keys yield the type's default, so a never-set INT returns 0 rather than
                // null, and that 0 is then stored in the KVS.
                serializable = when (dataType) {
                    DataType.INT -> sharedPrefs?.getInt(idString, 0)
                    DataType.LONG -> sharedPrefs?.getLong(idString, 0L)
                    DataType.FLOAT -> sharedPrefs?.getFloat(idString, 0F)
                    DataType.STRING -> sharedPrefs?.getString(idString, "") ?: ""
                    DataType.BOOLEAN -> sharedPrefs?.getBoolean(idString, false)
                }
            }
        }

        // Store the value in the KVS and drop it from the preferences
        if(dataType != null && prefName != null && context != null) {
            val sharedPrefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
            val editor = sharedPrefs?.edit()
            // Null or a type outside these five gives null, so nothing is written and the
            // preference key stays.
            val stored = when (serializable) {
                is Int -> put(propertyId, serializable)
                is Long -> put(propertyId, serializable)
                is Float -> put(propertyId, serializable)
                is String -> put(propertyId, serializable)
                is Boolean -> put(propertyId, serializable)
                else -> null
            }

            // The key is dropped only when the KVS write succeeded.
            if (stored is Success) editor?.remove(propertyId.id)
            editor?.apply()
        }

        return serializable
    }

    /**
     * Returns null when the value in H's result is null.
     */
    fun put(id: PropertyId, serializable: Serializable): StorageResult? {
        return (io.reactivex.internal.operators.observable.b.H(id, catalog).value as DefaultKvsTransaction?)?.write(serializable)
    }
}
