/*
 * Collects the settings for one Retrofit API client and turns them into a proxy in create. The
 * constructor starts from RestClient.config when that is set, and otherwise from a default
 * OkHttpClient. Each timeout, cache or interceptor call then replaces callFactory with a new
 * OkHttpClient derived from the current one, so these settings stack. create wraps that client
 * with a URL-rewriting interceptor, the logging and retry interceptors and a TaggingCallFactory,
 * then builds Retrofit with the base URL and the adapter and converter factories. backendUrl is
 * applied both to the base URL and to every request URL.
 */
package com.quanerex.android.restclient;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.opentelemetry.instrumentation.OkHttpInstrumentation;
import com.quanerex.android.restclient.adapter.MultiCallAdapterFactory;
import com.quanerex.android.restclient.adapter.ResultCallAdapterFactory;
import com.quanerex.android.restclient.call.TaggingCallFactory;
import com.quanerex.android.restclient.interceptor.retry.RetryInterceptor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class RestClientBuilder {
    /**
     * Null until a config list or addCallAdapterFactory supplies one; create skips it while null.
     */
    public ArrayList callAdapterFactories;
    /**
     * An OkHttpClient unless the config supplies another factory; each client setting replaces it
     * rather than changing it.
     */
    public Call.Factory callFactory;
    public Executor callbackExecutor;
    public ArrayList converterFactories;
    /**
     * Insertion-ordered and empty at first; create hands it to TaggingCallFactory together with
     * the call factory.
     */
    public final LinkedHashMap headers;
    /**
     * Null until setBaseUrl runs or a config supplies one; create refuses to run while it is null.
     */
    public HttpUrl baseUrl;
    public boolean validateEagerly;

    public RestClientBuilder() {
        // Read once here, so later changes to RestClient.config don't affect builders that already
        // exist.
        RestClientConfig restClientConfig = RestClient.config;
        this.headers = new LinkedHashMap();
        if (restClientConfig == null) {
            this.callFactory = new OkHttpClient();
            return;
        }
        // With a config, every field comes from it; a null factory list leaves the matching field
        // null, and the add methods then create it on first use.
        this.callFactory = restClientConfig.callFactory();
        this.baseUrl = restClientConfig.baseUrl();
        this.callbackExecutor = restClientConfig.callbackExecutor();
        this.validateEagerly = restClientConfig.validateEagerly();
        List converterFactories = restClientConfig.converterFactories();
        if (converterFactories != null) {
            // Copied so that add calls on this builder don't change the list the config returned.
            this.converterFactories = new ArrayList(converterFactories);
        }
        List adapterFactories = restClientConfig.adapterFactories();
        if (adapterFactories != null) {
            this.callAdapterFactories = new ArrayList(adapterFactories);
        }
    }

    public final RestClientBuilder addCallAdapterFactory(CallAdapter.Factory factory) {
        if (this.callAdapterFactories == null) {
            this.callAdapterFactories = new ArrayList();
        }
        // Factories added here go after the two built-in adapter factories in create, so Retrofit
        // reaches them only when those two decline a return type.
        this.callAdapterFactories.add(factory);
        return this;
    }

    public final RestClientBuilder addInterceptor(Interceptor interceptor) {
        // newClientBuilder starts from the current client, so interceptors accumulate in call
        // order across repeated addInterceptor calls.
        this.callFactory = newClientBuilder().addInterceptor(interceptor).build();
        return this;
    }

    public final RestClientBuilder cache(Cache cache) {
        this.callFactory = newClientBuilder().cache(cache).build();
        return this;
    }

    public final RestClientBuilder connectTimeout(long timeout, TimeUnit timeUnit) {
        this.callFactory = newClientBuilder().connectTimeout(timeout, timeUnit).build();
        return this;
    }

    public final RestClientBuilder addConverterFactory(Converter.Factory factory) {
        if (this.converterFactories == null) {
            this.converterFactories = new ArrayList();
        }
        this.converterFactories.add(factory);
        return this;
    }

    public final OkHttpClient.Builder newClientBuilder() {
        // Requires callFactory to be an OkHttpClient: a different Call.Factory from the config
        // makes this cast throw ClassCastException, and so does every timeout, cache or
        // interceptor method.
        return ((OkHttpClient) this.callFactory).newBuilder();
    }

    public final RestClientBuilder readTimeout(long timeout, TimeUnit timeUnit) {
        this.callFactory = newClientBuilder().readTimeout(timeout, timeUnit).build();
        return this;
    }

    public final RestClientBuilder setBaseUrl(String url) {
        // HttpUrl.parse returns null for anything that isn't a well-formed http or https URL.
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException("Illegal URL: " + url);
        }
        List<String> pathSegments = parsed.pathSegments();
        // A trailing slash leaves an empty last path segment: path api/ gives segments api plus an
        // empty one and passes, path api gives only api and throws, and a bare host gives a single
        // empty segment and passes.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + parsed);
        }
        this.baseUrl = parsed;
        return this;
    }

    public final RestClientBuilder writeTimeout(long timeout, TimeUnit timeUnit) {
        this.callFactory = newClientBuilder().writeTimeout(timeout, timeUnit).build();
        return this;
    }

    /**
     * Builds a Retrofit proxy for cls from the current settings without changing any field, so the
     * same builder can create further clients.
     */
    public final <T> T create(Class<T> cls) {
        // Checked first, so nothing is built for a builder without a URL.
        if (this.baseUrl == null) {
            throw new IllegalStateException("Base URL is required for performing an api call");
        }
        Call.Factory factory = this.callFactory;
        // Only an OkHttpClient gets the extra interceptors; any other Call.Factory goes into
        // TaggingCallFactory as it is.
        if (factory instanceof OkHttpClient) {
            // A copy of the stored client is modified, so repeated create calls don't stack the
            // rewrite, logging move or retry interceptor onto callFactory.
            OkHttpClient.Builder builder = ((OkHttpClient) factory).newBuilder();
            LandingUtils.checkParameterNotNull(builder, "builder");
            // Full URLs given per call (@Url) go to the backend setting as the base URL does.
            builder.interceptors().add(0, chain -> chain.proceed(chain.request().newBuilder().url(backendUrl(chain.request().url())).build()));
            // Move the logging interceptor to the end of the chain
            List<Interceptor> interceptors = builder.interceptors();
            // The search stops at the first HttpLoggingInterceptor. found stays null when there is
            // none, and any later logging interceptors stay where they are.
            Iterator<Interceptor> iterator = interceptors.iterator();
            Object found;
            while (true) {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                } else {
                    found = iterator.next();
                    if (((Interceptor) found) instanceof HttpLoggingInterceptor) {
                        break;
                    }
                }
            }
            Interceptor interceptor = (Interceptor) found;
            if (interceptor != null) {
                // Removing and re-adding puts it after the rewrite interceptor and the added
                // interceptors, so it logs the rewritten URL.
                interceptors.remove(interceptor);
                builder.addInterceptor(interceptor);
            }
            // RetryInterceptor is appended after the logging interceptor, so the application order
            // ends up as URL rewrite, added interceptors, logging, then retry;
            // OkHttpInstrumentation wraps the finished client.
            factory = OkHttpInstrumentation.createSwitchingCallFactory(builder.build().newBuilder().addInterceptor(new RetryInterceptor()).build());
        }
        // The same tagging factory is handed to both the adapter factory and Retrofit.
        TaggingCallFactory taggingCallFactory = new TaggingCallFactory(factory, this.headers);
        // Retrofit.Builder repeats the trailing-slash check. A baseUrl taken from the config
        // bypasses setBaseUrl, so this is its only validation.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder().callFactory(taggingCallFactory)
                .baseUrl(backendUrl(this.baseUrl)).validateEagerly(this.validateEagerly);
        // The two built-in adapter factories are registered before any configured ones, so they
        // get first pick of each method's return type.
        retrofitBuilder.addCallAdapterFactory(new MultiCallAdapterFactory(taggingCallFactory, 0));
        retrofitBuilder.addCallAdapterFactory(new ResultCallAdapterFactory());
        // Retrofit asks converters in registration order, so a factory configured or added earlier
        // wins for a type that several can handle.
        ArrayList configuredConverters = this.converterFactories;
        if (configuredConverters != null) {
            Iterator converterIterator = configuredConverters.iterator();
            while (converterIterator.hasNext()) {
                retrofitBuilder.addConverterFactory((Converter.Factory) converterIterator.next());
            }
        }
        ArrayList configuredAdapters = this.callAdapterFactories;
        if (configuredAdapters != null) {
            Iterator adapterIterator = configuredAdapters.iterator();
            while (adapterIterator.hasNext()) {
                retrofitBuilder.addCallAdapterFactory((CallAdapter.Factory) adapterIterator.next());
            }
        }
        // Without a configured executor, the platform default delivers callbacks. Retrofit puts
        // the built-in converter first and the platform adapters and converters last.
        if (this.callbackExecutor != null) {
            retrofitBuilder.callbackExecutor(this.callbackExecutor);
        }
        Retrofit retrofit = retrofitBuilder.build();
        // These interface checks run after Retrofit is built, but a bad class still throws before
        // any proxy exists.
        if (!cls.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        if (cls.getInterfaces().length > 0) {
            throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
        }
        // Returns a dynamic proxy implementing cls; with validateEagerly set, Retrofit checks each
        // method up front.
        return retrofit.create(cls);
    }

    /**
     * The system property app.backend.url (unset in production) points every base URL and request
     * URL at the backend stand-in: its scheme, host and port replace the client's, the path stays.
     */
    public static HttpUrl backendUrl(HttpUrl baseUrl) {
        // When the property's value doesn't parse as an http or https URL, the given URL comes
        // back unchanged.
        HttpUrl backend = HttpUrl.parse(System.getProperty("app.backend.url", ""));
        return backend == null ? baseUrl
                : baseUrl.newBuilder().scheme(backend.scheme()).host(backend.host()).port(backend.port()).build();
    }
}
