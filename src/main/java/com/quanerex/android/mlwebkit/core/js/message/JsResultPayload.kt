package com.quanerex.android.mlwebkit.core.js.message

class JsResultPayload(map: Map<String, Any>) {
    var result: Any?
    var error: Map<String, Any?>?

    init {
        // "result" may be absent or of any type; "error" may be absent.
        result = map["result"]
        error = map["error"] as Map<String, Any?>?
    }
}
