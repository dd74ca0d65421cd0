/*
 * Builds a DeviceRegisterManager by handing the optional data provider and API straight to
 * DeviceRegisterManager.getInstance.
 */
package com.quanerex.android.device.register.managers

import com.quanerex.android.device.register.api.DeviceRegisterApi
import com.quanerex.android.device.register.utils.DataProvider

object DeviceRegisterManagerFactory {
    fun create(
        dataProvider: DataProvider? = null,
        api: DeviceRegisterApi? = null,
    ): DeviceRegisterManager = DeviceRegisterManager.getInstance(dataProvider, api)
}
