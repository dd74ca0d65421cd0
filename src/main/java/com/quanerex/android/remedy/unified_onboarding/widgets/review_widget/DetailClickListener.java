package com.quanerex.android.remedy.unified_onboarding.widgets.review_widget;

/**
 * Told which reviewed item the user tapped, by the item's id.
 */
public interface DetailClickListener {
    void onDetailClicked(String itemId);
}
