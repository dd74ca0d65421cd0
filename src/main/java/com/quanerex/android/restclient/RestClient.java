/*
 * Static entry point: builder and newBuilder both return a new RestClientBuilder. Its base URL is
 * parsed and checked from the given string, replacing any configured one.
 */
package com.quanerex.android.restclient;

public abstract class RestClient {

    public static RestClientConfig config;
    public static String defaultBaseUrl;

    public static RestClientBuilder builder(String baseUrl) {
        RestClientBuilder clientBuilder = new RestClientBuilder();
        clientBuilder.setBaseUrl(baseUrl);
        return clientBuilder;
    }

    public static RestClientBuilder newBuilder(String baseUrl) {
        return builder(baseUrl);
    }
}
