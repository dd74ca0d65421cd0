package com.quanerex.android.uicomponents.resourceprovider.builder;

import android.content.Context;

/**
 * Initial entry point for building the actual ResourceProvider.
 *
 */
public interface ContextBuilder {

    /**
     * @param context The Context to create the ResourceProvider.
     * @return the ResourceBuilderStep to continue building the ResourceProvider.
     */
    ResourceBuilderStep with(Context context);
}
