package com.quanerex.android.app_monitoring.setup.features.sdkActivator.datadog.services

import com.quanerex.android.app_monitoring.core.services.tracer.Span
import io.opentracing.tag.Tags
import java.io.Serializable

class DatadogTracer(val span: io.opentracing.Span) : Span {

    /**
     * Only String, Number and Boolean values are forwarded; other Serializable types are dropped
     * silently.
     */
    override fun setTag(key: String, value: Serializable) {
        when (value) {
            is String -> span.setTag(key, value)
            is Number -> span.setTag(key, value)
            is Boolean -> span.setTag(key, value)
        }
    }

    /**
     * Marks the span as failed and records the error type, which may be null, and message.
     */
    override fun setError(type: String?, message: String) {
        Tags.ERROR.set(span, true)
        span.setTag("error.type", type)
        span.setTag("error.msg", message)
    }

    override fun finish() {
        span.finish()
    }
}
