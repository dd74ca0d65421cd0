/*
 * One-method contract that reports whether something is available for a given Context.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.system;

import android.content.Context;

public interface SystemAppChecker {
   boolean isAvailable(Context context);
}
