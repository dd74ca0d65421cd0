/*
 * Sets up, once when the class loads, a REST client builder aimed at the device-anomalies base URL
 * with a Gson response converter, alongside a static slot for the anomaly service.
 */
package com.quanerex.android.risk_management.riskmanagement.rmNetworking;

import com.quanerex.android.restclient.RestClient;
import com.quanerex.android.restclient.RestClientBuilder;
import com.quanerex.android.restclient.converter.ResponseConverterFactory;

public abstract class AnomalyApiClient {
    public static RMAnomalyService anomalyService;
    public static final RestClientBuilder client;
    public static final AnomalyApiClient INSTANCE = null;

    static {
        RestClientBuilder builder = RestClient.builder("https://api.marketplace.example/auth_risk/device_anomalies/");
        builder.addConverterFactory(ResponseConverterFactory.createGson());
        client = builder;
    }
}
