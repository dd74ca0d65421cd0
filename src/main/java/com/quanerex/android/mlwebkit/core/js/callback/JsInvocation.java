package com.quanerex.android.mlwebkit.core.js.callback;

/**
 * How the page wants its messages delivered, as the bridge's "connect" message gives it
 * (js_invocation): the script to evaluate and the placeholder in it that the serialized message
 * replaces. Both stay null until the page connects.
 */
public final class JsInvocation {
    public String callScript;
    public String callPlaceholder;
}
