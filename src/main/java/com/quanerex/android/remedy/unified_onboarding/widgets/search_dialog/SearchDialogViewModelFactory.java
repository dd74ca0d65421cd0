package com.quanerex.android.remedy.unified_onboarding.widgets.search_dialog;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.quanerex.android.remedy.unified_onboarding.challenges.dropdown.SearchableModel;

/**
 * Builds the search dialog's view model on its searchable model (the search dialog's role, kind 6,
 * of the merged factory androidx.lifecycle.viewmodel.c, which stays out with its other roles).
 */
public final class SearchDialogViewModelFactory implements ViewModelProvider.Factory {

    public final SearchableModel searchableModel;

    public SearchDialogViewModelFactory(SearchableModel searchableModel) {
        this.searchableModel = searchableModel;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new SearchDialogViewModel(searchableModel);
    }
}
