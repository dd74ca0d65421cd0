/*
 * Keeps a device id in an in-memory cache backed by a local store that init creates. saveDeviceId
 * updates the cache at once and writes the store on an IO coroutine, so a read right after a save
 * is served from the cache before the write finishes. getDeviceId prefers a non-empty cache, then
 * falls back to the store. It reports failure when init has not run or the read throws, and
 * getNullableDeviceId turns any failure into null.
 */
package com.quanerex.android.devices_sdk.devices

import android.content.Context

import com.facebook.imagepipeline.cache.k
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.devices_sdk.devices.storage.repository.IStoreRepository
import com.quanerex.android.devices_sdk.devices.storage.repository.StoreRepositoryFactory
import com.quanerex.android.devices_sdk.devices.storage.repository.TypeStore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal object DeviceStorage {
    internal var cachedDeviceId: String? = null

    internal var localStorage: IStoreRepository? = null

    fun getNullableDeviceId(): String? = getDeviceId().getOrNull()

    private fun storeAsync(deviceId: String) {
        // A fresh scope is made on each call, so the write is fire-and-forget and its errors are
        // caught here instead of reaching the caller.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                localStorage?.putString(deviceId, "DEVICE_ID")
            } catch (e: Exception) {
                k.m.recordError(
                    TrackableException(
                        "DeviceStorage: Failed to store device id in local storage:",
                        e
                    ),
                    null
                )
            }
        }
    }

    fun saveDeviceId(deviceId: String): Result<String> {
        // The empty id is rejected before the cache changes, so a previously cached id survives.
        if (deviceId.isEmpty()) {
            return Result.failure(TrackableException("DeviceId cannot be empty"))
        }

        cachedDeviceId = deviceId

        storeAsync(deviceId)

        return Result.success(deviceId)
    }

    fun getDeviceId(): Result<String?> {
        // An empty cached string counts as absent and falls through to the store.
        cachedDeviceId?.takeIf { it.isNotEmpty() }?.let {
            return Result.success(it)
        }

        val localStorageLocal = localStorage
            ?: return Result.failure(TrackableException("DeviceStorage: localStorage not initialized"))

        return try {
            val value = localStorageLocal.getString("DEVICE_ID")
            // A null from the store leaves the cache unchanged, so success can carry null or an
            // empty string; for example, cache "" and store null give Result.success("").
            if (value != null) cachedDeviceId = value
            Result.success(cachedDeviceId)
        } catch (e: Exception) {
            Result.failure(
                TrackableException(
                    "DeviceStorage: Failed to get device id from local storage:",
                    e
                )
            )
        }
    }

    /**
     * Until this runs, saves update only the cache and reads that miss the cache return failure.
     */
    fun init(appCtx: Context) {
        localStorage =
            StoreRepositoryFactory(appCtx).getStore(TypeStore.LOCAL_STORAGE)
    }
}
