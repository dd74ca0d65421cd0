/*
 * Exposes a photo upload as a suspending call that hands the photo data and this use case's
 * repository to a block run with the IO dispatcher.
 */
package com.tortadex.android.poe.usecase;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.poe.model.PhotoToUploadData;
import com.tortadex.android.poe.repository.PhotoRepository;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.Dispatchers;

public final class UploadPhotoUseCase {
    public final PhotoRepository repository;

    public UploadPhotoUseCase(PhotoRepository repository) {this.repository = repository;}

    public final Object uploadPhoto(
            PhotoToUploadData photoData, Continuation $completion) {
        // The continuation comes from the calling coroutine; the returned object is either the
        // result or the coroutine suspension marker.
        return LandingUtils.withContext(Dispatchers.getIO(),
                new UploadPhotoUseCase$invoke$2(this, photoData, null),
                $completion);
    }
}
