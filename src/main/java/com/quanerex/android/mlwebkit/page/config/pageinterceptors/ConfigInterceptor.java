/*
 * Declares an interface with no members, so implementing it adds nothing.
 */
package com.quanerex.android.mlwebkit.page.config.pageinterceptors;

public interface ConfigInterceptor {
}
