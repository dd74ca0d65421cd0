/*
 * Acts as a factory function returning a new KeyCustomManager on each call.
 */
package com.quanerex.android.security_two_fa.totpinapp.security

internal object KeyCustomManagerNewInstance : () -> KeyCustomManager {
    override fun invoke() = KeyCustomManager()
}
