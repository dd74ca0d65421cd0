/*
 * Contract for a resolver that can be cancelled and that reports to a ResolveResult listener.
 */
package com.quanerex.android.scanner.base.internal.resolve;

public interface Resolver {
    void cancel();

    void setListener(ResolveResult resolveResult);
}
