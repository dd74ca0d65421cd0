/*
 * Outcome of a code validation, read from JSON as success or failure.
 */
package com.quanerex.android.authchallenges.phonevalidation.data.model;

import com.google.gson.annotations.SerializedName;

public enum PVCodeValidationResponseStatus {

    @SerializedName("success")
    SUCCESS,

    @SerializedName("failure")
    FAILURE

}
