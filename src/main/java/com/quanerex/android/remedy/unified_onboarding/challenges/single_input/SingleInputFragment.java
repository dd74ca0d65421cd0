/*
 * Screen for a single-input challenge. It gets its SingleInputViewModel from a ViewModelProvider
 * with a ChallengeViewModelFactory and observes the view model's result data through a
 * SingleInputObserver. On each resume it re-runs field validation if a challenge is loaded.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.single_input;


import androidx.lifecycle.ViewModelProvider;
import com.tortadex.driver.R;
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse;
import com.quanerex.android.remedy.unified_onboarding.challenges.dropdown.ChallengeViewModelFactory;
import com.quanerex.android.remedy.unified_onboarding.core.base.BaseChallengeViewModel;
import com.quanerex.android.remedy.unified_onboarding.core.base.middle_base.MiddleBaseFragment;

public class SingleInputFragment extends MiddleBaseFragment<SingleInputViewModel> {
    public static final int pageIndex = 0;

    @Override
    public final BaseChallengeViewModel createContent(ChallengeResponse response) {
        // ViewModelProvider returns the existing view model for this fragment if one was already
        // created, so the factory builds a new one only the first time.
        return new ViewModelProvider(this, new ChallengeViewModelFactory(response, 4)).get(SingleInputViewModel.class);
    }

    @Override
    public final void initViews() {
        // Observes with the view lifecycle owner, so the observer is removed when the view is
        // destroyed, even if the fragment lives on.
        this.content.resultLiveData.observe(getViewLifecycleOwner(), new SingleInputObserver(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        BaseChallengeViewModel challengeViewModel = this.content;
        // Skips validation when no challenge is loaded, because the cast below needs a
        // SingleInputChallengeModel.
        if (!challengeViewModel.hasNoChallenge()) {
            challengeViewModel.validateFields(((SingleInputChallengeModel) challengeViewModel.challenge).validations);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.remedy_fragment_ou_input;
    }
}
