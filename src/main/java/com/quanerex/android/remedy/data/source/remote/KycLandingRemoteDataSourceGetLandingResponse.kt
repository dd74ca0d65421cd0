/*
 * Fetches the landing response by passing kycData's initiative and queries to the data source's
 * service and returning its result unchanged.
 */
package com.quanerex.android.remedy.data.source.remote

import com.quanerex.android.remedy.dtos.responses.LandingResponse
import com.quanerex.android.remedy.models.KycData

internal suspend fun KycLandingRemoteDataSource.getLandingResponseBody(kycData: KycData): LandingResponse =
    service.getLanding(kycData.initiative, kycData.queries)
