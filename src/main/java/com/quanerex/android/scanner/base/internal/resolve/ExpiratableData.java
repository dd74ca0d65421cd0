/*
 * Holds one value together with the caller-supplied time it was set. The value counts as expired
 * when it was never set or when more than maxMilliseconds have passed since then, and expire
 * clears both the value and the time.
 */
package com.quanerex.android.scanner.base.internal.resolve;

import com.quanerex.android.scanner.base.internal.Expiratable;

/**
 * Class wrapper to hold data with an expiration feature.
 *
 * @param <T> the type of data inside
 */
class ExpiratableData<T> implements Expiratable<T> {

    private static final long serialVersionUID = 5711607996878195691L;

    /**
     * Default lifetime of 30000 ms, used whenever the no-argument constructor is chosen.
     */
    private int maxMilliseconds = 30000;

    private long originTimeInMilliseconds;

    private T data;

    public ExpiratableData() {
        // no-op
    }

    public ExpiratableData(final int maxMilliseconds) {
        this();
        this.maxMilliseconds = maxMilliseconds;
    }

    @Override
    public void setData(final T data, final long timeInMilliseconds) {
        this.data = data;
        this.originTimeInMilliseconds = timeInMilliseconds;
    }

    @Override
    public T getData() {
        return data;
    }

    @Override
    public boolean isExpired(final long timeInMilliseconds) {
        // A zero origin means never set or already expired, so data stamped at time 0 is expired
        // at once. For example, data set at 1000 with the default 30000 is still valid at 31000
        // (difference 30000) but expired at 31001. All calls must pass times from the same clock.
        return originTimeInMilliseconds == 0
                || timeInMilliseconds - originTimeInMilliseconds > maxMilliseconds;
    }

    @Override
    public void expire() {
        data = null;
        originTimeInMilliseconds = 0L;
    }
}
