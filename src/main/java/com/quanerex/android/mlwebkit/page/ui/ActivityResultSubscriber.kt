/*
 * Receives an activity result bundle and copies its result code, data URI and clip data into
 * shared reference cells. It then hands only the file chooser's result to a single-use channel.
 */
package com.quanerex.android.mlwebkit.page.ui

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import com.quanerex.android.mlwebkit.utils.coroutines.SingleChannel
import kotlin.jvm.internal.Ref

internal class ActivityResultSubscriber(
    private val resultCode: Ref.ObjectRef<Int>,
    private val data: Ref.ObjectRef<Uri?>,
    private val owner: PageFileChooserLauncher,
    private val clipData: Ref.ObjectRef<ClipData?>,
    private val channel: SingleChannel
) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        // Bundle.getInt yields 0 when a key is absent, so a bundle with no request code never
        // matches 115.
        val requestCode = bundle.getInt("request_code")
        resultCode.element = bundle.getInt("result_code")
        // When the bundle carries no data URI, the launcher's pending image URI is stored instead.
        data.element = bundle.getParcelable<Uri>("data") ?: owner.pendingImageUri
        clipData.element = bundle.getParcelable("clip_data")
        // only the file chooser's result (request code 115) is forwarded
        if (requestCode == 115) {
            channel.cancel(bundle)
        }
    }
}
