/*
 * A single action with no arguments and no result, run for its effects.
 */
package com.quanerex.android.mlwebkit.util;

public interface Task2 {
    void execute();
}
