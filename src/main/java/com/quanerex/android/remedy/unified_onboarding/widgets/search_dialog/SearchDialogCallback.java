/*
 * Events a search dialog reports to its host: a place or autocomplete pick, clearing, dismissal,
 * and tracking when the dialog is shown or opened.
 */
package com.quanerex.android.remedy.unified_onboarding.widgets.search_dialog;

import com.quanerex.android.remedy.unified_onboarding.dtos.AutocompleteData;
import com.quanerex.android.remedy.unified_onboarding.dtos.PlaceDetail;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEvent2;

/**
 * Callbacks for the search dialog.
 */
public interface SearchDialogCallback {

    void onPlaceSelected(PlaceDetail placeDetail);

    void onAutocompleteSelected(AutocompleteData autocompleteData);

    void onClearSearch();

    void onDismiss();

    /**
     * SearchFocusListener passes null here, so implementations must accept a null event.
     */
    void onDialogShown(TrackingEvent2 event);

    void onOpenTracking(TrackingEvent2 event);
}
