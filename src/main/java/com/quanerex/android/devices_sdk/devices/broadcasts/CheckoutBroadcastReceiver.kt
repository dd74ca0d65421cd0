/*
 * Listens for broadcasts and, when one carries the checkout-init action, asks the shared
 * DeviceUidManager to send a fingerprint tagged "checkout". Any other action is ignored.
 */
package com.quanerex.android.devices_sdk.devices.broadcasts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.quanerex.android.devices_sdk.devices.DeviceUidManager

internal class CheckoutBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null context or a null intent skips the send.
        context?.let {
            if (intent?.action == CHECKOUT_INIT) {
                DeviceUidManager.getInstance().sendFingerprint(context, "checkout")
            }
        }
    }

    companion object {
        const val CHECKOUT_INIT = "com.mercadopago.android.px.action.INIT_CHECKOUT"
    }
}
