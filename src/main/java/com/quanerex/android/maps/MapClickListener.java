/*
 * No-argument callback whose onEvent reports a map click.
 */
package com.quanerex.android.maps;

public interface MapClickListener {
    void onEvent();
}
