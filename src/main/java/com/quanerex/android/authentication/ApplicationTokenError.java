/*
 * Kinds of failure when obtaining an application token: a connection failure, or anything else.
 */
package com.quanerex.android.authentication;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public enum ApplicationTokenError {

    CONNECTION_ERROR,
    UNKNOWN_ERROR
}
