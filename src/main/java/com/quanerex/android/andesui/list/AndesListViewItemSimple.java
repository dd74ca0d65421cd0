package com.quanerex.android.andesui.list;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.quanerex.android.andesui.list.size.AndesListViewItemSize;

/**
 * A row with a title only (and the row layout's own icon).
 */
public final class AndesListViewItemSimple extends AndesListViewItem {
    public AndesListViewItemSimple(Context context, String title, AndesListViewItemSize size, Drawable drawable) {
        super(context, title, size, drawable);
    }

    /** A row with a description under its title, marked when selected. The last argument only marks the arguments left to their defaults. */
    public AndesListViewItemSimple(Context context, String title, String description, boolean selected, AndesListViewItemSize size, int defaults) {
        super(context, title, size, null);
        this.description = description;
        this.selected = selected;
    }
}
