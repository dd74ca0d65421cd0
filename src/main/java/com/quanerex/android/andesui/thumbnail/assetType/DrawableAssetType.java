package com.quanerex.android.andesui.thumbnail.assetType;

import android.graphics.drawable.Drawable;

/** An icon shown in the middle of the thumbnail. */
public class DrawableAssetType extends AndesThumbnailAssetType {
    public final Drawable icon;

    public DrawableAssetType(Drawable icon) {
        this.icon = icon;
    }
}
