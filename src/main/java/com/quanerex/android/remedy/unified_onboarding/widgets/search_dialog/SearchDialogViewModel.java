package com.quanerex.android.remedy.unified_onboarding.widgets.search_dialog;

import androidx.lifecycle.f0;
import androidx.lifecycle.z0;

import com.quanerex.android.remedy.unified_onboarding.challenges.dropdown.SearchableModel;
import com.quanerex.android.remedy.unified_onboarding.dtos.Option;

import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Holds the search dialog's UI state as LiveData.
 */
public final class SearchDialogViewModel extends z0 {

    public final f0 headerText = new f0();
    public final f0 subtitleText = new f0();
    public final f0 emptyMessage = new f0();
    public final f0 errorText = new f0();
    public final f0 placeholderText = new f0();

    public final f0 loadingVisible = new f0();

    public final f0 clearVisible = new f0();

    public final f0 dialogTitle = new f0();

    public final f0 selectionEvent = new f0();

    public final f0 hasResults = new f0();
    public final f0 progressVisible = new f0();
    public final f0 resultsData = new f0();

    public final f0 closeEvent = new f0();

    public final SearchableModel searchableModel;
    public final List allOptions;
    public List filteredOptions;
    public String searchQuery;

    public Option selectedOption;
    public Date selectedDate;
    // One places session for the dialog's remote searches and the detail of the place picked.
    public final String sessionToken = UUID.randomUUID().toString();

    public SearchDialogViewModel(SearchableModel searchableModel) {
        this.searchableModel = searchableModel;
        this.allOptions = searchableModel.getItems();
        // filteredOptions starts as the same list reference as allOptions, so with no query
        // applied every option is shown.
        this.filteredOptions = allOptions;

    }

    /**
     * An empty list sets the empty message and hasResults false but leaves resultsData unchanged,
     * so it keeps whatever it held before.
     */
    public final void showResults(List options) {
        if (options.isEmpty()) {
            emptyMessage.k(searchableModel.getEmptyMessage());
            hasResults.k(Boolean.FALSE);
        } else {
            hasResults.k(Boolean.TRUE);
            resultsData.l(options);
        }
    }
}
