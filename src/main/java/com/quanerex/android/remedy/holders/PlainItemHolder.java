/*
 * Holds a row with no cached subviews; the constructor only checks the item view through
 * LandingUtils.
 */
package com.quanerex.android.remedy.holders;

import android.view.View;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedy.core.holders.RemedyViewHolder;

public final class PlainItemHolder extends RemedyViewHolder {
    public PlainItemHolder(View view) {
        super(view);
        LandingUtils.checkParameterNotNull(view, "itemView");
    }
}
