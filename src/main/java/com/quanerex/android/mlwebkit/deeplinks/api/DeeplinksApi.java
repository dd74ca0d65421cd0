package com.quanerex.android.mlwebkit.deeplinks.api;

import com.quanerex.android.mlwebkit.deeplinks.model.TargetURLResponse;

import kotlin.coroutines.d;

import retrofit2.http.f;
import retrofit2.http.y;

public interface DeeplinksApi {
    /**
     * Suspending call: the continuation receives the TargetURLResponse.
     */
    @f
    Object fetchTargetUrl(@y String url, d<? super TargetURLResponse> continuation);
}
