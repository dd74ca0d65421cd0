/*
 * Collects URL results from the repository and handles each one on the main thread. A usable URL
 * is loaded into the LMS fragment together with the token and site; anything else shows an error
 * snackbar.
 */
package com.quanerex.android.webkitlms.lms.web.presentation

import android.accounts.NetworkErrorException
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.tortadex.driver.R

internal suspend fun WebKitLmsPresenter.presentUrl(resource: String?, token: String?, site: String?) =
    lmsRepository.fetchUrl(resource, site).collect {
        // The result reaches the views on the main thread.
        withContext(Dispatchers.Main) {
            handlePresentUrlResult(
                url = (it as Result<String>).getOrNull(),
                result = it,
                token = token,
                site = site
            )
        }
    }

internal fun WebKitLmsPresenter.handlePresentUrlResult(
    url: String?,
    result: Result<String>,
    token: String?,
    site: String?
) {
    // A blank URL counts as a failure even when the Result succeeded; in that case, with no
    // exception present, a generic RuntimeException stands in.
    if (url.isNullOrBlank()) {
        val error = result.exceptionOrNull() ?: RuntimeException("Error")

        with(view as WebKitLmsFragment) {
            var errorText = context?.getString(R.string.webkit_lms_lms_application_exception)
                ?: "Error"
            // A NetworkErrorException gets the network message; any other error keeps the
            // application message.
            if (error is NetworkErrorException) {
                errorText = context?.getString(R.string.webkit_lms_lms_network_exception)
                    ?: "Error de conexión."
            }

            // The snackbar stays on screen for 10000 milliseconds.
            Snackbar.make(requireView(), errorText, 10000).show()
        }
    } else {
        with(view as WebKitLmsFragment) {
            loadUrl(url, token, source, site)
        }
    }
}
