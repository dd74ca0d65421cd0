package com.quanerex.android.remedy.unified_onboarding.challenges.store;

import android.os.Handler;

import com.quanerex.android.remedy.unified_onboarding.challenges.store.data.PlacesService;
import com.quanerex.android.remedy.unified_onboarding.challenges.store.model.StoresChallengeModel;
import com.quanerex.android.remedy.unified_onboarding.dtos.AutocompleteData;
import com.quanerex.android.remedy.unified_onboarding.dtos.PlaceDetail;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEvent2;
import com.quanerex.android.remedy.unified_onboarding.widgets.search_dialog.SearchDialogCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The store step's search dialog callbacks, roles of two merged classes that stay out with their
 * other roles: kind 0, the address search (ActionHandler2's store role), looks places up and fetches
 * the picked place's detail; kind 1, the campaign zone (ProxyHolder's store role), only checks the
 * challenge's validations again when its dialog closes.
 */
public final class StoreSearchCallback implements SearchDialogCallback {

    public final StoreFragment fragment;
    public final int kind;

    public StoreSearchCallback(StoreFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    /**
     * Signals a reset, then copies the challenge's onboarding token onto placeDetail before its
     * details are fetched.
     */
    @Override
    public void onPlaceSelected(PlaceDetail placeDetail) {
        if (kind != 0) {
            return;
        }
        StoreViewModel storeViewModel = fragment.content;
        storeViewModel.resetLiveData.setValue(Boolean.TRUE);
        placeDetail.onboardingToken = ((StoresChallengeModel) storeViewModel.challenge).token;
        storeViewModel.presenter.placesService.fetchPlaceDetail(placeDetail)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PlacesResultConsumer(storeViewModel, 1), new PlacesResultConsumer(storeViewModel, 2));
    }

    /**
     * Only a query followed by 500 ms without another one is looked up.
     */
    @Override
    public void onAutocompleteSelected(AutocompleteData autocompleteData) {
        if (kind != 0) {
            return;
        }
        StoreViewModel storeViewModel = fragment.content;
        storeViewModel.handler.removeCallbacks(storeViewModel.traceSender);
        storeViewModel.handler = new Handler();
        storeViewModel.traceSender = new PlacesSearchTask(storeViewModel, autocompleteData);
        storeViewModel.handler.postDelayed(storeViewModel.traceSender, 500L);
    }

    @Override
    public void onOpenTracking(TrackingEvent2 event) {
        if (kind == 0) {
            fragment.searchWidget.clearFocus();
        }
    }

    @Override
    public void onClearSearch() {
    }

    @Override
    public void onDialogShown(TrackingEvent2 event) {
    }

    @Override
    public void onDismiss() {
        if (kind == 0) {
            fragment.searchWidget.clearFocus();
        }
        StoreViewModel storeViewModel = fragment.content;
        storeViewModel.validateFields(((StoresChallengeModel) storeViewModel.challenge).validations);
    }
}
