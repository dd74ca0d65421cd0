package com.quanerex.android.mlwebkit.core.js.message

class JsResultPayload(map: Map<String, Any>) {
    var result: Map<String, Any?>
    var error: Map<String, Any?>?

    init {
        // Throws unless "result" is a map; "error" may be absent.
        result = map["result"] as Map<String, Any?>
        error = map["error"] as Map<String, Any?>?
    }
}
