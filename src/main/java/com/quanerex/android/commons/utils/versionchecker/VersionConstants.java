/*
 * Exposes one shared default VersionChecker, created when this class initializes.
 */
package com.quanerex.android.commons.utils.versionchecker;

public abstract class VersionConstants {

    public static final VersionChecker defaultVersion = new VersionChecker();
}
