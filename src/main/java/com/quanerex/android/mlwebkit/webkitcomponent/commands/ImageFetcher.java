/*
 * fetch parses the request path, merges its param maps into one query map and builds a one-off
 * Retrofit client based at the root of that url. The call is enqueued, the body is decoded in
 * Retrofit's callback, and the outcome is posted to a main-thread Handler for the handler.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.commands;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.quanerex.android.restclient.RestClientBuilder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Fetches the image that a page asks to download or share (its path with its params) through
 * ImageService, and hands the bitmap, or the failure, to the handler on the main thread.
 */
public final class ImageFetcher {
    public final ActionHandler handler;

    public ImageFetcher(ActionHandler handler) {
        this.handler = handler;
    }

    public void fetch(final Context context, final RequestActionData requestData) {
        final Handler mainThread = new Handler(Looper.getMainLooper());
        // A null path becomes "null", which HttpUrl.parse rejects; that failure is reported at
        // once on the calling thread.
        HttpUrl url = HttpUrl.parse(String.valueOf(requestData.getPath()));
        if (url == null) {
            handler.imageDownloadFailed(context);
            return;
        }
        Map<String, String> params = new HashMap<>();
        if (requestData.getParams() != null) {
            for (Map<String, String> param : requestData.getParams()) {
                // A later map replaces an earlier map's value for the same key, so [{w=1},{w=2}]
                // sends w=2.
                params.putAll(param);
            }
        }
        // resolve("/") drops the path and query, keeping the scheme, host and port.
        ImageService service = new Retrofit.Builder().baseUrl(RestClientBuilder.backendUrl(url.resolve("/")))
                .build().create(ImageService.class);
        service.fetchImage(RestClientBuilder.backendUrl(url).toString(), params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // decodeStream gives null for undecodable bytes, so an HTTP error, a missing body
                // or a bad image all end in imageDownloadFailed.
                Bitmap bitmap = response.isSuccessful() && response.body() != null
                        ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
                mainThread.post(() -> {
                    if (bitmap == null) {
                        handler.imageDownloadFailed(context);
                    } else {
                        handler.onImageReady(bitmap, context);
                    }
                });
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                mainThread.post(() -> handler.imageDownloadFailed(context));
            }
        });
    }
}
