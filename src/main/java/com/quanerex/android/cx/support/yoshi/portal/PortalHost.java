/*
 * Declares an interface with no methods, constants or nested types.
 */
package com.quanerex.android.cx.support.yoshi.portal;

public interface PortalHost {
}
