/*
 * Fetches the congrats response for a KYC initiative, passing its initiative and queries to the
 * service.
 */
package com.quanerex.android.remedy.data.source.remote

import com.quanerex.android.remedy.dtos.responses.CongratsResponse
import com.quanerex.android.remedy.models.KycData

suspend fun KycCongratsRemoteDataSource.getCongratsResponse(kycData: KycData): CongratsResponse = service.getCongrats(kycData.initiative, kycData.queries)
