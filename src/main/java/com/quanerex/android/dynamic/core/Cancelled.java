/*
 * Install state for a cancelled install; INSTANCE is a shared instance.
 */
package com.quanerex.android.dynamic.core;

public final class Cancelled extends InstallState2 {
    public static final Cancelled INSTANCE = new Cancelled();
}
