/*
 * Resumes a suspended continuation successfully with whatever value it is invoked with, null
 * included.
 */
package com.quanerex.android.uicomponents.resourceprovider.builder

import kotlin.coroutines.Continuation

internal class ResumeOnSuccess(private val continuation: Continuation<Any?>) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        continuation.resumeWith(Result.success(p1))
    }
}
