package com.quanerex.android.andesui.list;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.quanerex.android.andesui.list.size.AndesListViewItemSize;

/**
 * What one row of an AndesList shows: its title, size and an optional trailing drawable.
 */
public abstract class AndesListViewItem {
    public final Context context;
    public final String title;
    public final AndesListViewItemSize size;
    public final Drawable drawable;
    /** A second line under the title, when given. */
    public String description;
    public boolean selected;

    public AndesListViewItem(Context context, String title, AndesListViewItemSize size, Drawable drawable) {
        this.context = context;
        this.title = title;
        this.size = size;
        this.drawable = drawable;
    }
}
