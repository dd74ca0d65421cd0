package com.quanerex.android.remedy.unified_onboarding.challenges.dropdown;

import androidx.lifecycle.Observer;

import com.tortadex.driver.R;
import com.quanerex.android.remedy.unified_onboarding.dtos.AutocompleteData;
import com.quanerex.android.remedy.unified_onboarding.dtos.PlaceDetail;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEvent2;
import com.quanerex.android.remedy.unified_onboarding.widgets.search_dialog.SearchDialogCallback;
import com.quanerex.android.remedy.unified_onboarding.widgets.search_dialog.SearchWidget;

/**
 * The single dropdown's role of the merged androidx.camera.camera2.internal.d0 (kind 8, which
 * stands nowhere): shows the published searchable in the screen's search widget, registers it for
 * errors and shows the challenge's errors; and, as the role of the merged
 * androidx.work.impl.model.l (which stays out) that the widget is bound to, the search dialog's
 * callback: the picked option's dismiss checks the challenge's validations again.
 */
public final class SearchableObserver implements Observer, SearchDialogCallback {

    public final SearchableFragment fragment;
    public SearchWidget searchWidget;

    public SearchableObserver(SearchableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        searchWidget = (SearchWidget) fragment.rootView.findViewById(R.id.searchWidget);
        searchWidget.setData((SearchableModel) o);
        searchWidget.bindPresenter(this, fragment.getActivity().getSupportFragmentManager());
        fragment.registerWidget(searchWidget);
        fragment.content.publishErrors();
    }

    @Override
    public final void onDismiss() {
        fragment.content.validateFields(((SearchableChallengeModel) fragment.content.challenge).validations);
        searchWidget.clearFocus();
    }

    @Override
    public final void onOpenTracking(TrackingEvent2 event) {
        searchWidget.clearFocus();
    }

    @Override
    public final void onPlaceSelected(PlaceDetail placeDetail) {
    }

    @Override
    public final void onAutocompleteSelected(AutocompleteData autocompleteData) {
    }

    @Override
    public final void onClearSearch() {
    }

    @Override
    public final void onDialogShown(TrackingEvent2 event) {
    }
}
