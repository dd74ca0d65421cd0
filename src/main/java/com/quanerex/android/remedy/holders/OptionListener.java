/*
 * Declares an empty interface with no methods to implement.
 */
package com.quanerex.android.remedy.holders;

public interface OptionListener {
}
