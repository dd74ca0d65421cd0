/*
 * Install state for a started session; two values are equal exactly when their session ids match,
 * and the id itself is the hash code.
 */
package com.quanerex.android.dynamic.core;

import unnamed.CameraOptionsHelper;

public final class Started extends InstallState2 {
    public final int sessionId;

    public String toString() {
        return CameraOptionsHelper.concatStringIntString("Started(sessionId=", this.sessionId, ")");
    }

    public Started(int i) {
        this.sessionId = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Started)) {
            return false;
        }
        return this.sessionId == ((Started) obj).sessionId;
    }

    public final int hashCode() {
        return this.sessionId;
    }
}
