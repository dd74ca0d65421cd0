/*
 * Handles taps on the scheduler's add buttons: it reads the view model from the fragment's content
 * and adds a card only when the matching LiveData flag is TRUE. Each new card gets time ranges
 * built from createDefaultTimeRange and has no selected days.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.scheduler;

import android.view.View;

import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model.ScheduleCardModel;
import com.quanerex.android.remedy.unified_onboarding.core.base.ChallengeFragment;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;
import java.util.UUID;

/** Adds a holiday card (kind 0) or a day card (any other kind) to the scheduler. */
public final class SchedulerClickListener implements View.OnClickListener {
    /**
     * 0 picks the holiday branch; every other value picks the regular-card branch.
     */
    public final int kind;
    public final OUSchedulerFragment fragment;

    public SchedulerClickListener(OUSchedulerFragment oUSchedulerFragment, int i) {
        this.kind = i;
        this.fragment = oUSchedulerFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ChallengeFragment challengeFragment = this.fragment;
                int i = OUSchedulerFragment.INITIAL_INDEX;
                OUSchedulerViewModel oUSchedulerViewModel = (OUSchedulerViewModel) challengeFragment.content;
                // A null value, as before the flag is first computed, counts as not allowed, so
                // the tap does nothing.
                if (LandingUtils.equalsNullSafe(oUSchedulerViewModel.canAddHolidayCard.getValue(), Boolean.TRUE)) {
                    List timeRanges = com.facebook.appevents.integrity.a.u(oUSchedulerViewModel.createDefaultTimeRange());
                    // addCard replaces any holiday card already held and then refreshes validity.
                    oUSchedulerViewModel.addCard(new ScheduleCardModel(UUID.randomUUID(), true, timeRanges, kotlin.collections.EmptyList.INSTANCE));
                    return;
                }
                return;
            default:
                ChallengeFragment challengeFragment2 = this.fragment;
                int i2 = OUSchedulerFragment.INITIAL_INDEX;
                OUSchedulerViewModel oUSchedulerViewModel2 = (OUSchedulerViewModel) challengeFragment2.content;
                // TRUE only while every regular card is valid and fewer than seven day-card pairs
                // exist.
                if (LandingUtils.equalsNullSafe(oUSchedulerViewModel2.summaryCards.getValue(), Boolean.TRUE)) {
                    List timeRanges2 = com.facebook.appevents.integrity.a.u(oUSchedulerViewModel2.createDefaultTimeRange());
                    // The new card has a fresh id, so it is appended to the card map rather than
                    // replacing an existing card.
                    oUSchedulerViewModel2.addCard(new ScheduleCardModel(UUID.randomUUID(), false, timeRanges2, kotlin.collections.EmptyList.INSTANCE));
                    return;
                }
                return;
        }
    }
}
