/*
 * Throwable subclass signalling an unknown module; the message has a default when omitted.
 */
package com.quanerex.android.dynamic.exceptions

class UnknownModuleException @JvmOverloads constructor(message: String = "Unknown module") :
    Throwable(message)
