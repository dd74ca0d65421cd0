package com.quanerex.android.authchallenges.phonevalidation.data.model

import androidx.annotation.DrawableRes

/**
 * What a full-screen error shows: its image, title, subtitle and the label of its retry button.
 */
data class ErrorScreenData(
    @DrawableRes val imageResId: Int,
    val title: String,
    val subtitle: String,
    val buttonText: String
)
