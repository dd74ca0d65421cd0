package com.quanerex.android.andesui.thumbnail.assetType;

import android.graphics.drawable.Drawable;

/** An image that fills the thumbnail. */
public final class f extends AndesThumbnailAssetType {
    public final Drawable image;

    public f(Drawable image) {
        this.image = image;
    }
}
