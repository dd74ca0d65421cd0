/* Stand-in for the Zebra EMDK's version lookup (see EMDKManager): no EMDK is installed here. */
package com.symbol.emdk;

public final class VersionManager {

    public enum VERSION_TYPE { EMDK }

    /** No EMDK is installed, so there is no version to report. */
    public String getVersion(VERSION_TYPE type) {
        return null;
    }
}
