/*
 * A single no-argument action that callers invoke through execute.
 */
package com.quanerex.android.commons.core.behaviour.navigation;

public interface NavigationCallback {

    void execute();
}
