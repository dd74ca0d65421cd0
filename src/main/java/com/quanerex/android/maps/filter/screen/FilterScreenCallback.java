package com.quanerex.android.maps.filter.screen;

/**
 * Callback executed on specific {@link FilterScreenDialogFragment} events.
 */
public interface FilterScreenCallback {

    /**
     * Invoked once the filter screen has been dismissed.
     */
    void onFilterDismissed();
}
