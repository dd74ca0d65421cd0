/*
 * Shows a review challenge: it gets a ReviewViewModel through ViewModelProvider, observes three
 * LiveData with ReviewObserver instances that fill the explanation, review list and action button,
 * and re-validates on each resume.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.review;

import android.os.Bundle;
import android.view.View;

import com.tortadex.driver.R;
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse;
import com.quanerex.android.remedy.unified_onboarding.challenges.dropdown.ChallengeViewModelFactory;
import com.quanerex.android.remedy.unified_onboarding.core.base.BaseChallengeViewModel;
import com.quanerex.android.remedy.unified_onboarding.core.base.ChallengeFragment;
import androidx.lifecycle.ViewModelProvider;

public class ReviewFragment extends ChallengeFragment<ReviewViewModel> {

    public static final int DEFAULT_SECTION = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.remedy_fragment_ou_review;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    @Override
    public final void initViews() {
        // The second argument picks what each observer renders: 0 the explanation, 1 the review
        // list, and 2 falls to the action branch.
        content.explanationLiveData.observe(getViewLifecycleOwner(), new ReviewObserver(this, 0));
        content.reviewLiveData.observe(getViewLifecycleOwner(), new ReviewObserver(this, 1));
        content.actionLiveData.observe(getViewLifecycleOwner(), new ReviewObserver(this, 2));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The cast to ReviewChallenge and the validation run happen only while a challenge is
        // present.
        if(!content.hasNoChallenge()) {
            content.validateFields(((ReviewChallenge) content.challenge).validations);
        }
    }

    @Override
    public final BaseChallengeViewModel createContent(ChallengeResponse challenge) {
        // Keyed to this fragment, so an existing view model is reused and the factory runs only on
        // first creation.
        return new ViewModelProvider(this, new ChallengeViewModelFactory(challenge, 3)).get(ReviewViewModel.class);
    }
}
