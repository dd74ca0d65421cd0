package com.quanerex.android.andesui.thumbnail.assetType;

import android.graphics.drawable.Drawable;

/** A placeholder icon shown in the thumbnail. */
public final class h extends DrawableAssetType {
    public h(Drawable icon) {
        super(icon);
    }
}
