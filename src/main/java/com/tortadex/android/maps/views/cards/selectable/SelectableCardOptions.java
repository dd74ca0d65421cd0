/*
 * Holds a card's list of options and the chosen one; toString prints both through
 * PropertyStringBuilder, and getSelectedOption supplies a default choice.
 */
package com.tortadex.android.maps.views.cards.selectable;

import java.util.ArrayList;

public final class SelectableCardOptions {

    public final ArrayList<MapCardOption> options;
    public MapCardOption selectedOption;

    public SelectableCardOptions() {
        this.options = new ArrayList<>();
    }

    @Override
    public String toString() {
        final PropertyStringBuilder builder = new PropertyStringBuilder();

        builder.addLine("title", "");
        builder.addList("list", options);
        builder.addValue("selected_option", selectedOption);

        return builder.toString();
    }

    /**
     * Lazily fills selectedOption with the first list entry, or a new MapCardOption when the list
     * is empty; later calls return the stored value even if the list has changed since.
     */
    public final MapCardOption getSelectedOption() {
        if (selectedOption == null) {
            if (options.isEmpty()) {
                selectedOption = new MapCardOption();
            } else {
                selectedOption = options.get(0);
            }
        }
        return selectedOption;
    }
}
