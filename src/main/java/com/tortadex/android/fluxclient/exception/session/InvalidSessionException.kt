package com.tortadex.android.fluxclient.exception.session

/**
 * The server or the local store has no usable session (HTTP 419, or no saved session id).
 */
class InvalidSessionException : Exception()
