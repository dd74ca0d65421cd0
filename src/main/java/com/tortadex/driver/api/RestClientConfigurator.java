/*
 * Configuration hook with priority 1 that sets up the shared REST client by calling
 * RepositoryFactoryConfiguration.initialize with the given context.
 */
package com.tortadex.driver.api;

import android.content.Context;

import androidx.annotation.Keep;

import com.quanerex.android.configuration.manager.Configurable;

@Keep
public class RestClientConfigurator
        implements Configurable
{
    public int getPriority()
    {
        return 1;
    }

    public void configure(Context context)
    {
        RepositoryFactoryConfiguration.initialize(context);
    }
}
