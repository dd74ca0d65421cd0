package com.tortadex.android.metricat.infrastructure.networking;

import com.tortadex.android.metricat.infrastructure.networking.model.MetricatBodyRequest;
import com.quanerex.android.restclient.adapter.bus.annotation.BodyOnly;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Communication API with Metricats layer
 */
public interface MetricatApi {

    /**
     * Method that sends metricats to server
     */
    @POST("shipping/app/v1/metrics")
    @BodyOnly
    Object postMetrics(@Body MetricatBodyRequest metrics, @Query("scope") String currentScope);
}
