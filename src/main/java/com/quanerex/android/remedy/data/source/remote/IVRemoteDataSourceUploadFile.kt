/*
 * Uploads challenge files as multipart parts for the KYC initiative and flow, passing the KYC
 * queries along, through an upload client that restAdapter creates anew on each call.
 */
package com.quanerex.android.remedy.data.source.remote

import com.quanerex.android.remedy.data.source.remote.services.ChallengeUploadService
import com.quanerex.android.remedy.dtos.responses.IVResponse
import com.quanerex.android.remedy.models.KycData
import okhttp3.MultipartBody

suspend fun IVRemoteDataSource.uploadFile(
    kycData: KycData,
    file: List<MultipartBody.Part>,
    flow: String
): IVResponse = (restAdapter.createClient() as ChallengeUploadService).uploadChallengeFiles(
    kycData.initiative,
    file,
    flow,
    kycData.queries
)
