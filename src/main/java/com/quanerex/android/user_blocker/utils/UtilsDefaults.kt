/*
 * Holds one shared OptionsTrieBuilder, built once with a null argument.
 */
package com.quanerex.android.user_blocker.utils

import com.quanerex.android.security_two_fa.totpinapp.process.OptionsTrieBuilder

internal object UtilsDefaults {
    val totpProcess = OptionsTrieBuilder(null)
}
