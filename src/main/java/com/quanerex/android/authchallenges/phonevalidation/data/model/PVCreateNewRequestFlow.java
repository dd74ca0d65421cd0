/*
 * Flows a create-new request can belong to, serialized as registration, registration_v3,
 * enrollment, recovery or id_validation.
 */
package com.quanerex.android.authchallenges.phonevalidation.data.model;

import com.google.gson.annotations.SerializedName;

public enum PVCreateNewRequestFlow {

    @SerializedName("registration")
    REGISTRATION,

    @SerializedName("registration_v3")
    REGISTRATION_V3,

    @SerializedName("enrollment")
    ENROLLMENT,

    @SerializedName("recovery")
    RECOVERY,

    @SerializedName("id_validation")
    ID_VALIDATION

}
