/*
 * java.util.Observable only notifies when its changed flag is set, so each notify marks a change
 * first and every call reaches the observers.
 */
package com.quanerex.android.opentelemetry.observable;

import java.util.Observable;

public final class ChangedObservable extends Observable {
    @Override
    public final void notifyObservers(Object obj) {
        setChanged();
        super.notifyObservers(obj);
    }

    @Override
    public final void notifyObservers() {
        setChanged();
        super.notifyObservers();
    }
}
