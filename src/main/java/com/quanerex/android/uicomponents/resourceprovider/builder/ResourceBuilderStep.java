package com.quanerex.android.uicomponents.resourceprovider.builder;

/**
 * Builder step returned once the Context has been set.
 *
 * @see ContextBuilder
 */
public interface ResourceBuilderStep {
}
