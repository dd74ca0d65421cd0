/*
 * Declares no members and holds no state.
 */
package com.quanerex.android.mlwebkit.core.utils;

public final class WebKitUtils {
}
