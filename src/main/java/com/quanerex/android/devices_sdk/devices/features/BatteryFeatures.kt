/*
 * Reads battery state from the intent supplied by BatteryIntentProvider, fetched fresh through the
 * application context on each call. Each getter returns null when no intent is available.
 */
package com.quanerex.android.devices_sdk.devices.features

import android.content.Context
import android.os.BatteryManager

internal class BatteryFeatures(ctx: Context, private val batteryIntentProvider: BatteryIntentProvider) {

    private val appContext: Context = ctx.applicationContext

    companion object {
        const val TOTAL_CHARGE = 100
    }

    fun getBatteryLevel(): Int? {
        val batteryIntent = batteryIntentProvider.getBatteryIntent(appContext)
        return if (batteryIntent != null) {
            // The level is scaled to a percentage: level 45 with scale 50 gives 100 * 45 / 50.0 =
            // 90.
            val level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            (TOTAL_CHARGE * level / scale.toFloat()).toInt()
        } else null
    }

    fun isCharging(): Boolean? {
        val batteryIntent = batteryIntentProvider.getBatteryIntent(appContext)
        return if (batteryIntent != null) {
            val statusCode: Int = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            // A full battery also counts as charging, so a full, plugged-in battery reports true.
            statusCode == BatteryManager.BATTERY_STATUS_CHARGING ||
                statusCode == BatteryManager.BATTERY_STATUS_FULL
        } else null
    }

    fun isUsbConnected(): Boolean? {
        val batteryIntent = batteryIntentProvider.getBatteryIntent(appContext)
        return if (batteryIntent != null) {
            val chargePlug: Int = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
            // Only USB plugging gives true; AC or wireless plugging gives false, not null.
            chargePlug == BatteryManager.BATTERY_PLUGGED_USB
        } else null
    }
}
