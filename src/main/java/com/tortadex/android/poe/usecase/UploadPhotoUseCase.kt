/*
 * Runs the upload and maps the outcome to an UploadState: Idle.INSTANCE on success, Retry carrying
 * the cause on any Exception, so no failure reaches the caller.
 */
package com.tortadex.android.poe.usecase

import com.tortadex.android.poe.model.Idle
import com.tortadex.android.poe.model.NetworkUnavailabilityError
import com.tortadex.android.poe.model.PhotoToUploadData
import com.tortadex.android.poe.model.Retry
import com.tortadex.android.poe.model.ServerUnavailabilityError
import com.tortadex.android.poe.model.UploadState
import com.tortadex.android.poe.repository.PhotoRepository
import com.tortadex.android.poe.repository.UploadPhotoRepositoryImpl

internal class UploadPhotoUseCase(
    private val repository: PhotoRepository
) {
    suspend fun uploadPhoto(request: PhotoToUploadData): UploadState {
        try {
            (repository as UploadPhotoRepositoryImpl).uploadPhoto(request)
            return Idle.INSTANCE
        } catch (service: ServerUnavailabilityError) {
            return Retry(service)
        } catch (network: NetworkUnavailabilityError) {
            return Retry(network)
        } catch (exception: Exception) {
            // Server, network and other failures all yield the same Retry; the catches differ only
            // in the variable name.
            return Retry(exception)
        }
    }
}
