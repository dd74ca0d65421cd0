/*
 * Caches the views of one checkable option row: its title, its linkable description, its checkbox
 * and its ConstraintLayout container. The holder also keeps the LandingMarker that handles
 * checkbox events. Each findViewById result goes through LandingUtils.checkNotNullValue, with a
 * message naming that lookup, before it is cast to its widget type.
 */
package com.quanerex.android.remedy.holders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedy.core.holders.RemedyViewHolder;
import com.quanerex.android.remedy.interfaces.LandingMarker;
import com.quanerex.android.remedy.widgets.LinkableLabel;

public final class MultipleOptionsCheckHolder extends RemedyViewHolder {
    /**
     * View type id for this row; SubtitleHolder declares the same value 0.
     */
    public static final int VIEW_TYPE = 0;

    public final CheckBox checkBox;
    public final LinkableLabel description;
    public final ConstraintLayout container;
    public final LandingMarker checkboxListener;
    public final TextView title;

    public MultipleOptionsCheckHolder(View view, LandingMarker landingMarker) {
        super(view);
        // The listener is checked and stored before any of the four view lookups run.
        LandingUtils.checkParameterNotNull(landingMarker, "mCheckboxListener");
        this.checkboxListener = landingMarker;
        View findViewById = view.findViewById(R.id.remedy_item_multiple_options_check_title);
        LandingUtils.checkNotNullValue(findViewById, "itemView.findViewById(R.\u2026iple_options_check_title)");
        this.title = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.remedy_item_multiple_options_check_description);
        LandingUtils.checkNotNullValue(findViewById2, "itemView.findViewById(R.\u2026ptions_check_description)");
        this.description = (LinkableLabel) findViewById2;
        View findViewById3 = view.findViewById(R.id.remedy_item_multiple_options_check_box);
        LandingUtils.checkNotNullValue(findViewById3, "itemView.findViewById(R.\u2026ltiple_options_check_box)");
        this.checkBox = (CheckBox) findViewById3;
        View findViewById4 = view.findViewById(R.id.remedy_item_multiple_options_check_container);
        LandingUtils.checkNotNullValue(findViewById4, "itemView.findViewById(R.\u2026_options_check_container)");
        this.container = (ConstraintLayout) findViewById4;
    }
}
