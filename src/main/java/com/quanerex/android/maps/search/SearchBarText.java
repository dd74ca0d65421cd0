package com.quanerex.android.maps.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tortadex.driver.R;

/**
 * Text of the map search box and its style. With the "text" style a non empty text is shown
 * in black ('ui_meli_black'), otherwise in light gray; an empty text shows the search hint.
 */
public class SearchBarText {

    /**
     * Uses the hint text with the "hint" style, so bindTo draws it in light gray.
     */
    public static SearchBarText defaultText(Context context) {
        return new SearchBarText(context.getString(R.string.maps_search_hint), "hint");
    }

    public SearchBarText(String text, String textStyle) {
        this.text = text;
        this.textStyle = textStyle;
    }

    public final String text;
    public final String textStyle;

    public final SearchBarText bindTo(View view) {
        TextView searchBox = view.findViewById(R.id.search_box);
        // Null or empty text falls back to the search hint.
        searchBox.setText(TextUtils.isEmpty(text) ? view.getContext().getString(R.string.maps_search_hint) : text);
        // Black only for the "text" style with non-empty text. For example, the "hint" style or ""
        // text gives maps_gray_light.
        searchBox.setTextColor(
            ContextCompat.getColor(
                view.getContext(),
                "text".equals(textStyle) && !TextUtils.isEmpty(text) ? R.color.ui_meli_black : R.color.maps_gray_light));
        // Returns this so the call can be chained.
        return this;
    }
}
