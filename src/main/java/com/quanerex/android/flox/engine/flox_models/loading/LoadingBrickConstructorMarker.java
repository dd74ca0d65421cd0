/*
 * Declares an empty abstract class with no members; LoadingBrickData's constructor takes it as its
 * only parameter.
 */
package com.quanerex.android.flox.engine.flox_models.loading;

public abstract class LoadingBrickConstructorMarker {
}
