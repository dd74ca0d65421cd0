/*
 * Interface with no members, usable only as a type tag.
 */
package com.quanerex.android.flox.engine.performers;

public interface PerformerMarker {
}
