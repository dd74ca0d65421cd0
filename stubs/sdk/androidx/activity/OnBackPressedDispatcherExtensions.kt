// Stand-in for activity-ktx's OnBackPressedDispatcher.addCallback: that library is not served by the
// registry this build reaches. The block runs on each back press while the callback is enabled; with
// an owner, the callback lives as long as the owner's lifecycle. Its class is activity-ktx's, so
// that compiled libraries calling addCallback find it.
@file:JvmName("OnBackPressedDispatcherKt")
package androidx.activity

import androidx.lifecycle.LifecycleOwner

fun OnBackPressedDispatcher.addCallback(
    owner: LifecycleOwner? = null,
    enabled: Boolean = true,
    onBackPressed: OnBackPressedCallback.() -> Unit
): OnBackPressedCallback {
    val callback = object : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() = onBackPressed()
    }
    if (owner != null) addCallback(owner, callback) else addCallback(callback)
    return callback
}
