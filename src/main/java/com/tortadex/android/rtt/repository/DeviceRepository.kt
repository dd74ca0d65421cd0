/*
 * Registers the current device through RttApi and returns the id the response carries. getDeviceId
 * combines the caller's DeviceToRegister with Build fields into a RegistryRequest, sends it on the
 * IO dispatcher, and wraps the outcome in a Result.
 */
package com.tortadex.android.rtt.repository

import android.os.Build
import com.tortadex.android.rtt.domain.DeviceToRegister
import com.tortadex.android.rtt.network.RttApi
import com.tortadex.android.rtt.network.model.registry.DeviceSpecs
import com.tortadex.android.rtt.network.model.registry.ExternalEntity
import com.tortadex.android.rtt.network.model.registry.Metadata
import com.tortadex.android.rtt.network.model.registry.RegistryRequest
import com.tortadex.android.rtt.network.model.registry.Transport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeviceRepository(
    val api: RttApi
) {
    suspend fun getDeviceId(
        newDevice: DeviceToRegister
    ): Result<String> = withContext(Dispatchers.IO){
        // Any exception raised while building or sending the request becomes Result.failure, so
        // callers check the Result instead of catching.
        runCatching {
            api.registerDevice(
                RegistryRequest(
                    ExternalEntity(
                        newDevice.externalEntity.entityType,
                        newDevice.externalEntity.entityId
                    ),
                    DeviceSpecs(
                        brand = Build.BRAND,
                        model = Build.MODEL,
                        equipmentId = Build.ID
                    ),
                    newDevice.transport?.let {
                        // A null transport or null metadata list is sent as null, while an empty
                        // metadata list is sent as an empty list.
                        Transport(it.externalType, it.externalId)
                    },
                    newDevice.metadata?.map { metadata ->
                        Metadata(metadata.key, metadata.value)
                    }
                )
            ).id
        }
    }
}
