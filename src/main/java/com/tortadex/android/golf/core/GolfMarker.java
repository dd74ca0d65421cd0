/*
 * Declares an empty interface with no methods, used only to tag implementing types.
 */
package com.tortadex.android.golf.core;

public interface GolfMarker {
}
