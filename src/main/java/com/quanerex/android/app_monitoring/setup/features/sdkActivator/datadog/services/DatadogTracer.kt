package com.quanerex.android.app_monitoring.setup.features.sdkActivator.datadog.services

import com.quanerex.android.app_monitoring.core.services.tracer.Span
import java.io.Serializable

class DatadogTracer(private val span: com.quanerex.android.app_monitoring.core.services.tracer.Span) : Span {

    /**
     * Only String, Number and Boolean values are forwarded; other Serializable types are dropped
     * silently.
     */
    override fun setTag(key: String, value: Serializable) {
        when (value) {
            is String -> span.c(key, value)
            is Number -> span.setTag(key, value)
            is Boolean -> span.setTag(key, value)
        }
    }

    /**
     * The cast throws ClassCastException when the span is not a DDSpan; type may be null.
     */
    override fun setError(type: String?, message: String) {
        (span as com.datadog.opentracing.DDSpan).b.k = true
        span.b.j(type, message)
    }

    override fun finish() {
        span.finish()
    }
}
