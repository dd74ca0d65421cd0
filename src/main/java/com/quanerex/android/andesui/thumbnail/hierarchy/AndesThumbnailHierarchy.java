package com.quanerex.android.andesui.thumbnail.hierarchy;

/** DEFAULT shows the asset on a light background; LOUD fills the thumbnail with the accent colour. */
public enum AndesThumbnailHierarchy {
    DEFAULT, LOUD
}
