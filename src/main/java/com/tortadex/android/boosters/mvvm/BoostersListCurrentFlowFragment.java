/*
 * Flow fragment for the current boosters list. It uses the current module's configurator and, on
 * every resume, replaces its back callback with a BoostersBackCallback of flow type 0.
 */
package com.tortadex.android.boosters.mvvm;

import androidx.activity.OnBackPressedDispatcher;

import com.tortadex.android.boosters.BoostersCurrentModule;
import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.mvvm.flow.FlowFragment;

public final class BoostersListCurrentFlowFragment extends FlowFragment {
    public final FluxClientConfigurator configuration = BoostersCurrentModule.INSTANCE.getConfigurator();

    private BoostersBackCallback backCallback;

    @Override // com.tortadex.android.fluxclient.mvvm.flow.FlowFragment
    public FluxClientConfigurator getConfiguration() {
        return this.configuration;
    }

    @Override // com.tortadex.android.fluxclient.mvvm.flow.FlowFragment, androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        OnBackPressedDispatcher onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
        // Dropping the previous callback stops repeated resumes from stacking callbacks, since the
        // dispatcher tries the latest enabled one first.
        if (this.backCallback != null) {
            this.backCallback.remove();
        }
        this.backCallback = new BoostersBackCallback(0);
        // Registering with this fragment as owner ties the callback to the fragment's lifecycle.
        onBackPressedDispatcher.addCallback(this, this.backCallback);
    }
}
