/*
 * Shows a single-choice options challenge: the fragment gets an OptionsViewModel through
 * ViewModelProvider, observes its optionsLiveData once the view exists, and re-runs the
 * challenge's validations each time it resumes.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.options;


import com.tortadex.driver.R;
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse;
import com.quanerex.android.remedy.unified_onboarding.challenges.dropdown.ChallengeViewModelFactory;
import com.quanerex.android.remedy.unified_onboarding.challenges.options.model.OptionsChallenge;
import com.quanerex.android.remedy.unified_onboarding.core.base.BaseChallengeViewModel;
import com.quanerex.android.remedy.unified_onboarding.core.base.middle_base.MiddleBaseFragment;
import androidx.lifecycle.ViewModelProvider;

public class OptionsFragment extends MiddleBaseFragment<OptionsViewModel> {

    public static final int DEFAULT_POSITION = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.remedy_fragment_ou_options;
    }

    @Override
    public final void initViews() {
        // Bound to the view lifecycle rather than the fragment's, so the observer is removed when
        // the view is destroyed and a recreated view registers a fresh one.
        content.optionsLiveData.observe(getViewLifecycleOwner(), new OptionsObserver(this));
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        // The cast to OptionsChallenge and the validation run happen only while a challenge is
        // present.
        if(!content.hasNoChallenge()) {
            content.validateFields(((OptionsChallenge) content.challenge).validations);
        }
    }

    @Override
    public final BaseChallengeViewModel createContent(ChallengeResponse challenge) {
        // Keyed to this fragment, so ViewModelProvider returns the existing view model if there is
        // one and the factory runs only on first creation.
        return new ViewModelProvider(this, new ChallengeViewModelFactory(challenge, 2)).get(OptionsViewModel.class);
    }
}
