package com.tortadex.android.metricat.infrastructure.networking;

import com.tortadex.android.metricat.infrastructure.networking.model.MetricatBodyRequest;
import com.quanerex.android.restclient.adapter.bus.annotation.Marker2;

import retrofit2.http.a;
import retrofit2.http.o;
import retrofit2.http.t;

/**
 * Communication API with Metricats layer
 */
public interface MetricatApi {

    /**
     * Method that sends metricats to server
     */
    @o("shipping/app/v1/metrics")
    @Marker2
    Object postMetrics(@a MetricatBodyRequest metrics, @t("scope") String currentScope);
}
