/*
 * Cancels the given SingleChannel with the received bundle when its "request_code" int is 1010;
 * any other code, including 0 for a missing key, is ignored.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.useractions

import android.os.Bundle
import com.quanerex.android.mlwebkit.utils.coroutines.SingleChannel

internal class GalleryRequestSubscriptionLambda(private val channel: SingleChannel) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        val requestCode: Int = bundle.getInt("request_code")

        if (requestCode == 1010) {
            channel.cancel(bundle)
        }
    }
}
