/*
 * Mutable pair of start and end indices, both -1 until assigned.
 */
package com.quanerex.android.remedy.widgets;

public final class IndexRange {
    public int start = -1;
    public int end = -1;
}
