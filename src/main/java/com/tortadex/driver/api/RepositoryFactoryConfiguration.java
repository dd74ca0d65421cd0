/*
 * Builds the settings that the shared RestClient uses for its Retrofit services: an OkHttp client
 * passed through a fixed chain of decorators, a fixed base URL, a Gson response converter, bus and
 * RxJava2 call adapters, and a callback executor on the main thread. initialize constructs one
 * configuration from a context and installs it in RestClient's static fields only where they are
 * still null. The overridden getters return the values fixed at construction.
 */
package com.tortadex.driver.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;

import com.tortadex.driver.api.decorator.OkHttpDecorator;
import com.tortadex.driver.api.decorator.authentication.AuthClientDecorator;
import com.tortadex.driver.api.decorator.datadog.DatadogRUMClientDecorator;
import com.tortadex.driver.api.decorator.header.HeaderDecorator;
import com.tortadex.driver.api.decorator.logging.NetworkLoggingDecorator;
import com.tortadex.driver.api.decorator.lollipop.LollipopDecorator;
import com.tortadex.driver.api.decorator.remoteconfig.RemoteConfigFallbackDecorator;
import com.quanerex.android.restclient.RestClient;
import com.quanerex.android.restclient.RestClientConfig;
import com.quanerex.android.restclient.adapter.bus.BusCallAdapterFactory;
import com.quanerex.android.restclient.converter.ResponseConverterFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

@Keep
public final class RepositoryFactoryConfiguration
        implements RestClientConfig
{
    /**
     * The constructor applies these decorators in insertion order; they are created once per
     * process and shared by every configuration built.
     */
    private final static List<OkHttpDecorator> DEFAULT_CLIENT_DECORATORS = new ArrayList<>();
    private static final String DEFAULT_BASE_URL = "https://mobile.marketplace.example";

    static {
        DEFAULT_CLIENT_DECORATORS.add(new HeaderDecorator());
        DEFAULT_CLIENT_DECORATORS.add(new AuthClientDecorator());
        DEFAULT_CLIENT_DECORATORS.add(new NetworkLoggingDecorator());
        DEFAULT_CLIENT_DECORATORS.add(new RemoteConfigFallbackDecorator());
        DEFAULT_CLIENT_DECORATORS.add(new LollipopDecorator());
        DEFAULT_CLIENT_DECORATORS.add(new DatadogRUMClientDecorator());
    }

    private final Call.Factory            callFactoryObject;
    private final HttpUrl                 baseUrlInstance;
    private final List<Converter.Factory>         converters;
    private final List<CallAdapter.Factory>  adapters;
    private final Executor executor;
    private final boolean                 isValidateEagerly;

    private RepositoryFactoryConfiguration(final Context context) {
        OkHttpClient buildingClient = new OkHttpClient();
        // Each decorator receives the client returned by the previous one, so changing the list
        // order changes what each later decorator starts from.
        for (OkHttpDecorator decorator : DEFAULT_CLIENT_DECORATORS) {
            buildingClient = decorator.decorate(context, buildingClient);
        }

        callFactoryObject = buildingClient;
        baseUrlInstance = HttpUrl.parse(DEFAULT_BASE_URL);
        converters = new ArrayList<>();
        converters.add(ResponseConverterFactory.createGson());
        final List<CallAdapter.Factory> mutablecallAdapterFactories =
                new ArrayList<>();
        // Retrofit asks adapter factories in list order and uses the first one that handles a
        // method's return type, so the bus factory is tried before RxJava2. createAsync makes
        // RxJava2 calls go through OkHttp's asynchronous enqueue.
        mutablecallAdapterFactories.add(new BusCallAdapterFactory());
        mutablecallAdapterFactories.add(RxJava2CallAdapterFactory.createAsync());
        adapters = mutablecallAdapterFactories;
        // Callbacks are delivered on the main thread
        executor = new Executor() {
            private final Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        };
        // Retrofit checks every service method when a service is created instead of on its first
        // call, so a bad annotation fails early.
        isValidateEagerly = true;
    }

    /**
     * The configuration, including the decorated client, is built on every call, but only null
     * static fields are filled, so whatever was installed first stays.
     */
    public static void initialize(final Context context) {
        final RepositoryFactoryConfiguration config = new RepositoryFactoryConfiguration(context);
        if (RestClient.defaultBaseUrl == null || RestClient.config == null) {
            if (RestClient.defaultBaseUrl == null) {
                RestClient.defaultBaseUrl = "120";
            }

            if (RestClient.config == null) {
                RestClient.config = config;
            }
        }
    }

    @Override
    public List<CallAdapter.Factory> adapterFactories() {
        return adapters;
    }

    @Override
    public okhttp3.HttpUrl baseUrl() {
        return baseUrlInstance;
    }

    @Override
    public okhttp3.Call.Factory callFactory() {
        return callFactoryObject;
    }

    @Override
    public Executor callbackExecutor() {
        return executor;
    }

    @Override
    public List<Converter.Factory> converterFactories() {
        return converters;
    }

    @Override
    public boolean validateEagerly() {
        return isValidateEagerly;
    }
}
