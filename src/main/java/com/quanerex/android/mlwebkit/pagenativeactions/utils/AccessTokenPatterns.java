/*
 * Holds a shared regex that matches an "accessToken=" parameter and its value, up to and including
 * the next "&" or the end of input.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.utils;

import kotlin.text.Regex;

public abstract class AccessTokenPatterns {
    public static final AccessTokenPatterns INSTANCE = null;
    public static final Regex accessTokenRegex = new Regex("\\baccessToken=.*?(&|$)");
}
