package com.quanerex.android.commons.core.logout;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Logout listeners.
 */
public abstract class LogoutListeners {

    public static final ArrayList<LogoutListener> listeners = new ArrayList<>();

    /**
     * Add the listeners to be notified.
     *
     * @param listeners The listeners to inform when logout is performed.
     */
    public static final synchronized void addListeners(final LogoutListener ... listeners) {
        // Filters against the shared list before adding, so listeners already registered are not
        // added twice. Repeats within a single call are not filtered.
        final List<LogoutListener> listeners_ = new ArrayList<>();
        for (LogoutListener listener : listeners) {
            if (!LogoutListeners.listeners.contains(listener)) {
                listeners_.add(listener);
            }
        }
        LogoutListeners.listeners.addAll(listeners_);
    }


}
