package com.quanerex.android.andesui.thumbnail.badge.type;

import android.content.Context;

import com.quanerex.android.andesui.color.AndesColor;

/** A thumbnail badge's type: the colours it is drawn with. */
public interface AndesThumbnailBadgeInterface {
    AndesColor a(Context context, AndesThumbnailBadgeColorRole color);
}
