/*
 * Empty Result2 variant; mask 3 leaves both data and throwable null.
 */
package com.quanerex.android.authchallenges.phonevalidation.data;

public final class Loading extends Result2 {
    public Loading() {
        super(null, null, 3);
    }
}
