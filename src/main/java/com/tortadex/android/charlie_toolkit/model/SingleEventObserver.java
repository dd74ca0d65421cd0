package com.tortadex.android.charlie_toolkit.model;

import androidx.lifecycle.Observer;

/**
 * The observer that SingleEventLiveData wraps around each registered one (the type-0 role of the
 * merged ObserverAdapter): a value is forwarded only while pending is true, and compareAndSet
 * clears it, so only the first wrapped observer to check receives it.
 */
public final class SingleEventObserver<T> implements Observer<T> {
    private final SingleEventLiveData<T> liveData;
    private final Observer<? super T> observer;

    public SingleEventObserver(SingleEventLiveData<T> liveData, Observer<? super T> observer) {
        this.liveData = liveData;
        this.observer = observer;
    }

    @Override
    public void onChanged(T value) {
        if (liveData.pending.compareAndSet(true, false)) {
            observer.onChanged(value);
        }
    }
}
