/*
 * View holder for title rows: bind fills the maps_title_style string with the title and renders
 * the result as HTML in the root TextView.
 */
package com.tortadex.android.maps.filter.screen.list;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.tortadex.driver.R;

public final class FilterTitleViewHolder extends FilterViewHolder {

  @Override
  public void bind(Object title) {
    // The item view must be a TextView, and the content must be a String, or the casts fail.
    TextView titleTextView = (TextView) itemView;
    titleTextView
            .setText(
              Html.fromHtml(
                itemView.getContext().getString(R.string.maps_title_style, (String) title)));
  }

  public FilterTitleViewHolder(View itemView) {
    super(itemView);
  }
}
