package com.tortadex.android.boosters.mvvm;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import com.quanerex.android.data_dispatcher.core.DataDispatcher;

import unnamed.CameraOptionsHelper;

/**
 * The back press of a boosters flow step (the role of the merged androidx.activity.s for the
 * current and finished flow fragments): the tabs' header is shown again, then the step is popped
 * when it is the current destination.
 */
public final class BoostersFlowBackCallback extends OnBackPressedCallback {
    public final Fragment fragment;

    public BoostersFlowBackCallback(Fragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        DataDispatcher.INSTANCE.dispatch("boosters_topic", CameraOptionsHelper.createBundle("show_header", "true"));
        NavController navController = NavHostFragment.findNavController(this.fragment);
        if (((FragmentNavigator.Destination) navController.getCurrentDestination()).getClassName().equals(this.fragment.getClass().getName())) {
            navController.popBackStack();
        }
    }
}
