/*
 * Declares an interface that defines no methods, fields or types.
 */
package com.quanerex.android.cx.support.yoshi.portal.nativeactions;

public interface NativeActionSet {
}
