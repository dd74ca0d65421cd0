package com.quanerex.android.andesui.thumbnail.assetType;

/** Text, such as initials, shown in the thumbnail. */
public final class j extends AndesThumbnailAssetType {
    public final String text;

    public j(String text) {
        this.text = text;
    }
}
