/*
 * Holds the single shared default resource model, which ResourceProvider.build assigns before
 * loading.
 */
package com.quanerex.android.uicomponents.resourceprovider.model;

/**
 * Default model of resource.
 *
 */
public final class DefaultResourceModel extends ResourceModel {
    public static final DefaultResourceModel INSTANCE = new DefaultResourceModel();
}
