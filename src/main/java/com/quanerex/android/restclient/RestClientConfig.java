package com.quanerex.android.restclient;

import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.HttpUrl;

/**
 * Supplies app-wide defaults that RestClientBuilder's constructor copies when RestClient.config is
 * set; either list may be null.
 */
public interface RestClientConfig {
    List adapterFactories();

    HttpUrl baseUrl();

    Call.Factory callFactory();

    Executor callbackExecutor();

    List converterFactories();

    boolean validateEagerly();
}
