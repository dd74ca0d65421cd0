package com.quanerex.android.andesui.thumbnail.assetType;

/** What a thumbnail shows: an image, an icon or text. */
public abstract class AndesThumbnailAssetType {
}
