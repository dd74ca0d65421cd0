/*
 * Carries four nullable error details as a Serializable value with no behaviour.
 */
package com.quanerex.android.login.error

import java.io.Serializable

internal class ErrorConfig(
    val screenName: String?,
    val exceptionContent: String?,
    val errorValue: String?,
    val ownerId: String?
) : Serializable
