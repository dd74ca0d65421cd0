/*
 * Declares the Retrofit HTTP call that loads experiment assignments for one device id, which goes
 * in the URL path. Platform, site, business, schema version, group, last-updated stamp, user id
 * and an offset and limit page go as query parameters, and a version value goes in a request
 * header. The method carries the BodyOnly mark and returns the Assignments body directly.
 */
package com.quanerex.android.melidata.experiments;

import com.quanerex.android.restclient.adapter.bus.annotation.BodyOnly;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ExperimentsApi {

    /**
     * Request assignments from server.
     *
     * @return Assignments response
     */
    @GET("experiments/assignments/{uid}")
    @BodyOnly
    Assignments fetchAssignments(@Path("uid") String deviceId,
                                 @Query("platform") String platform,
                                 @Query("site") String site,
                                 @Query("business") String business,
                                 @Query("version") String schemaVersion,
                                 @Query("extended") String group,
                                 @Query("last_updated") String lastUpdated,
                                 @Query("user_id") String userId,
                                 @Query("offset") int offset,
                                 @Query("limit") int limit,
                                 @Header("x-version-new") String xVersion);
}
