/*
 * Fails a suspended continuation with the reported error when invoked.
 */
package com.quanerex.android.uicomponents.resourceprovider.builder

import kotlin.coroutines.Continuation

internal class ResumeOnError(private val continuation: Continuation<Any?>) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        // A null error still resumes with failure, using ExecuteBuilderException in its place.
        val target = p1 ?: ExecuteBuilderException("Unexpected error from ResourcesProvider")
        continuation.resumeWith(Result.failure(target))
    }
}
