/*
 * Declares a Retrofit endpoint that posts one multipart picture part to the profile picture path
 * and returns the response body as a UserProfileModel.
 */
package com.tortadex.android.userprofile.network;

import com.quanerex.android.restclient.adapter.bus.annotation.BodyOnly;

import com.tortadex.android.userprofile.model.UserProfileModel;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.Part;
import retrofit2.http.POST;

public interface ProfilePictureApi {

    @BodyOnly
    @Multipart
    @POST("/mpmobile/profile_picture/me")
    UserProfileModel uploadProfilePicture(
            @Part MultipartBody.Part picture
    );
}
