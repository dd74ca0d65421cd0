package com.quanerex.android.uicomponents.resourceprovider.model;

/**
 * Contains all the available types of providers, you can set only
 * one of them as priority or all of them and set the order.
 *
 */
public enum ProviderType {
    /**
     * Declaration order sets no priority; the order of the caller's list does.
     */
    LOCAL,
    ANDES,
    REMOTE
}
