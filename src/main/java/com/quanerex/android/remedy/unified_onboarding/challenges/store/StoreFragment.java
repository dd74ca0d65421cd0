/*
 * Runs the store challenge screen. It gets a StoreViewModel for the challenge response and
 * attaches one StoreObserverAdapter, each with its own type code, to every live data stream of
 * that view model. It also runs the challenge validations again on each resume. Codes 0 to 4 are
 * attached in onViewCreated and drive the search dialog and the map. Codes 5 to 11 are attached in
 * initViews and bind challenge models to widgets. Observer 5 stores the search widget in
 * searchWidget, and observers 0, 2, 3 and 4 then read it.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.store;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import com.tortadex.driver.R;
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse;
import com.quanerex.android.remedy.unified_onboarding.challenges.addresses.AddressesViewModelFactory;
import com.quanerex.android.remedy.unified_onboarding.challenges.store.model.StoresChallengeModel;
import com.quanerex.android.remedy.unified_onboarding.core.base.BaseChallengeViewModel;
import com.quanerex.android.remedy.unified_onboarding.core.base.middle_base.MiddleBaseFragment;
import com.quanerex.android.remedy.unified_onboarding.widgets.map_widget.MapWidget;
import com.quanerex.android.remedy.unified_onboarding.widgets.search_dialog.SearchWidget;

public class StoreFragment extends MiddleBaseFragment<StoreViewModel> {
    public static final int DEFAULT_TYPE = 0;
    /**
     * Looked up in onViewCreated from the inflated layout; observer types 1 and 6 use it.
     */
    public MapWidget mapWidget;
    /**
     * Assigned by observer type 5, not here in the fragment.
     */
    public SearchWidget searchWidget;

    @Override
    public final void initViews() {
        // Each type code must match a case in StoreObserverAdapter; a code with no case falls into
        // its default branch, which casts the value to String.
        this.content.searchLiveData.observe(this.getViewLifecycleOwner(), new StoreObserverAdapter(this, 5));
        this.content.mapModelLiveData.observe(this.getViewLifecycleOwner(), new StoreObserverAdapter(this, 6));
        this.content.referenceInputLiveData.observe(this.getViewLifecycleOwner(), new StoreObserverAdapter(this, 7));
        this.content.storeNameInputLiveData.observe(this.getViewLifecycleOwner(), new StoreObserverAdapter(this, 8));
        this.content.campaignZoneLiveData.observe(this.getViewLifecycleOwner(), new StoreObserverAdapter(this, 9));
        this.content.showInMapLiveData.observe(this.getViewLifecycleOwner(), new StoreObserverAdapter(this, 10));
        this.content.disclaimerLiveData.observe(this.getViewLifecycleOwner(), new StoreObserverAdapter(this, 11));
    }

    @Override
    public final void onResume() {
        super.onResume();
        final BaseChallengeViewModel viewModel = this.content;
        // Runs the challenge-level validations again on each resume; the cast expects the
        // StoresChallengeModel that StoreViewModel.createChallenge returns.
        if (!viewModel.hasNoChallenge()) {
            viewModel.validateFields(((StoresChallengeModel) viewModel.challenge).validations);
        }
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        // Observers are attached before mapWidget is looked up, but LiveData only delivers to an
        // observer once the view lifecycle reaches STARTED, which comes after this method returns,
        // so observers 1 and 6 find mapWidget set.
        this.content.visibilityLiveData.observe(this.getViewLifecycleOwner(), new StoreObserverAdapter(this, 0));
        this.content.placeLiveData.observe(this.getViewLifecycleOwner(), new StoreObserverAdapter(this, 1));
        this.content.predictionsLiveData.observe(this.getViewLifecycleOwner(), new StoreObserverAdapter(this, 2));
        this.content.additionalInfoLiveData.observe(this.getViewLifecycleOwner(), new StoreObserverAdapter(this, 3));
        this.content.resetLiveData.observe(this.getViewLifecycleOwner(), new StoreObserverAdapter(this, 4));
        super.onViewCreated(view, bundle);
        this.mapWidget = (MapWidget) view.findViewById(R.id.mapWidget);
    }

    @Override
    public final BaseChallengeViewModel createContent(final ChallengeResponse challengeResponse) {
        // ViewModelProvider returns the StoreViewModel already held for this fragment if there is
        // one, so the factory and the response it carries are used only on first creation.
        return new ViewModelProvider(this, new AddressesViewModelFactory(challengeResponse, 3)).get(StoreViewModel.class);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.remedy_fragment_ou_store;
    }
}
