/*
 * Lists three authentication modes, each holding the lowercase string getValue returns, such as
 * "optional" for OPTIONAL.
 */
package com.quanerex.android.mlwebkit.page.pageconfig.queryparams;

public enum AuthenticationMode {
    NONE("none"),
    REQUIRED("required"),
    OPTIONAL("optional");
    
    private final String value;

    private AuthenticationMode(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
