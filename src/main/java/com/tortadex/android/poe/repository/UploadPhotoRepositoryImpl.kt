/*
 * Uploads one photo file as a multipart part named "file" to the configured path. It turns every
 * failure into NetworkUnavailabilityError, ServerUnavailabilityError or UnknownException.
 */
package com.tortadex.android.poe.repository

import com.tortadex.android.poe.model.NetworkUnavailabilityError
import com.tortadex.android.poe.model.PhotoToUploadData
import com.tortadex.android.poe.model.ServerUnavailabilityError
import com.tortadex.android.poe.model.UnknownException
import com.tortadex.android.poe.networking.PhotoUploadApi
import com.quanerex.android.restclient.adapter.bus.entity.RequestException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

internal class UploadPhotoRepositoryImpl(
    private val api: PhotoUploadApi,
    private val path: String
) : PhotoRepository {
    suspend fun uploadPhoto(request: PhotoToUploadData) {
        try {
            // A missing photo throws here and is caught by the final catch, so it surfaces as
            // UnknownException.
            val photo = request.photo ?: throw IllegalArgumentException("Photo file is required")

            val requestBody = RequestBody.create(MediaType.parse("image/*"), photo)
            // photoId is the part's filename and, with an empty-string fallback, the last API
            // argument.
            val multipartBody = MultipartBody.Part.createFormData("file", request.photoId, requestBody)

            api.uploadPhoto(
                path,
                multipartBody,
                request.photoId ?: ""
            )

        } catch (exception: UnknownHostException) {
            // The specific catches must stay above the Exception catch, which would otherwise take
            // them all.
            throw NetworkUnavailabilityError(exception)
        } catch (exception: RequestException) {
            throw ServerUnavailabilityError(exception)
        } catch (exception: SocketTimeoutException) {
            throw ServerUnavailabilityError(exception)
        } catch (exception: Exception) {
            throw UnknownException(exception)
        }
    }
}
