package com.quanerex.android.dynamic.utils;

/**
 * Counts the started screens of the app (a_3) and holds the task (b_2, a Runnable) that runs when
 * the last one stops.
 */
public final class PendingTasks {
    public int a_3;
    public Object b_2;
}
