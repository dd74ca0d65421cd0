package com.quanerex.android.mlwebkit.pagenativeactions.exception

/** An error action's error code arguments can't make an error code; the message goes back to the page. */
class InvalidErrorCodeParameterException(message: String) : IllegalArgumentException(message)
