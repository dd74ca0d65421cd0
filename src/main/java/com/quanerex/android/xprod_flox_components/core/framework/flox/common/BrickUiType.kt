package com.quanerex.android.xprod_flox_components.core.framework.flox.common

/** The brick type under which registerViewBuilders registers a view builder. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class BrickUiType(val uiType: String)
