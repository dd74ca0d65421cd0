/*
 * Listens for result bundles and passes to the channel only a bundle whose request_code equals its
 * own; getInt yields 0 when the key is absent, so such a bundle matches only code 0.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation

import android.os.Bundle
import com.quanerex.android.mlwebkit.utils.coroutines.SingleChannel

internal class RequestCodeSubscription(
    private val requestCode: Int,
    private val channel: SingleChannel
) : Function1<Bundle, Unit> {
    override fun invoke(result: Bundle) {
        val requestCodeValue = result.getInt("request_code")
        if (requestCodeValue == requestCode) {
            channel.cancel(result)
        }
    }
}
