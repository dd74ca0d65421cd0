/*
 * Adapts a function to a lifecycle Observer, passing each changed value straight to it. Equality
 * and hash code depend only on the wrapped function. Two wrappers around equal functions are
 * therefore equal, and so is any other Observer that is also a FunctionAdapter with an equal
 * delegate. kind selects between branches that behave the same way.
 */
package com.quanerex.android.login

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards every change to the wrapped function.
 */
class FunctionObserver(val function: (Any?) -> Unit, val kind: Int) : Observer<Any?>, FunctionAdapter {

    /**
     * Anything that is not both an Observer and a FunctionAdapter is never equal, even if it wraps
     * the same function.
     */
    override fun equals(other: Any?): Boolean = when (kind) {
        0 -> if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
        else -> if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function<*> = when (kind) {
        0 -> function
        else -> function
    }

    /**
     * The hash matches equals by hashing the same delegate.
     */
    override fun hashCode(): Int = when (kind) {
        0 -> getFunctionDelegate().hashCode()
        else -> getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> function.invoke(value)
            else -> function.invoke(value)
        }
    }
}
