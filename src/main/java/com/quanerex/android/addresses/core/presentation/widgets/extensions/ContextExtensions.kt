package com.quanerex.android.addresses.core.presentation.widgets.extensions

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.ContextThemeWrapper
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

// Falls back to the activity's focused view, or a detached view, when no view is given.
fun Context.hideKeyboard(view: View?) {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The detached fallback view has no window, so its token is null.
    val target = view ?: (this as? Activity)?.currentFocus ?: View(this)
    inputMethodManager.hideSoftInputFromWindow(target.windowToken, 0)
}

fun Context.getDeviceSize(): Point {
    val display = (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
    val size = Point()
    display.getSize(size)
    return size
}

/**
 * Unwraps ContextThemeWrapper layers until an AppCompatActivity is reached; a plain Activity,
 * application or other context yields null.
 */
fun Context.getActivity(): AppCompatActivity? = when (this) {
    is AppCompatActivity -> this
    is ContextThemeWrapper -> baseContext.getActivity()
    else -> null
}

/**
 * Follows the same unwrapping as getActivity, so it returns null wherever that would.
 */
fun Context.getFragmentManager(): FragmentManager? = when (this) {
    is AppCompatActivity -> supportFragmentManager
    is ContextThemeWrapper -> baseContext.getFragmentManager()
    else -> null
}

fun Context.isConnectedToNetwork(): Boolean {
    val connectivityManager = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = connectivityManager.activeNetwork ?: return false
    val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)

    // Only Wi-Fi, cellular or Ethernet transports count, so an active network of any other
    // transport returns false.
    return capabilities != null &&
            (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
}

/**
 * Once the view is laid out, scrolls its nearest scroll container (a NestedScrollView, the
 * AddressesBody's scroll view, or else a plain ScrollView) to the view's top. A null view or one
 * with no scroll container does nothing.
 */
fun Context.scrollToView(view: View?) {
    view ?: return
    view.post {
        val parents = generateSequence(view.parent) { it.parent }
        val nested = parents.firstNotNullOfOrNull {
            (it as? androidx.core.widget.NestedScrollView) ?: (it as? com.quanerex.android.addresses.core.presentation.widgets.AddressesBody)?.scrollView
        }
        if (nested != null) {
            nested.smoothScrollTo(0, view.top)
        } else {
            parents.filterIsInstance<android.widget.ScrollView>().firstOrNull()?.smoothScrollTo(0, view.top)
        }
    }
}
