package com.quanerex.android.andesui.thumbnail.assetType;

/** Text, such as initials, shown in the thumbnail. */
public final class TextAssetType extends AndesThumbnailAssetType {
    public final String text;

    public TextAssetType(String text) {
        this.text = text;
    }
}
