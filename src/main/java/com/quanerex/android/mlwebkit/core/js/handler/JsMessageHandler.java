/*
 * Contract for page-message handlers: canHandle picks a message, and handle processes it as a
 * suspending call.
 */
package com.quanerex.android.mlwebkit.core.js.handler;

import com.quanerex.android.mlwebkit.core.js.message.JsMessage;

public interface JsMessageHandler {

    boolean canHandle(JsMessage jsMessage);

    Object handle(JsMessage jsMessage, kotlin.coroutines.Continuation continuation);
}
