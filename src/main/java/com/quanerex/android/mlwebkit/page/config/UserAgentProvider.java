/*
 * Type with no methods that WebkitAppConfig keeps as its user agent provider.
 */
package com.quanerex.android.mlwebkit.page.config;

public interface UserAgentProvider {
}
