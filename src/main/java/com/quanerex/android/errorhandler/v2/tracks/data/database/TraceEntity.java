/*
 * Value object for one stored trace: its DTO, status, retry count, last retry time and creation
 * date, plus a mutable row id. equals, hashCode and toString use only the five constructor values
 * and leave rowId out, so a freshly built entity equals one read back from the table with the same
 * values.
 */
package com.quanerex.android.errorhandler.v2.tracks.data.database;

import com.quanerex.android.errorhandler.v2.tracks.data.datasource.TraceStatus;
import com.quanerex.android.errorhandler.v2.tracks.dto.ErrorTraceDto;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Date;

/**
 * Stored error trace.
 *
 * @property data       the trace DTO.
 * @property status     the status of the trace.
 * @property retryCount number of retries made for the trace.
 */
public final class TraceEntity {
    public final ErrorTraceDto data;
    public final TraceStatus status;
    public final int retryCount;
    public final long lastRetryTimestamp;
    /**
     * Set after construction, for example by getPending from the id column, and 0 until then.
     */
    public long rowId;
    public final Date createdAt;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TraceEntity)) {
            return false;
        } else {
            TraceEntity otherEntity = (TraceEntity) other;
            if (!LandingUtils.equalsNullSafe(this.data, otherEntity.data)) {
                return false;
            } else if (this.status != otherEntity.status) {
                return false;
            } else if (this.retryCount != otherEntity.retryCount) {
                return false;
            } else if (this.lastRetryTimestamp != otherEntity.lastRetryTimestamp) {
                return false;
            } else if (!LandingUtils.equalsNullSafe(this.createdAt, otherEntity.createdAt)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // data, status and createdAt are dereferenced without null checks, relying on the
        // constructor's non-null checks.
        int result = this.data.hashCode();
        result = (result * 31 + this.status.hashCode()) * 31 + this.retryCount;
        long timestamp = this.lastRetryTimestamp;
        // The long is folded as its low 32 bits XOR its high 32 bits, so 2^32 + 5 gives 5 ^ 1 = 4.
        result = (result * 31 + ((int) (timestamp ^ timestamp >>> 32))) * 31;
        return result + this.createdAt.hashCode();
    }

    @Override
    public String toString() {
        ErrorTraceDto data = this.data;
        TraceStatus status = this.status;
        long lastRetryTimestamp = this.lastRetryTimestamp;
        Date createdAt = this.createdAt;
        return "TraceEntity(data=" + data + ", status=" + status + ", retryCount=" + this.retryCount + ", lastRetryTimestamp=" + lastRetryTimestamp + ", createdAt=" + createdAt + ")";
    }

    /**
     * retryCount and lastRetryTimestamp are not range-checked.
     */
    public TraceEntity(ErrorTraceDto data, TraceStatus status, int retryCount, long lastRetryTimestamp, Date createdAt) {
        LandingUtils.checkParameterNotNull(data, "data");
        LandingUtils.checkParameterNotNull(status, "status");
        LandingUtils.checkParameterNotNull(createdAt, "createdAt");
        this.data = data;
        this.status = status;
        this.retryCount = retryCount;
        this.lastRetryTimestamp = lastRetryTimestamp;
        this.createdAt = createdAt;
    }
}
