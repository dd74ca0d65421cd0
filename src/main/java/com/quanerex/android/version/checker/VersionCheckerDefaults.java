/*
 * Holds one VersionChecker, built with argument 2, that code shares through static access.
 */
package com.quanerex.android.version.checker;

import com.quanerex.android.commons.utils.versionchecker.VersionChecker;

public abstract class VersionCheckerDefaults {
    public static final VersionChecker versionChecker = new VersionChecker(2);
}
