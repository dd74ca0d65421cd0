/*
 * Builds all rows at once when a delegate is set. It clears the old rows, asks the delegate for a
 * count, then inflates one row per position. The delegate binds each row and returns the item that
 * describes it. That item's text, selection, trailing drawable and height are applied, and clicks
 * go back to the delegate with the row's position. Rows are rebuilt only by another setDelegate
 * call.
 */
package com.quanerex.android.andesui.list;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanerex.android.andesui.list.utils.AndesListDelegate;
import com.tortadex.driver.R;

/**
 * The design system's list: a vertical run of rows that its delegate counts, binds and answers
 * clicks for.
 */
public final class AndesList extends LinearLayout {
    public AndesListDelegate delegate;

    public AndesList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public final void setDelegate(AndesListDelegate delegate) {
        this.delegate = delegate;
        removeAllViews();
        int size = delegate.getDataSetSize(this);
        for (int i = 0; i < size; i++) {
            // Copied into a final local so the click lambda sees this row's position.
            final int position = i;
            // Passing this with attachToRoot false gives the row the list's layout params; addView
            // at the end attaches it.
            View row = LayoutInflater.from(getContext()).inflate(R.layout.andes_list_item_simple, this, false);
            AndesListViewItem item = delegate.bind(this, row, position);
            TextView title = row.findViewById(R.id.andes_list_item_title);
            // A null description gives just the title; otherwise the description goes on a second
            // line of the same text view.
            title.setText(item.description == null ? item.title : item.title + "\n" + item.description);
            row.setSelected(item.selected);
            title.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, item.drawable, null);
            // Converts dp to pixels; for example, MEDIUM's 56 dp at density 2 is 112 px.
            row.setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, item.size.heightDp,
                    getResources().getDisplayMetrics()));
            row.setOnClickListener(v -> delegate.onItemClick(this, position));
            addView(row);
        }
    }
}
