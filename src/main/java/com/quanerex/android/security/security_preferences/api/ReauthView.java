/*
 * Empty interface through which the reauth presenter holds its view.
 */
package com.quanerex.android.security.security_preferences.api;

public interface ReauthView {
}
