/*
 * Install state for no running install; INSTANCE is a shared instance.
 */
package com.quanerex.android.dynamic.core;

public final class Idle extends InstallState2 {
    public static final Idle INSTANCE = new Idle();
}
