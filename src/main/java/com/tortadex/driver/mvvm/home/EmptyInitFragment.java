/*
 * A placeholder screen that inflates an empty layout and, once its view exists, pops itself off
 * the navigation back stack. If there is nothing to pop, it logs an error and stays on screen.
 */
package com.tortadex.driver.mvvm.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.fragment.NavHostFragment;

import com.tortadex.driver.R;
import com.quanerex.android.commons.logging.Logger2;

public final class EmptyInitFragment extends Fragment {
    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.melidriver_empty_init_fragment, container, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // popBackStack returns false when there is no entry to pop. Only that case reaches the
        // error log.
        if (NavHostFragment.findNavController(this).popBackStack()) {
            return;
        }
        Logger2.error("EmptyInitFragment onViewCreated");
    }

    // View models created for this fragment get empty creation extras.
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }
}
