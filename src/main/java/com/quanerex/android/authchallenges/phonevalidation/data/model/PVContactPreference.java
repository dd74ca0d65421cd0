/*
 * Contact preference values, serialized as messaging or none.
 */
package com.quanerex.android.authchallenges.phonevalidation.data.model;

import com.google.gson.annotations.SerializedName;

public enum PVContactPreference {

    @SerializedName("messaging")
    MESSAGING,

    @SerializedName("none")
    NONE

}
