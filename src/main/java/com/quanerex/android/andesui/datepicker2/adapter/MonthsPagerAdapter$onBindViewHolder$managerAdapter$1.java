/*
 * A horizontal, non-reversed LinearLayoutManager that blocks horizontal scrolling while TalkBack
 * is reported enabled for the adapter's context.
 */
package com.quanerex.android.andesui.datepicker2.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.quanerex.android.andesui.utils.ContextUtilsKt;

public final class MonthsPagerAdapter$onBindViewHolder$managerAdapter$1 extends LinearLayoutManager {
    public final MonthsPagerAdapter adapter;

    @Override
    public final boolean canScrollHorizontally() {
        // Checked on each call, so a change in TalkBack state takes effect without rebuilding the
        // manager.
        return !ContextUtilsKt.isTalkbackEnabled(this.adapter.context);
    }

    public MonthsPagerAdapter$onBindViewHolder$managerAdapter$1(MonthsPagerAdapter monthsPagerAdapter, Context context) {
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, and false keeps the layout order
        // unreversed.
        super(context, 0, false);
        this.adapter = monthsPagerAdapter;
    }
}
