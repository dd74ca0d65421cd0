/*
 * Callbacks for an image download: turn a downloaded bitmap and the request data into a JS result,
 * or build the failure result for a context.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions;

import android.content.Context;
import android.graphics.Bitmap;

import com.quanerex.android.mlwebkit.core.js.message.JsResult;
import com.quanerex.android.mlwebkit.pagenativeactions.model.RequestActionData;

public interface ActionHandler {
    JsResult handleImageDownloaded(Bitmap bitmap, Context context, RequestActionData requestActionData);

    JsResult imageDownloadFailed(Context context);
}
