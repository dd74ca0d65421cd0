/*
 * Marker interface with no methods, which PageViewModel implements.
 */
package com.quanerex.android.mlwebkit.page.ui;

public interface PageStateContract {
}
