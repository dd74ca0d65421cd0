/*
 * Turns a request event into a Retrofit Call that yields a FloxEvent. buildCall first sets up a
 * RestClientBuilder with timeouts, a cleartext-capable client when the stored request scope is
 * LOCAL, and an access-token interceptor. It then swaps in Flox Gson converters built from the
 * supported data types. Next it resolves the path, headers, query and body from the event data and
 * FloxStorage, and last it picks a FloxApi method by HTTP verb and authentication mode. The public
 * fields are read on each buildCall, so they only take effect if set before it.
 */
package com.quanerex.android.flox.engine.performers.request;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quanerex.android.flox.engine.event_data_models.request.FloxRequestParameter;
import com.quanerex.android.flox.engine.event_data_models.request.RequestEventData;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.flox.engine.flox_models.StorageSync;
import com.quanerex.android.flox.engine.performers.request.scope.FloxRequestScope;
import com.quanerex.android.flox.engine.performers.request.scope.RequestScopeRepository;
import com.quanerex.android.flox.engine.storage.FloxStorage;
import com.quanerex.android.flox.networking.FloxApi;
import com.quanerex.android.flox.networking.FloxGson;
import com.quanerex.android.flox.networking.factory.FloxConverterFactory;
import com.quanerex.android.restclient.RestClient;
import com.quanerex.android.restclient.RestClientBuilder;
import com.quanerex.android.restclient.converter.ResponseConverterFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

import retrofit2.Call;

import unnamed.CameraOptionsHelper;

public final class RequestCallBuilder {

    public Map supportedEventDataTypes;

    public Map supportedBrickDataTypes;

    public String accessToken;

    /**
     * Default in milliseconds, used when the event data gives no timeout.
     */
    public Long timeout = 10000L;

    public final String floxId;

    /**
     * Null when built with the single-argument constructor, which skips the scope lookup.
     */
    public RequestScopeRepository scopeRepositoryHolder;

    public RequestCallBuilder(String floxId, RequestScopeRepository scopeRepositoryHolder) {
        this.floxId = floxId;
        this.scopeRepositoryHolder = scopeRepositoryHolder;
    }

    public RequestCallBuilder(String floxId) {
        this.floxId = floxId;
    }

    public final Call buildCall(final FloxEvent floxEvent, FloxStorage floxStorage) {

        RequestEventData requestEventData = (RequestEventData) floxEvent.getData();
        if (requestEventData == null) {
            throw new IllegalArgumentException("Insufficient arguments to perform event " + floxEvent);
        }

        RestClientBuilder restClientBuilder = RestClient.builder(requestEventData.getBaseUrl());
        // The event's own timeout wins. A timeout of 3000 from the event gives 3000 ms for
        // connect, read and write, and no timeout falls back to 10000.
        Long timeout = requestEventData.getTimeout() == null ? this.timeout : requestEventData.getTimeout();
        String paramsMode = null;

        // With both a null timeout and an empty token, the scope check and interceptor are skipped
        // too.
        if (timeout != null || !TextUtils.isEmpty(accessToken)) {

            if (timeout != null) {
                TimeUnit unit = TimeUnit.MILLISECONDS;
                restClientBuilder.connectTimeout(timeout, unit);
                restClientBuilder.readTimeout(timeout, unit);
                restClientBuilder.writeTimeout(timeout, unit);
            }

            if (scopeRepositoryHolder != null) {
                SharedPreferences sharedPreferences = scopeRepositoryHolder.getSharedPref();
                // A missing key reads as PRODUCTION, and a stored string that names no SCOPE
                // constant makes valueOf throw IllegalArgumentException.
                String scopeString = sharedPreferences.getString("request_scope", "PRODUCTION");
                FloxRequestScope.SCOPE scope = scopeString != null ? FloxRequestScope.SCOPE.valueOf(scopeString) : null;
                // the local scope also allows cleartext traffic
                if ((scope != null ? scope : FloxRequestScope.SCOPE.PRODUCTION) == FloxRequestScope.SCOPE.LOCAL) {
                    List<ConnectionSpec> connectionSpecs = new ArrayList<>();
                    connectionSpecs.add(ConnectionSpec.CLEARTEXT);
                    connectionSpecs.add(ConnectionSpec.MODERN_TLS);
                    // A fresh OkHttp client that accepts both cleartext and modern TLS replaces
                    // the builder's call factory.
                    OkHttpClient.Builder builder = restClientBuilder.newClientBuilder();
                    OkHttpClient okHttpClient = builder.connectionSpecs(connectionSpecs).build();
                    restClientBuilder.callFactory = okHttpClient;
                }
            }

            if (!TextUtils.isEmpty(accessToken)) {
                AccessTokenInterceptor interceptor = new AccessTokenInterceptor(accessToken);
                restClientBuilder.addInterceptor(interceptor);
            }
        }

        // Clearing leaves just the two factories added below, with the Flox event converter ahead
        // of the generic Gson response converter.
        if (restClientBuilder.converterFactories != null) {
            restClientBuilder.converterFactories.clear();
        }

        Gson transformer = (new FloxGson(floxId, supportedEventDataTypes, supportedBrickDataTypes)).getGson();
        restClientBuilder.addConverterFactory(new FloxConverterFactory(FloxConverterFactory.ofGson(transformer), 0));
        restClientBuilder.addConverterFactory(ResponseConverterFactory.createGson());
        FloxApi floxApi = restClientBuilder.create(FloxApi.class);

        String method = requestEventData.getMethod();
        String path = requestEventData.getPath();
        Iterable<FloxRequestParameter> pathParams = requestEventData.getPathParams();
        // A non-null path must be non-empty, as charAt(0) throws on an empty string. A leading
        // slash is dropped, so /users/{id} becomes users/{id}.
        if (path != null && path.charAt(0) == '/') {
            path = path.substring(1);
        }
        if (pathParams != null) {
            for (FloxRequestParameter parameter : pathParams) {
                String storageKey = parameter.getStorageKey();
                // A storage key takes priority over the literal value, and a null from either
                // source becomes the text null through String.valueOf.
                String value = TextUtils.isEmpty(storageKey) ? String.valueOf(parameter.getValue())
                        : String.valueOf(floxStorage.read(storageKey));
                // Every {key} occurrence is replaced: with key id and value 42, users/{id} becomes
                // users/42.
                path = path.replace(CameraOptionsHelper.createStringBuilder("{").append(parameter.getKey()).append("}").toString(), value);
            }
        }

        StorageSync storageSync = requestEventData.getStorageSync();
        if (storageSync != null) {
            paramsMode = storageSync.getParamsMode();
        }
        List<FloxRequestParameter> headers = requestEventData.getHeaders();
        // The headers list wins when it has entries, and a null or empty list falls back to
        // headerParams. Headers always pass false as the flag that query and body pass as true
        // only when paramsMode names them.
        Map headerMap = FloxRequestParams.resolve(headers == null || headers.isEmpty()
                ? requestEventData.getHeaderParams() : headers, floxStorage, false);
        Map queryMap = FloxRequestParams.resolve(requestEventData.getQueryParams(), floxStorage, "query".equals(paramsMode));
        boolean syncBody = "body".equals(paramsMode);
        HashMap<String, Object> bodyMap = new HashMap<>();
        // Literal body entries go in first, so resolved bodyParams overwrite duplicate keys: body
        // {a:1} plus resolved {a:2, b:3} gives {a:2, b:3}.
        if (requestEventData.getBody() != null) {
            bodyMap.putAll(requestEventData.getBody());
        }
        bodyMap.putAll(FloxRequestParams.resolve(requestEventData.getBodyParams(), floxStorage, syncBody));
        String authenticationMode = requestEventData.getAuthenticationMode();

        Call<FloxEvent> call;
        // The method must be non-null, and its case is ignored. delete and get send no body, while
        // put, post and patch send bodyMap. An authenticationMode of authenticated picks the
        // authenticated variant of each.
        switch (method.toLowerCase(Locale.getDefault())) {
            case "delete":
                call = "authenticated".equals(authenticationMode) ? floxApi.deleteEventAuthenticated(headerMap, path, queryMap)
                        : floxApi.deleteEvent(headerMap, path, queryMap);
                break;
            case "get":
                call = "authenticated".equals(authenticationMode) ? floxApi.getEventAuthenticated(headerMap, path, queryMap)
                        : floxApi.getEvent(headerMap, path, queryMap);
                break;
            case "put":
                call = "authenticated".equals(authenticationMode) ? floxApi.putEventAuthenticated(headerMap, path, queryMap, bodyMap)
                        : floxApi.putEvent(headerMap, path, queryMap, bodyMap);
                break;
            case "post":
                call = "authenticated".equals(authenticationMode) ? floxApi.postEventAuthenticated(headerMap, path, queryMap, bodyMap)
                        : floxApi.postEvent(headerMap, path, queryMap, bodyMap);
                break;
            case "patch":
                call = "authenticated".equals(authenticationMode) ? floxApi.patchEventAuthenticated(headerMap, path, queryMap, bodyMap)
                        : floxApi.patchEvent(headerMap, path, queryMap, bodyMap);
                break;
            // Any other verb, such as head, throws instead of returning a call.
            default:
                throw new UnsupportedOperationException(CameraOptionsHelper.concat("Method ", method,
                        " not supported in request performer"));
        }
        return call;
    }
}
