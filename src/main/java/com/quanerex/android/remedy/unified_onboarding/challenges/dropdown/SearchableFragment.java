/*
 * Shows the searchable dropdown challenge. It obtains a fragment-scoped SearchableViewModel
 * through ChallengeViewModelFactory with type 0 and observes its published model for the view's
 * lifetime. Once a challenge is loaded, it re-runs the challenge validations on every resume.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.dropdown;

import android.os.Bundle;
import android.view.View;

import com.tortadex.driver.R;
import androidx.lifecycle.ViewModelProvider;
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse;
import com.quanerex.android.remedy.unified_onboarding.core.base.BaseChallengeViewModel;
import com.quanerex.android.remedy.unified_onboarding.core.base.middle_base.MiddleBaseFragment;

public class SearchableFragment extends MiddleBaseFragment<SearchableViewModel> {
    public static final int DEFAULT_TYPE = 0;

    @Override
    public final void initViews() {
        // Bound to the view lifecycle owner, so the observer is removed when the view is
        // destroyed.
        content.resultLiveData.observe(getViewLifecycleOwner(), new SearchableObserver(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        SearchableViewModel searchableViewModel = content;
        // Skipped until a challenge exists, since the cast below needs the loaded
        // SearchableChallengeModel.
        if (!searchableViewModel.hasNoChallenge()) {
            searchableViewModel.validateFields(((SearchableChallengeModel) searchableViewModel.challenge).validations);
        }
    }

    @Override
    public final BaseChallengeViewModel createContent(ChallengeResponse challengeResponse) {
        // Type 0 makes the factory build a SearchableViewModel, matching the requested class. The
        // provider reuses any stored instance for this fragment, so the factory runs only when
        // none exists.
        return new ViewModelProvider(this, new ChallengeViewModelFactory(challengeResponse, 0)).get(SearchableViewModel.class);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.remedy_fragment_ou_searchable;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
