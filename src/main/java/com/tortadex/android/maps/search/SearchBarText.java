/*
 * Pairs search bar text with a mode string and paints both onto a view's search_box TextView.
 * Empty or null text falls back to the search hint string, and the dark color is used only in
 * "text" mode with non-empty text.
 */
package com.tortadex.android.maps.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tortadex.driver.R;

public class SearchBarText {

  public final String text;
  public final String hintMode;
  public SearchBarText(String text, String hintMode) {
    this.text = text;
    this.hintMode = hintMode;
  }

  public static SearchBarText defaultText(Context context) {
    return new SearchBarText(
        context.getString(R.string.maps_search_hint), "hint");
  }

  public final SearchBarText applyTo(View view) {
    TextView searchText = (TextView) view.findViewById(R.id.search_box);
    searchText.setText(TextUtils.isEmpty(text)
        ? view.getContext().getString(R.string.maps_search_hint)
        : text);
    int textColorId = R.color.maps_gray_light;
    // For example, ("", "text") shows the hint in light gray, while ("cafe", "hint") shows cafe,
    // also in light gray.
    if ("text".equals(hintMode) && !TextUtils.isEmpty(text)) {
      textColorId = R.color.ui_meli_black;
    }
    searchText.setTextColor(ContextCompat.getColor(view.getContext(), textColorId));
    return this;
  }

}
