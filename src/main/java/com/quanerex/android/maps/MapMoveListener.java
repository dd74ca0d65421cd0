/*
 * No-argument callback whose onEvent reports a map move event.
 */
package com.quanerex.android.maps;

public interface MapMoveListener {
    void onEvent();
}
