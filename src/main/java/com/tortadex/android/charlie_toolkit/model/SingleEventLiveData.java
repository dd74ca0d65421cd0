package com.tortadex.android.charlie_toolkit.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.LifecycleOwner;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * pending is raised in setValue (which postValue reaches) and cleared by the first wrapped observer that sees it, so each value is
 * delivered once, to one observer.
 */
public final class SingleEventLiveData<T> extends MutableLiveData<T> {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public final void observe(LifecycleOwner owner, Observer<? super T> observer) {
        LandingUtils.checkParameterNotNull(owner, "owner");
        LandingUtils.checkParameterNotNull(observer, "observer");
        // Every registered observer is wrapped so that it checks pending before receiving a value.
        super.observe(owner, new SingleEventObserver<>(this, observer));
    }

    @Override
    public void setValue(T value) {
        // Raised before super.setValue, so any notification that it triggers finds the flag set.
        this.pending.set(true);
        super.setValue(value);
    }
}
