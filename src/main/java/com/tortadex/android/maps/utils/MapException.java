/*
 * Unchecked exception with a message; since it extends NullPointerException, catch blocks for
 * NullPointerException also catch it.
 */
package com.tortadex.android.maps.utils;

public class MapException extends NullPointerException {

    public MapException(String message) {
        super(message);
    }
}
