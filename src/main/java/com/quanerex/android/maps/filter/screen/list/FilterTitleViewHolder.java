/*
 * Holds a title row: bind casts the data to a String, formats it into the maps_title_style string
 * resource and shows the result as HTML in the row, whose root view must be a TextView.
 */
package com.quanerex.android.maps.filter.screen.list;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tortadex.driver.R;

/**
 * Shows a title row of the filters list.
 */
public final class FilterTitleViewHolder extends FilterItemViewHolder {

    public FilterTitleViewHolder(@NonNull final View itemView) {
        super(itemView);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void bind(@Nullable final Object data) {
        final String title = (String) data;
        final TextView textView = (TextView) itemView;
        final String titleStyle = itemView.getContext()
            .getString(R.string.maps_title_style, title);
        // The single-argument fromHtml turns tags in the formatted resource into styled spans.
        textView.setText(Html.fromHtml(titleStyle));
    }
}
