/*
 * Enumerates the failures a webkit page can show, each with an error-code context for reporting
 * plus optional string resources for an alternative title and a description. Every entry except
 * NOT_INTERNET_CONNECTION builds its context with the same first string, a two-digit code and the
 * same trailing number. Entries differ only in that code and in the message. Codes run in order
 * from 03 for LOGIN_ERROR to 15 for CONNECTION_TIMEOUT.
 */
package com.quanerex.android.mlwebkit.page.ui

import androidx.annotation.StringRes
import com.tortadex.driver.R
import com.quanerex.android.errorhandler.v2.utils.ErrorCodeContext

/**
 * errorCodeContext is null only for NOT_INTERNET_CONNECTION, so callers must handle a missing
 * context. Every entry sets altErrorTitle despite its null default, while description is null for
 * two entries.
 */
enum class WebkitPageError(
    val errorCodeContext: ErrorCodeContext?,
    @StringRes val altErrorTitle: Int? = null,
    @StringRes val description: Int? = null
) {
    /**
     * Code 03. Its message is the fixed text passed to the context, separate from the localized
     * title and description resources.
     */
    LOGIN_ERROR(
        errorCodeContext = ErrorCodeContext(
            "DFW",
            "03",
            null,
            null,
            "Login Failed.",
            null,
            44
        ),
        altErrorTitle = R.string.webkit_error_alt_title_login,
        description = R.string.webkit_error_description_login
    ),
    /**
     * Code 04 covers an empty URL and is kept apart from INVALID_URL_ERROR (05) and
     * UNAUTHORIZED_URL_ERROR (06), so each URL problem has its own code.
     */
    EMPTY_URL_ERROR(
        errorCodeContext = ErrorCodeContext(
            "DFW",
            "04",
            null,
            null,
            "The url that was attempted to load is empty.",
            null,
            44
        ),
        altErrorTitle = R.string.webkit_error_alt_title_empty_url,
        description = R.string.webkit_error_description_empty_url
    ),
    INVALID_URL_ERROR(
        errorCodeContext = ErrorCodeContext(
            "DFW",
            "05",
            null,
            null,
            "The 'url' value is not supported.",
            null,
            44
        ),
        altErrorTitle = R.string.webkit_error_alt_title_invalid_url,
        description = R.string.webkit_error_description_invalid_url
    ),
    UNAUTHORIZED_URL_ERROR(
        errorCodeContext = ErrorCodeContext(
            "DFW",
            "06",
            null,
            null,
            "The url that was attempted to load is not authorized.",
            null,
            44
        ),
        altErrorTitle = R.string.webkit_error_alt_title_unauthorized_url,
        description = R.string.webkit_error_description_unauthorized_url
    ),
    /**
     * Code 07. The message string is plain English and does not depend on the device locale,
     * unlike the resource ids.
     */
    SERVER_ERROR(
        errorCodeContext = ErrorCodeContext(
            "DFW",
            "07",
            null,
            null,
            "There was a server error while making the request.",
            null,
            44
        ),
        altErrorTitle = R.string.webkit_error_alt_title_server,
        description = R.string.webkit_error_description_server
    ),
    UNKNOWN_CLIENT_ERROR(
        errorCodeContext = ErrorCodeContext(
            "DFW",
            "08",
            null,
            null,
            "The WebView Client returned an unknown error.",
            null,
            44
        ),
        altErrorTitle = R.string.webkit_error_alt_title_unknown,
        description = R.string.webkit_error_description_unknown
    ),
    /**
     * Code 09 covers loads canceled by Safe Browsing, according to its message.
     */
    UNSAFE_RESOURCE_ERROR(
        errorCodeContext = ErrorCodeContext(
            "DFW",
            "09",
            null,
            null,
            "An unknown resource load was canceled because it was flagged as unsafe by Google's Safe Browsing API.",
            null,
            44
        ),
        altErrorTitle = R.string.webkit_error_alt_title_unsafe_resource,
        description = R.string.webkit_error_description_unsafe_request
    ),
    /**
     * This entry (code 10) and REDIRECT_LOOP_ERROR (code 11) pass description as null, so these
     * two carry only an alternative title.
     */
    TOO_MANY_REQUESTS_ERROR(
        errorCodeContext = ErrorCodeContext(
            "DFW",
            "10",
            null,
            null,
            "Too many requests have been made to the server in a short period of time.",
            null,
            44
        ),
        altErrorTitle = R.string.webkit_error_alt_title_too_many_requests,
        description = null
    ),
    REDIRECT_LOOP_ERROR(
        errorCodeContext = ErrorCodeContext(
            "DFW",
            "11",
            null,
            null,
            "The page has redirected too many times and a redirect loop has occurred.",
            null,
            44
        ),
        altErrorTitle = R.string.webkit_error_alt_title_redirect_loop,
        description = null
    ),
    /**
     * Code 12 covers authentication failures while loading a page.
     */
    AUTHENTICATION_ERROR(
        errorCodeContext = ErrorCodeContext(
            "DFW",
            "12",
            null,
            null,
            "Authentication error when trying to load a page.",
            null,
            44
        ),
        altErrorTitle = R.string.webkit_error_alt_title_server_authentication,
        description = R.string.webkit_error_description_auth_error
    ),
    /**
     * Code 13 covers a WebView that cannot start, while REDIRECT_UNAVAILABLE_WEB_VIEW_ERROR uses
     * 14 for a failed redirect.
     */
    UNAVAILABLE_WEBVIEW_ERROR(
        errorCodeContext = ErrorCodeContext(
            "DFW",
            "13",
            null,
            null,
            "Could not start a WebView because it is being updated or it is not installed on the device.",
            null,
            44
        ),
        altErrorTitle = R.string.webkit_error_alt_title_unavailable_webview,
        description = R.string.webkit_error_description_no_webview
    ),
    REDIRECT_UNAVAILABLE_WEB_VIEW_ERROR(
        errorCodeContext = ErrorCodeContext(
            "DFW",
            "14",
            null,
            null,
            "The redirect has failed.",
            null,
            44
        ),
        altErrorTitle = R.string.webkit_error_alt_title_redirect_error,
        description = R.string.webkit_error_description_redirect
    ),
    /**
     * Code 15 is the highest code in the enum.
     */
    CONNECTION_TIMEOUT(
        errorCodeContext = ErrorCodeContext(
            "DFW",
            "15",
            null,
            null,
            "The connection with a page has timed out.",
            null,
            44
        ),
        altErrorTitle = R.string.webkit_error_alt_title_connection_timeout,
        description = R.string.webkit_error_description_connection_timeout
    ),
    /**
     * This entry has no error-code context at all, only the title and description resources, so it
     * carries no DFW code.
     */
    NOT_INTERNET_CONNECTION(
        errorCodeContext = null,
        altErrorTitle = R.string.webkit_error_alt_title_internet_connection,
        description = R.string.webkit_error_description_internet_connection
    )
}
