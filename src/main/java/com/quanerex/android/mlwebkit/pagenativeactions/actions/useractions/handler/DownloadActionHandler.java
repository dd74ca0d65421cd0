/*
 * Stores a downloaded bitmap through ImageUtils.saveBitmap and hands that call's JsResult back to
 * the page. A failed download instead gives an error JsResult telling the page the image could not
 * be downloaded. actionData is not used here.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.useractions.handler;

import android.content.Context;
import android.graphics.Bitmap;

import com.quanerex.android.mlwebkit.core.js.message.JsResult;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.pagenativeactions.actions.ActionHandler;
import com.quanerex.android.mlwebkit.pagenativeactions.model.RequestActionData;
import com.quanerex.android.mlwebkit.pagenativeactions.utils.image.ImageUtils;

public final class DownloadActionHandler implements ActionHandler {

    /**
     * Built with this handler passed in, which supplies the ActionHandler callbacks below.
     */
    public final com.quanerex.android.mlwebkit.pagenativeactions.actions.useractions.service.ImageDownloadHelper downloadHelper =
        new com.quanerex.android.mlwebkit.pagenativeactions.actions.useractions.service.ImageDownloadHelper(this);

    public final ImageUtils imageUtils = new ImageUtils();

    @Override
    public final JsResult handleImageDownloaded(final Bitmap bitmap, final Context context,
        final RequestActionData actionData) {
        // Only context is checked; bitmap is passed on to saveBitmap without a null check.
        LandingUtils.checkParameterNotNull(context, "context");
        return imageUtils.saveBitmap(bitmap, context);
    }

    @Override
    public JsResult imageDownloadFailed(final Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        return JsResult.Companion.error("Could not download image. Check if image exists");
    }
}
