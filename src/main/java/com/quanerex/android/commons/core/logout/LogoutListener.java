package com.quanerex.android.commons.core.logout;

/**
 * Listener used to react to user logout.
 */
public interface LogoutListener {
}
