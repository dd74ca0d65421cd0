package com.quanerex.android.uicomponents.resourceprovider.model;

/**
 * Base model of resource.
 *
 */
public abstract class ResourceModel {
}
