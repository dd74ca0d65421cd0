/*
 * Builds a multipart image part from a file and uploads it through ProfilePictureApi, with
 * postProfilePictureResult doing the request on the IO dispatcher. The repository keeps only the
 * API reference it was given.
 */
package com.tortadex.android.userprofile.repository;

import java.io.File;

import com.tortadex.android.userprofile.network.ProfilePictureApi;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.coroutines.Continuation;
import kotlin.io.FilesKt;

import kotlinx.coroutines.Dispatchers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class UserProfilePictureRepositoryImpl implements UserProfilePictureRepository {

    public final ProfilePictureApi api;

    public UserProfilePictureRepositoryImpl(ProfilePictureApi apiService) {
        this.api = apiService;
    }

    public static final MultipartBody.Part createImagePart(UserProfilePictureRepositoryImpl repository, File file) {
        String currentExtension = FilesKt.getExtension(file);
        // The media type comes from the file extension, so photo.jpg is sent as image/jpg under
        // the form field named file.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/" + currentExtension), file);
        return MultipartBody.Part.createFormData("file", file.getName(), requestFile);
    }

    @Override
    public final Object postProfilePicture(File file, Continuation continuation) {
        // Returns the Kotlin suspend-call result object; the continuation is handed on to
        // runWithContext rather than resumed here.
        return LandingUtils.runWithContext(Dispatchers.getIO(), (scope, blockContinuation) -> PostProfilePictureResultKt.postProfilePictureResult(this, file, (Continuation) blockContinuation), continuation);
    }
}
