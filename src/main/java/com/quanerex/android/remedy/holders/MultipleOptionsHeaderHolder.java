/*
 * Holds the header row of a multiple-options list and caches its title TextView. The lookup result
 * goes through LandingUtils.checkNotNullValue, with a message naming the lookup, before the cast.
 */
package com.quanerex.android.remedy.holders;

import android.view.View;
import android.widget.TextView;

import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedy.core.holders.RemedyViewHolder;

public final class MultipleOptionsHeaderHolder extends RemedyViewHolder {
    public final TextView title;

    public MultipleOptionsHeaderHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.remedy_item_multiple_options_header_title);
        LandingUtils.checkNotNullValue(findViewById, "itemView.findViewById(R.\u2026ple_options_header_title)");
        this.title = (TextView) findViewById;
    }
}
