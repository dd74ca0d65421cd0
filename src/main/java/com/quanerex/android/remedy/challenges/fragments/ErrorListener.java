/*
 * Declares an interface with no members, so implementing it requires no methods.
 */
package com.quanerex.android.remedy.challenges.fragments;

public interface ErrorListener {
}
