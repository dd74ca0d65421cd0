package com.quanerex.android.remedy.unified_onboarding.challenges.store.data;

/**
 * The store's role of the merged pdfviewer PresenterAdapter (which stays out with its other
 * roles): it holds the places service through which the store's search looks places up.
 */
public final class PlacesPresenter {
    public final PlacesService placesService;

    public PlacesPresenter(PlacesService placesService) {
        this.placesService = placesService;
    }
}
