package com.quanerex.android.remedy.unified_onboarding.challenges.store;

import com.quanerex.android.remedy.unified_onboarding.challenges.store.data.PlacesService;
import com.quanerex.android.remedy.unified_onboarding.dtos.AutocompleteData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The store step's role (kind 29) of the merged com.google.firebase.perf.transport.f, which stays
 * out: looks the typed query up in the places of the query's session, showing the dialog's loading
 * meanwhile.
 */
public final class PlacesSearchTask implements Runnable {

    public final StoreViewModel storeViewModel;
    public final AutocompleteData autocompleteData;

    public PlacesSearchTask(StoreViewModel storeViewModel, AutocompleteData autocompleteData) {
        this.storeViewModel = storeViewModel;
        this.autocompleteData = autocompleteData;
    }

    @Override
    public void run() {
        storeViewModel.visibilityLiveData.setValue(Boolean.TRUE);
        storeViewModel.presenter.placesService.searchPlaces(autocompleteData.title, autocompleteData.id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PlacesResultConsumer(storeViewModel, 0), new PlacesResultConsumer(storeViewModel, 2));
    }
}
