/*
 * Caches the title, description and close-button views of a subtitle row. Each lookup is checked
 * through LandingUtils before it is cast. The holder also keeps a constant string in emptyValue,
 * fixed at construction.
 */
package com.quanerex.android.remedy.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedy.core.holders.RemedyViewHolder;

public final class SubtitleHolder extends RemedyViewHolder {
    /**
     * View type id for this row; MultipleOptionsCheckHolder declares the same value 0.
     */
    public static final int VIEW_TYPE = 0;
    public final ImageView closeButton;
    public final TextView descriptionView;
    /**
     * Always holds the literal NO_STRING_VALUE, assigned after all three view lookups.
     */
    public final String emptyValue;
    public final TextView titleView;

    public SubtitleHolder(View view) {
        super(view);
        // The item view is checked before the three lookups that dereference it.
        LandingUtils.checkParameterNotNull(view, "itemView");
        View findViewById = view.findViewById(R.id.subtitleTextTitle);
        LandingUtils.checkNotNullValue(findViewById, "itemView.findViewById(R.id.subtitleTextTitle)");
        this.titleView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.subtitleTextDescription);
        LandingUtils.checkNotNullValue(findViewById2, "itemView.findViewById(R.\u2026.subtitleTextDescription)");
        this.descriptionView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.remedy_subtitle_close_button);
        LandingUtils.checkNotNullValue(findViewById3, "itemView.findViewById(R.\u2026dy_subtitle_close_button)");
        this.closeButton = (ImageView) findViewById3;
        this.emptyValue = "NO_STRING_VALUE";
    }
}
