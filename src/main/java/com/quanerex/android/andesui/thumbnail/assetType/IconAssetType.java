package com.quanerex.android.andesui.thumbnail.assetType;

import android.graphics.drawable.Drawable;

/** A placeholder icon shown in the thumbnail. */
public final class IconAssetType extends DrawableAssetType {
    public IconAssetType(Drawable icon) {
        super(icon);
    }
}
