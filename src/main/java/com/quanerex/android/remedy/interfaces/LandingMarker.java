/*
 * Empty marker interface; implementing it adds no methods to provide.
 */
package com.quanerex.android.remedy.interfaces;

public interface LandingMarker {
}
