package com.quanerex.android.remedy.dtos

import com.quanerex.android.remedy.dtos.bodies.ChallengeBody
import com.quanerex.android.remedy.dtos.bodies.ChallengeMultipleBody
import com.quanerex.android.remedy.models.KycData

/**
 * What a challenge request carries: the flow's [KycData] and the answer to post, either a single
 * [challengeBody] or a [challengeMultipleBody]. The remote sources post the multiple body when the
 * single one is null.
 */
data class ChallengeData(
    @JvmField val kycData: KycData,
    @JvmField val challengeBody: ChallengeBody? = null,
    @JvmField val challengeMultipleBody: ChallengeMultipleBody? = null
) {
    constructor(kycData: KycData, challengeMultipleBody: ChallengeMultipleBody) :
        this(kycData, null, challengeMultipleBody)
}
