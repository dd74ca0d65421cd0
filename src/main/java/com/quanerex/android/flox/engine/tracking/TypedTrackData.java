/*
 * Track payloads expose their type, such as "view", which configurators compare to choose data.
 */
package com.quanerex.android.flox.engine.tracking;

public interface TypedTrackData {

    String getType();
}
