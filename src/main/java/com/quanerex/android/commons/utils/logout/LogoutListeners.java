/*
 * Holds one static, raw-typed ArrayList that is shared across the process.
 */
package com.quanerex.android.commons.utils.logout;

import java.util.ArrayList;

public abstract class LogoutListeners {

    public static final ArrayList listeners = new ArrayList<>();

}
