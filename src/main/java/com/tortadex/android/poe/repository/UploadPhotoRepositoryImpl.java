/*
 * Repository that uploads one photo through the API, running the work on the IO dispatcher; it
 * keeps the API, target path and a provider function, which the suspending block reaches through
 * the repository passed to it.
 */
package com.tortadex.android.poe.repository;

import com.tortadex.android.poe.model.PhotoToUploadData;
import com.tortadex.android.poe.networking.PhotoUploadApi;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Dispatchers;

public final class UploadPhotoRepositoryImpl implements PhotoRepository {
    public final PhotoUploadApi api;
    public final String path;
    public final Function0 dataSourceProvider;

    /**
     * Only path is checked for null; the API and provider are stored as given.
     */
    public UploadPhotoRepositoryImpl(PhotoUploadApi photoUploadApi, String path, Function0 dataSourceProvider) {
        LandingUtils.checkNotNullParameter(path, "path");
        this.api = photoUploadApi;
        this.path = path;
        this.dataSourceProvider = dataSourceProvider;
    }

    public final Object uploadPhoto(PhotoToUploadData photoToUploadData, Continuation continuation) {
        Object result = LandingUtils.withContext(Dispatchers.getIO(), new UploadPhotoRepositoryImpl$uploadPhoto$2(photoToUploadData, this, null), continuation);
        // When the block suspends, the marker is passed back so the caller suspends too; otherwise
        // the block's value is dropped and Unit returned.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
