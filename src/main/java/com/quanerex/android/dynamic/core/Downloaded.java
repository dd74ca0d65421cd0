/*
 * Install state that carries the number of bytes downloaded; two values are equal exactly when
 * their byte counts match.
 */
package com.quanerex.android.dynamic.core;

import unnamed.CameraOptionsHelper;

public final class Downloaded extends InstallState2 {

    public final long totalBytesDownloaded;

    public String toString() {
        return CameraOptionsHelper.concatStringLongString("Downloaded(totalBytesDownloaded=", this.totalBytesDownloaded, ")");
    }

    public Downloaded(long j) {
        this.totalBytesDownloaded = j;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Downloaded)) {
            return false;
        }
        return this.totalBytesDownloaded == ((Downloaded) obj).totalBytesDownloaded;
    }

    public final int hashCode() {
        // Folds the high 32 bits into the low 32, as Long.hashCode does: 0x100000005 gives 1 ^ 5 =
        // 4.
        long j = this.totalBytesDownloaded;
        return (int) (j ^ (j >>> 32));
    }
}
