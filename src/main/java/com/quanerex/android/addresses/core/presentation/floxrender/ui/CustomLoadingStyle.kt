/*
 * Carries four optional loading-screen colors, each defaulting to null, as a Serializable model.
 */
package com.quanerex.android.addresses.core.presentation.floxrender.ui

import com.quanerex.android.commons.serialization.annotations.Model
import java.io.Serializable

@Model
data class CustomLoadingStyle(
    val statusBarColor: Int? = null,
    val backgroundColor: Int? = null,
    val spinnerPrimaryColor: Int? = null,
    val spinnerSecondaryColor: Int? = null
) : Serializable
