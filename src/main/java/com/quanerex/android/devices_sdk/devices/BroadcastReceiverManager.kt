/*
 * Registers one shared receiver for a single action on the application context and picks the
 * registration call by the SDK level from BuildHelper. init stores the context and helper, then
 * registers only when a helper is passed. With a null helper nothing is registered.
 */
package com.quanerex.android.devices_sdk.devices

import android.content.Context
import android.content.IntentFilter
import android.os.Build

import com.quanerex.android.devices_sdk.devices.broadcasts.CheckoutBroadcastReceiver
import com.quanerex.android.devices_sdk.devices.helpers.BuildHelper

internal object BroadcastReceiverManager {
    private var applicationContext: Context? = null

    private var bh: BuildHelper? = null

    private val checkoutBroadcastReceiver: CheckoutBroadcastReceiver by lazy {
        CheckoutBroadcastReceiver()
    }

    private fun registerReceiver(versionSDK: Int) {
        val filter = IntentFilter("com.mercadopago.android.px.action.INIT_CHECKOUT")
        // From API 33 the three-argument overload is used so the receiver is marked not exported
        // and other apps cannot deliver this action to it.
        if (versionSDK >= Build.VERSION_CODES.TIRAMISU) {
            applicationContext?.registerReceiver(
                checkoutBroadcastReceiver,
                filter,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            applicationContext?.registerReceiver(checkoutBroadcastReceiver, filter)
        }
    }

    /**
     * Each call registers the same lazy receiver again, and nothing here unregisters it.
     */
    fun init(context: Context, bh: BuildHelper?) {
        this.applicationContext = context.applicationContext
        this.bh = bh
        bh?.let {
            registerReceiver(it.versionSDK)
        }
    }
}
