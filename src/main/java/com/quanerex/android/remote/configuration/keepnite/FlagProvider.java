/*
 * Answers whether a flag key is enabled, with or without a Context, given a fallback value.
 */
package com.quanerex.android.remote.configuration.keepnite;

import android.content.Context;

public interface FlagProvider {
    boolean isFlagEnabled(Context context, String str, boolean z);

    boolean isFlagEnabled(String str, boolean z);
}
