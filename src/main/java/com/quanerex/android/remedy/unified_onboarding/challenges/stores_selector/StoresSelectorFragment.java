/*
 * Hosts the stores selector challenge screen. createContent builds its StoresSelectorViewModel
 * through a ViewModelProvider, initViews subscribes two StoresObserver instances to the view
 * model's options and secondary action LiveData, and onResume re-runs field validation whenever a
 * challenge is present.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.stores_selector;

import com.tortadex.driver.R;
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse;
import com.quanerex.android.remedy.unified_onboarding.challenges.dropdown.ChallengeViewModelFactory;
import com.quanerex.android.remedy.unified_onboarding.core.base.BaseChallengeViewModel;
import com.quanerex.android.remedy.unified_onboarding.core.base.middle_base.MiddleBaseFragment;
import androidx.lifecycle.ViewModelProvider;

public class StoresSelectorFragment extends MiddleBaseFragment<StoresSelectorViewModel> {
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.remedy_fragment_ou_store_selector;
    }

    @Override
    public final void initViews() {
        StoresSelectorViewModel storesSelectorViewModel = this.content;
        // Observers are tied to the view lifecycle owner, so they are removed when the view is
        // destroyed, and a recreated view subscribes afresh without stacking duplicate observers.
        storesSelectorViewModel.optionsData.observe(getViewLifecycleOwner(), new StoresObserver(this, 0));
        this.content.secondaryActionData.observe(getViewLifecycleOwner(), new StoresObserver(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();
        StoresSelectorViewModel storesSelectorViewModel = this.content;
        // The challenge is cast to StoresSelectorModel only after hasNoChallenge reports false, so
        // a resume before loading skips validation.
        if (!storesSelectorViewModel.hasNoChallenge()) {
            storesSelectorViewModel.validateFields(((StoresSelectorModel) storesSelectorViewModel.challenge).validations);
        }
    }

    @Override
    public final BaseChallengeViewModel createContent(ChallengeResponse response) {
        // A ViewModelProvider scoped to this fragment returns the view model it already stores for
        // this class instead of building a new one from a later response.
        ViewModelProvider viewModelProvider = new ViewModelProvider(this, new ChallengeViewModelFactory(response, 5));
        return viewModelProvider.get(StoresSelectorViewModel.class);
    }
}
