/*
 * Declares a member-less interface that SearchBarOpenAction later casts to CxPortalActWK2.
 */
package com.quanerex.android.cx.support.yoshi.portal.nativeactions;

public interface CxPortalProvider {
}
