package com.facebook.appevents.internal;

/**
 * A class merged by the code optimiser (not the Facebook SDK). Written so far: the authentication
 * event logger that AuthenticationManager keeps; its logout publication was inlined at the call
 * site, so it has no members of its own.
 */
public final class j {
}
