package com.quanerex.android.registration.core.utils;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;

/**
 * The registration views' conversions: density-independent pixels to pixels, and server HTML text
 * to styled text.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static int dpToPx(final int dp, final Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static Spanned fromHtml(final String html) {
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }
}
