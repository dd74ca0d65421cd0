package com.quanerex.android.mlwebkit.pagenativeactions.actions.useractions.service

import android.content.Context
import com.quanerex.android.mlwebkit.core.js.message.JsResult
import com.quanerex.android.mlwebkit.pagenativeactions.actions.ActionHandler
import com.quanerex.android.mlwebkit.pagenativeactions.model.RequestActionData

/** Downloads the image that a page names and hands it, or the failure, to its [handler]. */
class ImageDownloadHelper(private val handler: ActionHandler) {
    suspend fun download(context: Context, data: RequestActionData?): JsResult =
        ImageDownloadService().imageRequest(data, context, handler)
}
