package com.quanerex.android.notifications.api;

import com.quanerex.android.notifications.api.models.NotificationArrivedBody;
import com.quanerex.android.notifications.api.models.ReadMarkBody;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Retrofit endpoints for reporting notification state. Both paths start with '/', so Retrofit
 * resolves them from the host root of the base URL. Any path segment in the base URL is dropped
 * for them.
 */
public interface NotificationsAPI {

    /**
     * Compose POST call to report notification received
     * It is invoked as per url http:[base url]/news/{new_id}/arrived
     *
     * @param newId notification identifier
     * @param bearer oauth-token
     * @param notificationArrivedBody request body containing the device identifier and the validation key
     */
    @POST("/news/{new_id}/arrived")
    Call<ResponseBody> notificationArrived(
        @Path("new_id") String newId, @Header("Authorization") String bearer,
        @Body NotificationArrivedBody notificationArrivedBody
    );

    /**
     * This is a suspend function as seen from Java: it returns Object and the Continuation
     * receives the Response. The bearer string is sent verbatim as the Authorization header.
     */
    @PUT("/users/me/news/{new_id}")
    Object putReadMark(
        @Path("new_id") String newId,  @Header("Authorization") String bearer,
        @Body ReadMarkBody readMarkBody, Continuation<? super Response<ResponseBody>> continuation
    );
}
