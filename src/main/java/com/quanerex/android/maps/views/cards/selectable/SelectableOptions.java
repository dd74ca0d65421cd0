/*
 * Holds a point's option list and its current selection, which getSelectedOption fills in lazily.
 */
package com.quanerex.android.maps.views.cards.selectable;

import java.util.ArrayList;

public final class SelectableOptions
{
    public final ArrayList<SelectableOption> options = new ArrayList();
    public SelectableOption selectedOption;


    public final SelectableOption getSelectedOption()
    {
        // With no selection yet, the first option is picked, or a fresh blank option if the list
        // is empty. Either one is stored, so later changes to the list do not replace it until
        // selectedOption is set again.
        SelectableOption option = this.selectedOption;
        if (option == null) {
            if (options.isEmpty()) option = new SelectableOption();
            else option = options.get(0);
        }

        this.selectedOption = option;
        return this.selectedOption;
    }

    @Override
    public String toString()
    {
        return new DebugStringBuilder()
                .addLine("title", "")
                .addList("list", options)
                .addObject("selected_option", selectedOption)
                .toString();

    }
}
