/*
 * Map point carrying the extra data a selectable card shows: an action title, lines of additional
 * info and a set of options with a selected one. Every field starts non-null and empty, so
 * toString, built with DebugStringBuilder, lists only what has been filled in.
 */
package com.quanerex.android.maps.views.cards.selectable;

import com.quanerex.android.maps.MapPoint;

import java.util.ArrayList;
import java.util.List;

public class SelectableCardMapPoint extends MapPoint {

    private CharSequence actionTitle;
    private final List<CharSequence> additionalInfo;
    private SelectableOptions options;
    private String id;

    public SelectableCardMapPoint() {
        super();
        id = "";
        additionalInfo = new ArrayList<>();
        options = new SelectableOptions();
        actionTitle = "";
    }

    @Override
    public String toString() {
        return new DebugStringBuilder()
            .addLine("id", id)
            .addLine("latitude", String.valueOf(getLatitude()))
            .addLine("longitude", String.valueOf(getLongitude()))
            .addLine("title", getTitle())
            .addList("additional_info", additionalInfo)
            .addLine("action_title", actionTitle)
            .addObject("options", options)
            .toString();
    }

    public CharSequence getActionTitle() {
        return actionTitle;
    }

    public List<CharSequence> getAdditionalInfo() {
        // Returns the point's own list, not a copy, so changes made by callers show up here and in
        // toString.
        return additionalInfo;
    }

    public SelectableOptions getOptions() {
        return options;
    }

    /**
     * Delegates to the options, which may store a default selection as a side effect.
     */
    public SelectableOption getSelectedOption() {
        return options.getSelectedOption();
    }
}
