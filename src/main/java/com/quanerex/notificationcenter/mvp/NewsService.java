/*
 * Declares the Retrofit calls for the current user's newsgroups: a paged listing, fetching one
 * entry by id, and deleting one by id. Each returns a Call that the caller must execute or
 * enqueue.
 */
package com.quanerex.notificationcenter.mvp;

import com.quanerex.android.authentication.annotation.RuntimeMarker;
import com.quanerex.notificationcenter.mvp.model.NewsList;
import com.quanerex.notificationcenter.mvp.model.NotifDto;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NewsService {

    @RuntimeMarker
    @GET("users/me/newsgroups")
    Call<NewsList> fetchNewsList(@Query("offset") int offset, @Query("limit") Integer limit);

    @RuntimeMarker
    @GET("users/me/newsgroups/{news_id}")
    Call<NotifDto> fetchNotif(@Path("news_id") String newsId);

    @RuntimeMarker
    @DELETE("users/me/newsgroups/{news_id}")
    Call<ResponseBody> deleteNotif(@Path("news_id") String newsId);
}
