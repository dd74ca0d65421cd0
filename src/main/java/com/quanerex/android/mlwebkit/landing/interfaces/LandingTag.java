/*
 * Marker interface with no methods; implementing it adds no behaviour.
 */
package com.quanerex.android.mlwebkit.landing.interfaces;

public interface LandingTag {
}
