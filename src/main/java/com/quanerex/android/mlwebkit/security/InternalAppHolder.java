/*
 * Wraps one InternalAppChecker in a public final field that is set once and not checked for null.
 */
package com.quanerex.android.mlwebkit.security;

public final class InternalAppHolder {
    public final InternalAppChecker checker;

    public InternalAppHolder(InternalAppChecker internalAppChecker) {
        this.checker = internalAppChecker;
    }
}
