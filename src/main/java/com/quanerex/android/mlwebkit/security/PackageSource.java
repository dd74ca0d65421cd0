/*
 * Empty interface; PackageManagerSource is the implementation that InternalAppChecker casts it to.
 */
package com.quanerex.android.mlwebkit.security;

public interface PackageSource {
}
