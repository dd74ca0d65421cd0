/*
 * Holds the result and error of a JS bridge message. Values come either from a received map or
 * from setter calls inside a builder lambda. toMap writes them back under the same two keys the
 * map constructor reads.
 */
package com.quanerex.android.mlwebkit.core.js.message

import com.quanerex.android.mlwebkit.core.utils.MapConvertible

class JsResult : MapConvertible {

    private var result: Any? = null
    private var error: Any? = null

    /**
     * A missing key leaves its field null, and values of any type are kept as they are.
     */
    internal constructor(json: Map<String, Any>) {
        result = json[PROTOCOL_ARGS_RESULT_FIELD_NAME]
        error = json[PROTOCOL_ARGS_ERROR_FIELD_NAME]
    }

    /**
     * The lambda runs with this object as receiver, so calls such as result(...) inside it set the
     * fields.
     */
    internal constructor(builder: JsResult.() -> Unit) {
        builder()
    }

    fun error(error: Map<String, Any>?) {
        this.error = error
    }

    fun error(mappable: MapConvertible) {
        this.error = mappable.toMap()
    }

    fun result(value: Any) {
        result = value
    }

    fun result(result: Map<String, Any>?) {
        this.result = result
    }

    fun result(mappable: MapConvertible) {
        this.result = mappable.toMap()
    }

    fun result(jsonList: List<Map<String, Any>>) {
        result = jsonList
    }

    fun resultFromListOfMappable(mappableList: List<MapConvertible>) {
        result = mappableList.map { it.toMap() }
    }

    /**
     * Null fields are left out, so empty() gives an empty map.
     */
    override fun toMap(): Map<String, Any> {
        return mutableMapOf<String, Any>().also { bundle ->
            result?.let { bundle[PROTOCOL_ARGS_RESULT_FIELD_NAME] = it }
            error?.let { bundle[PROTOCOL_ARGS_ERROR_FIELD_NAME] = it }
        }
    }

    /**
     * Non-null only when error is a map holding a String under "info".
     */
    val errorInfo: String?
        get() = (error as? Map<*, *>)
            ?.get(RESULT_ERROR_INFO) as? String

    /**
     * Also true when result is null too, as with empty().
     */
    val isSuccess: Boolean
        get() = error == null

    companion object {

        private const val RESULT_SUCCESS = "Success"
        private const val PROTOCOL_ARGS_RESULT_FIELD_NAME = "result"
        private const val PROTOCOL_ARGS_ERROR_FIELD_NAME = "error"
        private const val RESULT_ERROR_CAUSE = "cause"
        private const val RESULT_ERROR_INFO = "info"
        private const val RESULT_ERROR_CAUSE_VALIDATION = "validation_error"

        /**
         * A null message is stored as "" under "info". Result stays null, so isSuccess is false.
         */
        fun error(message: String?) = JsResult {
            error(
                mapOf(
                    RESULT_ERROR_CAUSE to RESULT_ERROR_CAUSE_VALIDATION,
                    RESULT_ERROR_INFO to (message ?: ""),
                ),
            )
        }

        fun success(): JsResult = JsResult {
            result(RESULT_SUCCESS)
        }

        /** A result with neither a result nor an error. */
        fun empty(): JsResult = JsResult {}
    }
}
