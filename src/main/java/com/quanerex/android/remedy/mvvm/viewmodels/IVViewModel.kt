/*
 * Uploads the image parts with the view model's kycData and the given flow. It posts a Failure's
 * error to mutableLiveData and a Success's data to uploadState.
 */
package com.quanerex.android.remedy.mvvm.viewmodels

import com.quanerex.android.remedy.data.Failure
import com.quanerex.android.remedy.data.Success
import okhttp3.MultipartBody


suspend fun UploadViewModel.upload(image: List<MultipartBody.Part>, flow: String) {
        when (val result = repository.source.uploadFile(
            this.kycData,
            image,
            flow)) {
            is Failure -> {
                mutableLiveData.postValue(result.error)
            }
            is Success -> uploadState.postValue(result.data)
        }
    }
