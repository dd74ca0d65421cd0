/*
 * A one-shot Boolean future built on a single-count latch: one thread blocks in get() while
 * another completes it with setAuthenticationResult or cancel, and either call releases every
 * waiter. The result field is written before countDown, and the latch release makes that write
 * visible to the woken thread. A second cancel, or a result set after cancel, throws a
 * RuntimeException.
 */
package com.quanerex.android.networking.authentication;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

@Deprecated
public class AuthenticationFuture implements Future<Boolean> {
    private final CountDownLatch latch = new CountDownLatch(1);
    private volatile boolean canceled;
    private Boolean result;

    @Override
    public boolean cancel(final boolean mayInterruptIfRunning) {
        if (canceled) {
            throw new RuntimeException("Future was already canceled");
        }

        canceled = true;
        latch.countDown();
        return true;
    }

    public void setAuthenticationResult(final Boolean result) {
        if (isCancelled()) {
            throw new RuntimeException("Future was already canceled");
        }

        this.result = result;
        latch.countDown();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("AuthenticationFuture{");
        sb.append("latch=").append(latch);
        sb.append(", canceled=").append(canceled);
        sb.append(", result=").append(result);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public Boolean get() throws InterruptedException, ExecutionException {
        latch.await();
        return result;
    }

    @SuppressFBWarnings(value = "RV_RETURN_VALUE_IGNORED", justification = "We dont need the returned value")
    @Override
    public Boolean get(final long timeout, final TimeUnit unit)
        throws InterruptedException, ExecutionException, TimeoutException {
        // Returns whatever result is stored when the wait ends; if the timeout expires first, that
        // value is still null and no TimeoutException is thrown.
        latch.await(timeout, unit);
        return result;
    }

    @Override
    public boolean isCancelled() {
        return canceled;
    }

    @Override
    public boolean isDone() {
        // True only for a stored result of TRUE; a false result, a null result and a cancellation
        // all read as not done.
        return result != null && result;
    }
}
