/*
 * Thrown for a class lacking @FloxEventType; its message names that class.
 */
package com.quanerex.android.xprod_flox_components.core.framework.flox.common

class IllegalEventTypeClassException(type: Class<*>) :
    IllegalArgumentException("${type.name} has no @FloxEventType")
