/*
 * Two outcomes a handler receives for an image fetch: a ready bitmap, or a failure.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.commands;

import android.content.Context;
import android.graphics.Bitmap;

public interface ActionHandler {

    void onImageReady(final Bitmap bitmap, final Context context);

    void imageDownloadFailed(final Context context);

}
