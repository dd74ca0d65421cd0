/*
 * Flow fragment for the current boosters flow. It takes the module's configurator when the
 * fragment is constructed and, on each resume, swaps in a new BoostersFlowBackCallback built with
 * this fragment.
 */
package com.tortadex.android.boosters.mvvm;

import androidx.activity.OnBackPressedDispatcher;

import com.tortadex.android.boosters.BoostersCurrentModule;
import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.mvvm.flow.FlowFragment;

public class BoostersCurrentFlowFragment extends FlowFragment {
    /**
     * Read once per fragment instance; a later module session clear does not replace the
     * configurator this fragment already holds.
     */
    public final FluxClientConfigurator configuration = BoostersCurrentModule.INSTANCE.getConfigurator();

    private BoostersFlowBackCallback backCallback;

    @Override // com.tortadex.android.fluxclient.mvvm.flow.FlowFragment
    public final FluxClientConfigurator getConfiguration() {
        return this.configuration;
    }

    @Override // com.tortadex.android.fluxclient.mvvm.flow.FlowFragment, androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        OnBackPressedDispatcher onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
        // Replaced on every resume and tied to this fragment's lifecycle. The dispatcher tries the
        // most recently added enabled callback first.
        if (this.backCallback != null) {
            // Without this removal, each resume would stack another callback from this fragment on
            // the activity's dispatcher.
            this.backCallback.remove();
        }
        this.backCallback = new BoostersFlowBackCallback(this);
        onBackPressedDispatcher.addCallback(this, this.backCallback);
    }
}
