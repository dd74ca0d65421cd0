/*
 * Handles a permissions-result event by first removing itself through the shared subscription
 * reference, then resuming the waiting coroutine with true only if every result in the bundle is
 * granted.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.api

import android.os.Bundle
import com.quanerex.android.mobile_permissions.permissions.PermissionManager
import com.quanerex.android.mlwebkit.utils.events.EventDispatcher
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

internal class PermissionResultSubscriber(
    private val subscription: Ref.ObjectRef<(Bundle) -> Unit>,
    private val coroutine: CancellableContinuation<Boolean>
) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        // The reference is read when the event arrives, so it must already hold this subscriber,
        // and a null leaves the subscription in place.
        subscription.element?.let { EventDispatcher.unsubscribe("PERMISSIONS_RESULT", it) }
        // An empty result map yields true.
        val allGranted = PermissionManager.windowHelper.resultsFromBundle(bundle).all { entry -> entry.value }
        // Prevents a second resume, which would throw on an already-completed continuation.
        if (!coroutine.isCompleted) {
            coroutine.resume(allGranted)
        }
    }
}
