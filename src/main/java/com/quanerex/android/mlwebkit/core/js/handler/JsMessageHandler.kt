package com.quanerex.android.mlwebkit.core.js.handler

import com.quanerex.android.mlwebkit.core.js.message.JsMessage

/**
 * The Kotlin form of JsMessageHandler.java (the same JVM signatures): the channel calls handle as a
 * suspend function and the Kotlin handlers override it as one.
 */
interface JsMessageHandler {
    fun canHandle(jsMessage: JsMessage): Boolean

    suspend fun handle(jsMessage: JsMessage): Any?
}
