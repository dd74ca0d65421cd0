package com.quanerex.android.app_monitoring.setup.infra.featureEnabler

import android.content.Context
import android.content.SharedPreferences
import com.quanerex.android.app_monitoring.setup.utils.UtilsKt.logInfo

/**
 * The Local storage class works as a permanent, compact and versatile storage unit which allows
 * to save and restore data generated or obtained in runtime memory such as key-value pairs.
 *
 * General guidelines:
 * Use the local storage service class to save data composed by key-value pairs.
 * Use the following method to save a new entry to the storage entry map: put(key: String, o: Any?)
 * Only String and Boolean values are stored.
 */
object LocalStorageServiceImp : LocalStorage {

    override fun getString(key: String, defaultValue: String?): String? = with(isInitialized()) {
        if (this) {
            sharedPreferences.value.getString(key, defaultValue)
        } else {
            defaultValue
        }
    }

    fun getFlagState(key: String, defaultValue: Boolean): Boolean = with(isInitialized()) {
        if (this) {
            sharedPreferences.value.getBoolean(key, defaultValue)
        } else {
            defaultValue
        }
    }

    /**
     * Logs on every failed check, so reads made before init log each time.
     */
    override fun isInitialized(): Boolean = ::sharedPreferences.isInitialized.also {
        if (!it) {
            logInfo("LocalStorage was not initialized!")
        }
    }

    /**
     * Only String and Boolean values are written; null or other types are silently dropped, though
     * an empty edit is still applied.
     */
    override fun put(key: String, o: Any?) {
        if (!isInitialized()) return
        val editor: SharedPreferences.Editor = sharedPreferences.value.edit()
        when {
            o is String -> editor.putString(key, o)
            o is Boolean -> editor.putBoolean(key, o)
        }
        // apply() writes asynchronously, so a crash right after may lose the value.
        editor.apply()
    }

    override fun remove(key: String) {
        if (!isInitialized()) return
        sharedPreferences.value.edit().remove(key).apply()
    }

    /**
     * Only the first context is kept; later calls are ignored. Preferences are opened lazily on
     * first access.
     */
    fun init(context: Context) {
        if (!::sharedPreferences.isInitialized) {
            sharedPreferences = lazy { context.getSharedPreferences("app_monitoring_prefs", Context.MODE_PRIVATE) }
        }
    }

    /**
     * Reading this before init throws, which is why every access checks isInitialized first.
     */
    lateinit var sharedPreferences: Lazy<SharedPreferences>
}
