package com.quanerex.android.on.demand.resources.core.repository;

import com.quanerex.android.on.demand.resources.core.model.PaginatedResourceResponse;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Resource api service
 */
public interface ResourceApi {

    /**
     * Fetch a resources update since given time.
     *
     * @param lastUpdate time for getting updated resources.
     * @param page the page to fetch.
     * @return the response embed inside a retrofit call.
     */
    @GET("search")
    Call<PaginatedResourceResponse> searchResources(@Query("updated_at") final String lastUpdate,
            @Query("page") final int page);

    /**
     * Fetch a resource.
     *
     * @param resourceType the resource type
     * @param resourceName the resource name
     * @param headers additional values map sent with the request
     * @param internalHeader tracking header value
     * @return the response embed inside a retrofit call.
     */
    @GET("{type}/{resourceName}")
    Call<ResponseBody> fetchResource(
            @Path("type") final String resourceType,
            @Path("resourceName") final String resourceName,
            @QueryMap final Map<String, String> headers,
            @Header("X-ODR-Tracking") String internalHeader);
}
