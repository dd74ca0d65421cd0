/*
 * Reacts to event bundles and, only when the bundle's "permission" string equals the watched one,
 * cancels the channel with its "grantResult" int, where a missing key reads as 0.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.api

import android.os.Bundle
import com.quanerex.android.mlwebkit.utils.coroutines.SingleChannel

internal class PermissionGrantSubscriber(
    private val permission: String,
    private val channel: SingleChannel
) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        if (permission == bundle.getString("permission")) {
            channel.cancel(bundle.getInt("grantResult"))
        }
    }
}
