/*
 * A work item with no arguments or result, passed to TaskScope.submit.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.utils;

public interface Task2 {

    void execute();

}
