package com.facebook.appevents.suggestedevents;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.quanerex.android.commons.core.intent.SafeIntent;

/**
 * The optimiser's short name for leaving an account recovery screen through a link: the
 * recovery's close callback or a help link. Also x, the text itself unless it is null or blank, and v, the
 * action bar's up arrow shown. Also j, the document detector's last validation reported (so that a
 * validation failing frame after frame is reported once). Also s, a tab indicator's left and
 * right corner radii, and i_2.s, a text with a clickable part.
 */
public final class a {

    public static String j;

    private a() {
    }

    /**
     * Opens the link in this app when a screen handles it, then finishes the activity; a null or
     * unhandled link only finishes it.
     */
    public static void j(Activity activity, String link) {
        if (link != null) {
            Intent intent = new SafeIntent(activity, Uri.parse(link));
            intent.setAction(Intent.ACTION_VIEW);
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            }
        }
        activity.finish();
    }

    public static String x(String text) {
        return text == null || text.trim().isEmpty() ? null : text;
    }

    /**
     * Shows the up arrow on the activity's action bar (a screen whose header leads back), when it
     * has one.
     */
    public static void v(androidx.appcompat.app.AppCompatActivity activity) {
        androidx.appcompat.app.ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /** Rounds the drawable's left corners by the first radius and its right corners by the second. */
    public static void s(android.graphics.drawable.GradientDrawable drawable, float left, float right) {
        drawable.setCornerRadii(new float[] {left, left, right, right, right, right, left, left});
    }

    /** The nested i: a text with one span, for a link inside a sentence. */
    public static final class i_2 {

        private i_2() {
        }

        /**
         * Sets the span on the part marked {0}...{1} and drops the markers; a text without
         * markers takes the span whole.
         */
        public static CharSequence s(String text, Object span) {
            int start = text.indexOf("{0}");
            int end = text.indexOf("{1}");
            android.text.SpannableStringBuilder builder;
            if (start < 0 || end < start) {
                builder = new android.text.SpannableStringBuilder(text);
                start = 0;
                end = text.length();
            } else {
                builder = new android.text.SpannableStringBuilder(text.substring(0, start) + text.substring(start + 3, end) + text.substring(end + 3));
                end -= 3;
            }
            builder.setSpan(span, start, end, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return builder;
        }
    }
}
