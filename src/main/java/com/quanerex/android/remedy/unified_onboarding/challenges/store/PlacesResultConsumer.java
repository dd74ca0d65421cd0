package com.quanerex.android.remedy.unified_onboarding.challenges.store;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quanerex.android.remedy.unified_onboarding.dtos.Place;

import io.reactivex.functions.Consumer;

/**
 * The store step's roles of the merged com.google.firebase.iid.c, which stands nowhere: kind 0
 * takes the places found for a query to the search dialog, kind 1 the picked place's detail to the
 * map and, as the option's additional info, to the search dialog; kind 2, a failed look-up, ends
 * the dialog's loading with no results.
 */
public final class PlacesResultConsumer implements Consumer<Object> {

    public final StoreViewModel storeViewModel;
    public final int kind;

    public PlacesResultConsumer(StoreViewModel storeViewModel, int kind) {
        this.storeViewModel = storeViewModel;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        storeViewModel.visibilityLiveData.setValue(Boolean.FALSE);
        if (kind == 0) {
            storeViewModel.predictionsLiveData.setValue(result);
        } else if (kind == 1) {
            JsonObject detail = (JsonObject) result;
            storeViewModel.placeLiveData.setValue(new Gson().fromJson(detail, Place.class));
            storeViewModel.additionalInfoLiveData.setValue(detail);
        } else {
            storeViewModel.predictionsLiveData.setValue(null);
        }
    }
}
