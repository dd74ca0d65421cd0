package com.quanerex.android.andesui.list.utils;

import android.view.View;

import com.quanerex.android.andesui.list.AndesList;
import com.quanerex.android.andesui.list.AndesListViewItem;

/**
 * Feeds an AndesList: how many rows it has, what each row shows and what a click on a row does.
 */
public interface AndesListDelegate {
    int getDataSetSize(AndesList andesList);

    AndesListViewItem bind(AndesList andesList, View view, int position);

    void onItemClick(AndesList andesList, int position);
}
