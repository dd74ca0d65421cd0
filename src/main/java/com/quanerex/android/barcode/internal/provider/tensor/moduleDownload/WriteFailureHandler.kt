/*
 * Failure callback for saving the model locally. It writes retries = 3 into the caller's map, then
 * passes that map and a fixed TrackableException to receiver.errorCallback.
 */
package com.quanerex.android.barcode.internal.provider.tensor.moduleDownload

import com.quanerex.android.commons.crashtracking.TrackableException
import java.util.HashMap

internal class WriteFailureHandler(private val receiver: ModelDownloader) : Function1<HashMap<String, Any>, Unit> {
    override fun invoke(p0: HashMap<String, Any>) {
        p0.put("retries", 3)
        val callback = receiver.errorCallback
        val exception = TrackableException("TensorModel failed to be saved at local storage")
        callback.invoke(exception, p0)
    }
}
