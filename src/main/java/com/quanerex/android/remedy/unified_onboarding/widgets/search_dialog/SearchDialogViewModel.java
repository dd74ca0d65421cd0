/*
 * Keeps the search dialog's view-facing values, each in its own MutableLiveData, together with the
 * option list read from a SearchableModel and the current query, filtered list and selection. The
 * view observes the LiveData fields, and showResults turns a result list into either the empty
 * message or the results data.
 */
package com.quanerex.android.remedy.unified_onboarding.widgets.search_dialog;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.quanerex.android.remedy.unified_onboarding.challenges.dropdown.SearchableModel;
import com.quanerex.android.remedy.unified_onboarding.dtos.Option;

import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Holds the search dialog's UI state as LiveData.
 */
public final class SearchDialogViewModel extends ViewModel {

    public final MutableLiveData headerText = new MutableLiveData();
    public final MutableLiveData subtitleText = new MutableLiveData();
    public final MutableLiveData emptyMessage = new MutableLiveData();
    public final MutableLiveData errorText = new MutableLiveData();
    public final MutableLiveData placeholderText = new MutableLiveData();

    public final MutableLiveData loadingVisible = new MutableLiveData();

    public final MutableLiveData clearVisible = new MutableLiveData();

    public final MutableLiveData dialogTitle = new MutableLiveData();

    public final MutableLiveData selectionEvent = new MutableLiveData();

    public final MutableLiveData hasResults = new MutableLiveData();
    public final MutableLiveData progressVisible = new MutableLiveData();
    public final MutableLiveData resultsData = new MutableLiveData();

    public final MutableLiveData closeEvent = new MutableLiveData();

    public final SearchableModel searchableModel;
    public final List allOptions;
    /**
     * Starts as the same List object as allOptions, not a copy, until something reassigns it.
     */
    public List filteredOptions;
    public String searchQuery;

    public Option selectedOption;
    public Date selectedDate;
    // One places session for the dialog's remote searches and the detail of the place picked.
    public final String sessionToken = UUID.randomUUID().toString();

    public SearchDialogViewModel(SearchableModel searchableModel) {
        this.searchableModel = searchableModel;
        this.allOptions = searchableModel.getItems();
        this.filteredOptions = allOptions;

    }

    /**
     * Uses setValue, so it must run on the main thread. An empty list leaves resultsData holding
     * its previous list.
     */
    public final void showResults(List options) {
        if (options.isEmpty()) {
            emptyMessage.setValue(searchableModel.getEmptyMessage());
            hasResults.setValue(Boolean.FALSE);
        } else {
            hasResults.setValue(Boolean.TRUE);
            // postValue delivers later on the main thread, so observers see hasResults turn true
            // before the new list arrives.
            resultsData.postValue(options);
        }
    }
}
