/* Stand-in for the Zebra EMDK's request result (see EMDKManager). */
package com.symbol.emdk;

public final class EMDKResults {

    public enum STATUS_CODE { SUCCESS, FAILURE }

    public final STATUS_CODE statusCode;

    public EMDKResults(STATUS_CODE statusCode) {
        this.statusCode = statusCode;
    }
}
