/*
 * Empty marker type; RetryCallback stores commands as this and casts them to Command.
 */
package com.quanerex.android.registration.core.networking;

public interface CommandTarget {
}
