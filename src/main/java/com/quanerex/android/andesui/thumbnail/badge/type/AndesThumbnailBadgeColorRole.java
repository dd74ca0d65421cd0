package com.quanerex.android.andesui.thumbnail.badge.type;

/** Which colour of a thumbnail badge is asked for: its fill or the content drawn on it. */
public enum AndesThumbnailBadgeColorRole {
    BACKGROUND, CONTENT
}
