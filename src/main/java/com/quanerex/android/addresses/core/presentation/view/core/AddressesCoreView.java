package com.quanerex.android.addresses.core.presentation.view.core;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.quanerex.android.addresses.core.presentation.flows.AddressesFloxFlow;

/**
 * Contract for the screen that hosts the addresses flow. It covers fragment navigation and back
 * stack, the loading, fallback and generic overlays, native messages, and finishing the flow with
 * a result. Child views forward user interaction through onEvent. The visible fragment is exposed
 * through getCurrentAddressesFragment. onFlowFinished takes a null response when the flow was
 * cancelled, so implementations must accept null there.
 */
public interface AddressesCoreView extends LifecycleOwner {

    /**
     * Creates a fragment transaction using the provided fragment
     *
     * @param fragment the fragment to be used in transaction
     */
    FragmentManager createFragmentTransaction(Object fragment);

    /**
     * Navigate back to the main flow. When there are no more fragments in
     * the back stack this the view is closed.
     */
    void navigateTo(String aclPath);

    /**
     * Clears the entire backstack of the existing fragment transaction
     */
    void clearBackStack();

    /**
     * The main view that list all addresses
     */
    void showAddressesList();

    /**
     * The main broker between the views and the model. The view will dispatch its
     * events to this method. The method will be triggered by UI view events.
     *
     * @param event events representing user interaction with the View
     */
    void onEvent(AddressesFloxView.Event event);

    /**
     * Get the current visible fragment
     * @return return the current visible fragment
     */
    FloxFragment getCurrentAddressesFragment();

    /**
     * Finishes addresses flow returning an activity result with the given response
     * @param response the response to return, null in case of canceled event
     */
    void onFlowFinished(AddressesFloxFlow.Response response);

    /**
     * Sets the common transition for the addresses fragment transactions
     * @param anim the animation to be set
     */
    void setAddressesFragmentAnimation(FragmentTransaction anim);

    /**
     * Displays a progress spinner overlay with the given UI state data
     * @param stateModel the UI state data to show
     */
    void showAddressesLoading(View stateModel);

    /**
     * Displays a dynamic UI modal on top of the loading state
     * @param stateModel the UI state data to show
     */
    void showAddressesOverlayFallback(View stateModel);

    /**
     * Displays a dynamic UI modal on top of the loading state
     * @param stateModel the UI state data to show
     */
    void showOverlay(View stateModel);

    /**
     * Hides the progress spinner and or dynamic fullscreen modal
     */
    void hideOverlay();

    /**
     * Gets the fragment container view
     *
     * @return the fragment container view
     */
    View getAddressesFragmentContainer();

    /**
     * Shows a native message in dialog format
     * @param message the message to show
     */
    void showMessage(String message, int messageType);
}
