/*
 * Immutable entity that wraps a single long time value.
 */
package com.quanerex.android.authentication.logout.data.entities;

public final class TimeEntity extends BaseEntity {

    public final long time;

    public TimeEntity(long j) {
        this.time = j;
    }
}
