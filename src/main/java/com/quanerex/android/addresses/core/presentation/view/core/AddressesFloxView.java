package com.quanerex.android.addresses.core.presentation.view.core;

/**
 * The address flow's view, as its child views know it: what they dispatch to the screen.
 */
public interface AddressesFloxView {

    /**
     * An event that a child view dispatches to the screen through AddressesCoreView.onEvent.
     */
    abstract class Event {
    }
}
