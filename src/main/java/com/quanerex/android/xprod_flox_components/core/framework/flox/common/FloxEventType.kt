package com.quanerex.android.xprod_flox_components.core.framework.flox.common

/** The event type under which registerEventPerformers registers a performer. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class FloxEventType(val eventType: String)
