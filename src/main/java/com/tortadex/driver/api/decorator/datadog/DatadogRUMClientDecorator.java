package com.tortadex.driver.api.decorator.datadog;

import android.content.Context;

import com.tortadex.driver.api.decorator.OkHttpDecorator;
import com.quanerex.android.app_monitoring.setup.infra.instrumentation.RumOkHttpDecorator;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import okhttp3.OkHttpClient;

/**
 * This class is responsible for generating the monitoring client that wraps all network
 * communication with Datadog RUM instrumentation.
 */
public final class DatadogRUMClientDecorator implements OkHttpDecorator {

    /**
     * Generate a Client with RUM instrumentation
     *
     * @param context the application context
     * @param client  the client to decorate
     * @return Returns the client used for generating monitoring logs
     */
    @Override
    public OkHttpClient decorate(Context context, OkHttpClient client) {
        LandingUtils.checkParameterNotNull(context, "context");
        LandingUtils.checkParameterNotNull(client, "client");
        // Both arguments are checked by name before the client is handed to the RUM decorator,
        // whose result is returned as is.
        return new RumOkHttpDecorator().decorate(context, client);
    }
}
