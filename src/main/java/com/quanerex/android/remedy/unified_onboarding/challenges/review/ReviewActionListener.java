/*
 * Relays review-screen interactions from its widgets to the view model of ReviewFragment by
 * posting event payloads on trackingEvents.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.review;

import com.quanerex.android.portable_widget.data.remote.PortableWidgetJsonAdapter;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEvent2;
import com.quanerex.android.remedy.unified_onboarding.widgets.TrackListener;
import com.quanerex.android.remedy.unified_onboarding.widgets.review_widget.DetailClickListener;

public final class ReviewActionListener implements TrackListener, DetailClickListener {

    public final ReviewFragment fragment;

    public ReviewActionListener(ReviewFragment reviewFragment) {
        this.fragment = reviewFragment;
    }

    @Override
    public final void track(TrackingEvent2 trackingEvent2) {
        // Forwards the event to the fragment first and sets submitted before posting, so anything
        // reacting to the posted confirm payload already sees submitted as true.
        ReviewFragment fragment2 = this.fragment;
        int i = ReviewFragment.DEFAULT_SECTION;
        fragment2.track(trackingEvent2);
        ReviewViewModel viewModel2 = fragment2.content;
        viewModel2.submitted = true;
        PortableWidgetJsonAdapter widgetRemoteAdapter = viewModel2.remoteDataSource;
        // The payload is whatever putBoolean builds for the key "confirm" with the value true.
        viewModel2.trackingEvents.setValue(widgetRemoteAdapter.putBoolean("confirm", true));
    }

    /**
     * A tapped reviewed item (the merged com.google.firebase.components.a's role, kind 11) posts
     * the item to go back to, as "challenge_review".
     */
    @Override
    public final void onDetailClicked(String itemId) {
        ReviewViewModel reviewViewModel = this.fragment.content;
        // Unlike track, this leaves submitted unchanged; itemId is passed to createEvent as
        // received.
        reviewViewModel.trackingEvents.setValue(reviewViewModel.remoteDataSource.createEvent("challenge_review", itemId));
    }
}
