/*
 * Flow fragment for the finished boosters list. It uses the finished module's configurator and, on
 * each resume, installs a fresh BoostersBackCallback with flow type 1 in place of the previous
 * one.
 */
package com.tortadex.android.boosters.mvvm;

import androidx.activity.OnBackPressedDispatcher;

import com.tortadex.android.boosters.BoostersFinishedModule;
import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.mvvm.flow.FlowFragment;

public final class BoostersListFinishedFlowFragment extends FlowFragment {
    public final FluxClientConfigurator configuration = BoostersFinishedModule.INSTANCE.getConfigurator();

    private BoostersBackCallback backCallback;

    @Override // com.tortadex.android.fluxclient.mvvm.flow.FlowFragment
    public FluxClientConfigurator getConfiguration() {
        return this.configuration;
    }

    @Override // com.tortadex.android.fluxclient.mvvm.flow.FlowFragment, androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        OnBackPressedDispatcher onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
        // Removing the old callback first keeps repeated resumes from piling up callbacks that the
        // dispatcher would try before older ones.
        if (this.backCallback != null) {
            this.backCallback.remove();
        }
        this.backCallback = new BoostersBackCallback(1);
        // Using this fragment as lifecycle owner binds the callback to the fragment's lifecycle.
        onBackPressedDispatcher.addCallback(this, this.backCallback);
    }
}
