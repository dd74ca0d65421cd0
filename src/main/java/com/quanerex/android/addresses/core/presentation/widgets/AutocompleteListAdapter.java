/*
 * Feeds an autocomplete dropdown from the wrapper's filtered suggestions. getDataSetSize reports
 * how many rows to show, bind builds one medium-size simple row for each index, and onItemClick
 * records the chosen suggestion on the wrapper and runs its events. All three methods read the
 * wrapper's filteredSuggestions and autocompleteData on every call, so the list follows whatever
 * the wrapper holds at that moment. When there are no suggestions but the data has a non-blank
 * empty text, one extra row is counted, and bind fills it with that text. autocompleteData must be
 * set before any method runs; otherwise throwUninitialized is called.
 */
package com.quanerex.android.addresses.core.presentation.widgets;

import android.content.Context;
import android.view.View;

import com.quanerex.android.addresses.core.framework.flox.bricks.data.InputAutoCompleteData;
import com.quanerex.android.addresses.core.framework.flox.bricks.data.InputAutoCompleteSuggestionData;
import com.quanerex.android.andesui.list.AndesList;
import com.quanerex.android.andesui.list.AndesListViewItem;
import com.quanerex.android.andesui.list.AndesListViewItemSimple;
import com.quanerex.android.andesui.list.size.AndesListViewItemSize;
import com.quanerex.android.andesui.list.utils.AndesListDelegate;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class AutocompleteListAdapter implements AndesListDelegate {
    public final AndesAutocompleteTextFieldFloxWrapper wrapper;

    public AutocompleteListAdapter(AndesAutocompleteTextFieldFloxWrapper andesAutocompleteTextFieldFloxWrapper) {
        this.wrapper = andesAutocompleteTextFieldFloxWrapper;
    }

    @Override
    public final int getDataSetSize(AndesList andesList) {
        LandingUtils.checkNotNullParameter(andesList, "andesList");
        // This is the number of real suggestion rows, before the empty-text adjustment.
        int size = this.wrapper.filteredSuggestions.size();
        AndesAutocompleteTextFieldFloxWrapper andesAutocompleteTextFieldFloxWrapper = this.wrapper;
        InputAutoCompleteData inputAutoCompleteData = andesAutocompleteTextFieldFloxWrapper.autocompleteData;
        // z stays true while the empty text is missing or blank, and is cleared only for a
        // non-blank text.
        boolean z = true;
        if (inputAutoCompleteData != null) {
            String emptyText = inputAutoCompleteData.getEmptyText();
            if (emptyText != null && !StringsKt.isBlank(emptyText)) {
                z = false;
            }
            // At least one row is kept for a non-blank empty text
            int minimum = z ? 0 : 1;
            // With 0 suggestions and empty text "No results", the minimum is 1, so 1 is returned.
            // With 3 suggestions the result is 3. With 0 suggestions and a blank empty text the
            // result is 0.
            return size < minimum ? minimum : size;
        }
        // This is reached only when autocompleteData is null. The throw after it ends the method
        // even if the call returns.
        LandingUtils.throwUninitialized("autocompleteData");
        throw null;
    }

    @Override
    public final AndesListViewItem bind(AndesList andesList, View view, int i) {
        String str;
        boolean z;
        // getOrNull yields null for an index past the end of the list, which is how the extra
        // empty-text row counted by getDataSetSize is recognised. For example, with 0 suggestions,
        // row 0 gives null and shows the empty text.
        InputAutoCompleteSuggestionData inputAutoCompleteSuggestionData = (InputAutoCompleteSuggestionData) CollectionsKt.getOrNull(this.wrapper.filteredSuggestions, i);
        Context context = this.wrapper.getContext();
        if (inputAutoCompleteSuggestionData != null) {
            str = inputAutoCompleteSuggestionData.getTitle();
            // A suggestion without a title is shown with an empty string instead of null.
            if (str == null) {
                str = "";
            }
        } else {
            InputAutoCompleteData inputAutoCompleteData = this.wrapper.autocompleteData;
            if (inputAutoCompleteData != null) {
                str = inputAutoCompleteData.getEmptyText();
                if (str == null) {
                    str = "";
                }
            } else {
                LandingUtils.throwUninitialized("autocompleteData");
                throw null;
            }
        }
        String str2 = null;
        // The empty-text row has no description, so str2 stays null for it.
        if (inputAutoCompleteSuggestionData != null) {
            str2 = inputAutoCompleteSuggestionData.getDescription();
        }
        AndesListViewItemSize andesListViewItemSize = AndesListViewItemSize.MEDIUM;
        // A row is marked selected only when it is a real suggestion equal to the wrapper's
        // selectedSuggestion, so the empty-text row is never marked.
        if (inputAutoCompleteSuggestionData == null || !LandingUtils.areEqual(inputAutoCompleteSuggestionData, this.wrapper.selectedSuggestion)) {
            z = false;
        } else {
            z = true;
        }
        LandingUtils.checkNotNullExpressionValue(context, "context");
        return new AndesListViewItemSimple(context, str, str2, z, andesListViewItemSize, 1992);
    }

    @Override
    public final void onItemClick(AndesList andesList, int i) {
        AndesAutocompleteTextFieldFloxWrapper andesAutocompleteTextFieldFloxWrapper = this.wrapper;
        // Clicking the extra empty-text row sets the selected suggestion to null.
        andesAutocompleteTextFieldFloxWrapper.setSelectedSuggestion((InputAutoCompleteSuggestionData) CollectionsKt.getOrNull(andesAutocompleteTextFieldFloxWrapper.filteredSuggestions, i));
        // The value is read back from the wrapper after the setter, not taken from the local
        // lookup.
        InputAutoCompleteSuggestionData inputAutoCompleteSuggestionData = this.wrapper.selectedSuggestion;
        if (inputAutoCompleteSuggestionData != null) {
            List onSelected = inputAutoCompleteSuggestionData.getOnSelected();
            if (onSelected != null) {
                com.quanerex.android.addresses.core.framework.flox.bricks.builders.FloxEventsKt.performEvents(onSelected, this.wrapper.getFlox());
            }
        }
        // The list-level onSuggestionSelected events run after the suggestion's own onSelected
        // events, and they also run when the clicked row was the empty-text row.
        InputAutoCompleteData inputAutoCompleteData = this.wrapper.autocompleteData;
        if (inputAutoCompleteData != null) {
            List onSuggestionSelected = inputAutoCompleteData.getOnSuggestionSelected();
            if (onSuggestionSelected != null) {
                com.quanerex.android.addresses.core.framework.flox.bricks.builders.FloxEventsKt.performEvents(onSuggestionSelected, this.wrapper.getFlox());
                return;
            }
            return;
        }
        LandingUtils.throwUninitialized("autocompleteData");
        throw null;
    }
}
