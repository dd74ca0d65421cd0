/*
 * Flow fragment for the finished boosters flow. It takes the finished module's configurator at
 * construction and, on every resume, registers a new BoostersFlowBackCallback built with this
 * fragment in place of the old one.
 */
package com.tortadex.android.boosters.mvvm;

import androidx.activity.OnBackPressedDispatcher;

import com.tortadex.android.boosters.BoostersFinishedModule;
import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.mvvm.flow.FlowFragment;

public class BoostersFinishedFlowFragment extends FlowFragment {
    /**
     * Captured when the fragment is created; clearing the module's session later leaves this
     * reference pointing at the configurator read here.
     */
    public final FluxClientConfigurator configuration = BoostersFinishedModule.INSTANCE.getConfigurator();

    private BoostersFlowBackCallback backCallback;

    @Override // com.tortadex.android.fluxclient.mvvm.flow.FlowFragment
    public final FluxClientConfigurator getConfiguration() {
        return this.configuration;
    }

    @Override // com.tortadex.android.fluxclient.mvvm.flow.FlowFragment, androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        OnBackPressedDispatcher onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
        // Added on every resume, replacing the previous one. The dispatcher tries the most
        // recently added enabled callback first.
        if (this.backCallback != null) {
            // Skipping this removal would leave earlier callbacks registered, so each resume would
            // add one more.
            this.backCallback.remove();
        }
        this.backCallback = new BoostersFlowBackCallback(this);
        onBackPressedDispatcher.addCallback(this, this.backCallback);
    }
}
