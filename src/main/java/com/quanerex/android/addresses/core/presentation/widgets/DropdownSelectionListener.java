/*
 * Handles a choice in a dropdown. It looks up the chosen option by position and stores it on the
 * wrapper, then runs two event lists through the given flox: first the option's own onSelected,
 * then the dropdown's onSuggestionSelected. Both the option list and the event list come first
 * from the data given to the constructor. The wrapper's current dropdownData is used only when
 * that data returns null for them.
 */
package com.quanerex.android.addresses.core.presentation.widgets;

import com.quanerex.android.addresses.core.framework.flox.bricks.data.AndesDropdownData;
import com.quanerex.android.addresses.core.framework.flox.bricks.data.AndesDropdownOptionModel;
import com.quanerex.android.andesui.dropdown.utils.DropdownDelegate;
import com.quanerex.android.andesui.list.utils.DropdownView;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;

public final class DropdownSelectionListener implements DropdownDelegate {
    public final AndesDropdownData data;
    public final Flox flox;
    public final AndesDropdownFloxWrapper wrapper;

    public DropdownSelectionListener(AndesDropdownData andesDropdownData, AndesDropdownFloxWrapper andesDropdownFloxWrapper, Flox flox2) {
        this.data = andesDropdownData;
        this.wrapper = andesDropdownFloxWrapper;
        this.flox = flox2;
    }

    @Override
    public final void onItemSelected(DropdownView andesDropDown, int i) {
        AndesDropdownData andesDropdownData;
        AndesDropdownData andesDropdownData2;
        LandingUtils.checkNotNullParameter(andesDropDown, "andesDropDown");
        List<AndesDropdownOptionModel> suggestions = this.data.getSuggestions();
        AndesDropdownOptionModel andesDropdownOptionModel = null;
        // The fallback to the wrapper's dropdownData applies only when the constructor's data has
        // no suggestion list at all; an empty list is used as is.
        if (suggestions == null) {
            andesDropdownData2 = this.wrapper.dropdownData;
            suggestions = andesDropdownData2 != null ? andesDropdownData2.getSuggestions() : null;
        }
        if (suggestions != null) {
            // The position indexes straight into the list with no range check here, so it must be
            // a valid index.
            andesDropdownOptionModel = suggestions.get(i);
        }
        // The wrapper is updated even when no list was found, and in that case null is passed.
        AndesDropdownFloxWrapper.updateSelectedSuggestion(this.wrapper, andesDropdownOptionModel);
        if (andesDropdownOptionModel != null) {
            List onSelected = andesDropdownOptionModel.getOnSelected();
            if (onSelected != null) {
                this.flox.performEvents(onSelected);
            }
        }
        // These events run whether or not an option was found for the position.
        List onSuggestionSelected = this.data.getOnSuggestionSelected();
        if (onSuggestionSelected == null) {
            andesDropdownData = this.wrapper.dropdownData;
            onSuggestionSelected = andesDropdownData != null ? andesDropdownData.getOnSuggestionSelected() : null;
        }
        if (onSuggestionSelected != null) {
            this.flox.performEvents(onSuggestionSelected);
        }
    }
}
