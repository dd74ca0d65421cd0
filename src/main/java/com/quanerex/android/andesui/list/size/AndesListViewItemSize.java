package com.quanerex.android.andesui.list.size;

/**
 * Row heights of an AndesList, in dp.
 */
public enum AndesListViewItemSize {
    SMALL(40),
    MEDIUM(56),
    LARGE(72);

    public final int heightDp;

    AndesListViewItemSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
