package com.quanerex.android.andesui.thumbnail.assetType;

import android.graphics.drawable.Drawable;

/** An image that fills the thumbnail. */
public final class ImageAssetType extends AndesThumbnailAssetType {
    public final Drawable image;

    public ImageAssetType(Drawable image) {
        this.image = image;
    }
}
