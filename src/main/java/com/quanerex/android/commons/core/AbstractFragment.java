/*
 * Base fragment that forwards its lifecycle callbacks to a BehaviourManager built in onAttach.
 * Subclasses register behaviours in onBehavioursCreated, which runs once before the manager is
 * bound to this fragment. The other callbacks use the manager without a null check, so they rely
 * on onAttach having run first. Dispatch follows super for create, start and resume and precedes
 * it for pause, stop, destroy and state saving. Showing a hidden fragment reports its class name
 * to the tracking store.
 */
package com.quanerex.android.commons.core;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.fragment.app.Fragment;

import com.quanerex.android.app_monitoring.setup.features.sdkActivator.trackingData.TrackingData;
import com.quanerex.android.app_monitoring.setup.features.sdkActivator.trackingData.services.TrackingDataStore;
import com.quanerex.android.commons.core.behaviour.Behaviour;
import com.quanerex.android.commons.core.behaviour.BehaviourCollection;
import com.quanerex.android.commons.core.behaviour.BehaviourManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class AbstractFragment extends Fragment {
    /**
     * Static, so shared by every fragment; onHiddenChanged makes one report per entry in it.
     */
    public static final ArrayList trackingEvents = new ArrayList();
    /**
     * Null until the first onAttach.
     */
    public BehaviourManager behaviourManager;

    public void onBehavioursCreated(BehaviourCollection behaviours) {}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        behaviourManager.dispatchActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The guard keeps one manager and one set of behaviours when the fragment is attached
        // again. Behaviours are registered before attachOwner binds the manager to the fragment.
        if (behaviourManager == null) {
            behaviourManager = new BehaviourManager();
            onBehavioursCreated(behaviourManager);
            behaviourManager.attachOwner(this);
        }
        behaviourManager.onAttach(context);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        behaviourManager.dispatchConfigurationChanged(configuration);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        behaviourManager.dispatchCreate(savedInstanceState);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // super is not called, so building the options menu is left wholly to the behaviours.
        behaviourManager.dispatchCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroy() {
        behaviourManager.dispatchDestroy();
        super.onDestroy();
    }

    @Override
    public final void onDetach() {
        // Behaviours are detached directly, before the framework's own detach.
        for (Behaviour behaviour : behaviourManager.behaviours.values()) {
            behaviour.onDetach();
        }
        super.onDetach();
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Example: with three entries and hidden false, onScreenShown gets the class name three
        // times; an empty list makes no report.
        for (TrackingData trackingUpdater : (ArrayList<TrackingData>) AbstractFragment.trackingEvents) {
            if (!hidden) {
                TrackingDataStore.cacheLock.onScreenShown(getClass().getName());
            }
        }
    }

    @Override
    public void onPause() {
        behaviourManager.dispatchPause();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        behaviourManager.dispatchRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        behaviourManager.dispatchResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        behaviourManager.dispatchSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        behaviourManager.dispatchStart();
    }

    @Override
    public void onStop() {
        behaviourManager.dispatchStop();
        super.onStop();
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        Context context = getContext();

        // Without a context nothing is dispatched or launched.
        if (context == null) {
            return;
        }

        int flag = android.content.pm.PackageManager.MATCH_DEFAULT_ONLY;
        // Both branches give the behaviours the same dispatch before super launches the intent.
        List matchingActivities = context.getPackageManager().queryIntentActivities(intent, flag);
        if (!matchingActivities.isEmpty()) {
            behaviourManager.dispatchStartActivityForResult(intent, requestCode, options);
        } else {
            behaviourManager.dispatchStartActivityForResult(intent, requestCode, options);
        }

        super.startActivityForResult(intent, requestCode, options);
    }

    public final BehaviourCollection getBehaviourCollection() {
        // Null before onAttach. The wrapper attaches any behaviour added through it to this
        // fragment.
        return behaviourManager == null ? null : new BehaviourCollectionWrapper(behaviourManager, this);
    }
}
