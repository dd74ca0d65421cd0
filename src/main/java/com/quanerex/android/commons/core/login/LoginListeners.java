/*
 * Keeps one static, process-wide list of untyped login listener objects.
 */
package com.quanerex.android.commons.core.login;

import java.util.ArrayList;

/**
 * The type Login listeners.
 */
public abstract class LoginListeners {

    public static final ArrayList<Object> listeners = new ArrayList<>();

}
