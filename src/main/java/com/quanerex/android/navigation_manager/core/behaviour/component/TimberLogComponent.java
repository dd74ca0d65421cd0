/*
 * Log component whose log method forwards the given arguments to each entry of a static component
 * array from a logging package.
 */
package com.quanerex.android.navigation_manager.core.behaviour.component;

import java.lang.ref.WeakReference;

public final class TimberLogComponent implements LogComponent {
    public TimberLogComponent(WeakReference reference) {
    }

    public void log(Object... args) {
        TimberLogComponent[] components = timber.log.a.a;
        for (TimberLogComponent component : components) {
            component.log(args);
        }
    }

    public TimberLogComponent() {
        new ThreadLocal<>();
    }
}
