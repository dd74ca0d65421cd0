/*
 * Declares a Retrofit service that sends a request to a caller-chosen relative path and decodes
 * each response body as a FloxEvent through the Retrofit instance's converter. Every HTTP verb
 * (GET, DELETE, PATCH, POST, PUT) has a pair of methods that differ only in the @RuntimeMarker
 * annotation on the second. Each method takes header and query maps, and the three body-carrying
 * verbs also take a map that the converter serializes as the request body.
 */
package com.quanerex.android.flox.networking;

import com.quanerex.android.authentication.annotation.RuntimeMarker;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface FloxApi {
    /**
     * Because the uri path parameter is marked encoded, its value goes into the URL without
     * percent-encoding, so a value like a/b/c keeps its slashes as path separators; each header
     * and query map entry becomes one header or query parameter.
     */
    @retrofit2.http.DELETE("{uri}")
    Call<FloxEvent> deleteEvent(@HeaderMap Map<String, Object> map, @Path(encoded = true, value = "uri") String str, @QueryMap Map<String, Object> map2);

    @RuntimeMarker
    @retrofit2.http.DELETE("{uri}")
    Call<FloxEvent> deleteEventAuthenticated(@HeaderMap Map<String, Object> map, @Path(encoded = true, value = "uri") String str, @QueryMap Map<String, Object> map2);

    @GET("{uri}")
    Call<FloxEvent> getEvent(@HeaderMap Map<String, Object> map, @Path(encoded = true, value = "uri") String str, @QueryMap Map<String, Object> map2);

    @RuntimeMarker
    @GET("{uri}")
    Call<FloxEvent> getEventAuthenticated(@HeaderMap Map<String, Object> map, @Path(encoded = true, value = "uri") String str, @QueryMap Map<String, Object> map2);

    @PATCH("{uri}")
    Call<FloxEvent> patchEvent(@HeaderMap Map<String, Object> map, @Path(encoded = true, value = "uri") String str, @QueryMap Map<String, Object> map2, @retrofit2.http.Body Map<String, Object> map3);

    @RuntimeMarker
    @PATCH("{uri}")
    Call<FloxEvent> patchEventAuthenticated(@HeaderMap Map<String, Object> map, @Path(encoded = true, value = "uri") String str, @QueryMap Map<String, Object> map2, @retrofit2.http.Body Map<String, Object> map3);

    @POST("{uri}")
    Call<FloxEvent> postEvent(@HeaderMap Map<String, Object> map, @Path(encoded = true, value = "uri") String str, @QueryMap Map<String, Object> map2, @retrofit2.http.Body Map<String, Object> map3);

    @RuntimeMarker
    @POST("{uri}")
    Call<FloxEvent> postEventAuthenticated(@HeaderMap Map<String, Object> map, @Path(encoded = true, value = "uri") String str, @QueryMap Map<String, Object> map2, @retrofit2.http.Body Map<String, Object> map3);

    @PUT("{uri}")
    Call<FloxEvent> putEvent(@HeaderMap Map<String, Object> map, @Path(encoded = true, value = "uri") String str, @QueryMap Map<String, Object> map2, @retrofit2.http.Body Map<String, Object> map3);

    @RuntimeMarker
    @PUT("{uri}")
    Call<FloxEvent> putEventAuthenticated(@HeaderMap Map<String, Object> map, @Path(encoded = true, value = "uri") String str, @QueryMap Map<String, Object> map2, @retrofit2.http.Body Map<String, Object> map3);
}
