/*
 * Uploads a file as the profile picture through the repository's api. The response becomes a
 * SuccessResult, and any thrown Throwable is passed through s.W and wrapped in an ErrorResult, so
 * callers get a Result instead of an exception.
 */
package com.tortadex.android.userprofile.repository

import androidx.constraintlayout.widget.s
import com.tortadex.android.charlie_toolkit.model.ErrorResult
import com.tortadex.android.charlie_toolkit.model.Result
import com.tortadex.android.charlie_toolkit.model.SuccessResult
import java.io.File

suspend fun UserProfilePictureRepositoryImpl.postProfilePictureResult(file: File): Result {
    return try {
        SuccessResult(api.uploadProfilePicture(UserProfilePictureRepositoryImpl.createImagePart(this, file)))
    } catch (error: Throwable) {
        ErrorResult(s.W(error))
    }
}
