/*
 * UploadSuccessAction is a no-argument function object bound to one UploadFileFragment. It reads
 * fileUpload from that fragment, so it may only run after the fragment's onViewCreated has set it.
 */
package com.quanerex.android.remedy.challenges.fragments

import android.view.View
import com.tortadex.driver.R
import com.quanerex.android.andesui.snackbar.duration.AndesSnackbarDuration
import com.quanerex.android.andesui.snackbar.type.AndesSnackbarType
import java.util.Timer

/**
 * Shows the upload success message of the [UploadFileFragment] and then sends the challenge,
 * right away or after the configured post delay.
 */
internal class UploadSuccessAction(private val fragment: UploadFileFragment) : Function0<Unit> {
    override fun invoke(): Unit {
        fragment.fileUpload.uploadSuccess?.let { uploadSuccess ->

            uploadSuccess.message?.let {
                val snackbar: com.quanerex.android.andesui.snackbar.SnackbarView =
                    com.quanerex.android.andesui.snackbar.SnackbarView(
                        fragment.requireContext(),
                        fragment.view!!.findViewById<View>(R.id.remedy_fragment_upload_continue),
                        AndesSnackbarType.valueOf(uploadSuccess.type.uppercase()),
                        it,
                        AndesSnackbarDuration.valueOf(uploadSuccess.duration.uppercase())
                    )
                // The snackbar gets an action button only when uploadSuccess has an action. A null
                // label becomes an empty string.
                uploadSuccess.action?.let {
                    com.quanerex.android.andesui.snackbar.action.SnackbarAction(
                        it.label ?: "",
                        ActionClickListener2(
                            fragment,
                            it,
                            6
                        )
                    )
                }?.let {
                    snackbar.setAction(
                        it
                    )
                }
                snackbar.k()
            }
        }

        // A postDelay of 0 sends right away. Otherwise the delay is in milliseconds, so 1500 sends
        // after 1.5 seconds on the Timer's background thread.
        if (fragment.fileUpload.postDelay == 0) {
            fragment.sendUploadRequest(false)
        } else {
            fragment.postDelayTask = com.facebook.appevents.codeless.m(fragment, 1)
            Timer().schedule(fragment.postDelayTask, fragment.fileUpload.postDelay.toLong())
        }
    }
}
