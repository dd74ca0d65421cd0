/*
 * Error codes that Gson maps from the lowercase strings in each SerializedName. Parcels carry the
 * constant name instead, which ModelParcelCreator case 3 reads with valueOf, so not_found is not a
 * valid parcel value.
 */
package com.quanerex.android.authchallenges.phonevalidation.data.model;

import com.google.gson.annotations.SerializedName;

public enum PVServerErrorCode {
    @SerializedName("not_found")
    NOT_FOUND,
    @SerializedName("invalid_phone_number")
    INVALID_PHONE_NUMBER,
    @SerializedName("validation_already_closed")
    VALIDATION_ALREADY_CLOSED,
    @SerializedName("invalid_flow")
    INVALID_FLOW,
    @SerializedName("attempts_exceeded")
    ATTEMPTS_EXCEEDED,
    @SerializedName("channel_not_available")
    CHANNEL_NOT_AVAILABLE,
    @SerializedName("phone_already_used_by_same_person")
    PHONE_ALREADY_USED_BY_SAME_PERSON,
    @SerializedName("bad_request")
    BAD_REQUEST
}
