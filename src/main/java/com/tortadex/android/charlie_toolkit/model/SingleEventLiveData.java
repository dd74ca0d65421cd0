package com.tortadex.android.charlie_toolkit.model;

import androidx.lifecycle.f0;
import androidx.lifecycle.Observer;
import androidx.lifecycle.LifecycleOwner;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * pending is raised in setValue (which k and postValue reach) and cleared by the first wrapped observer that sees it, so each value is
 * delivered once, to one observer.
 */
public final class SingleEventLiveData<T> extends f0<T> {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public final void f(LifecycleOwner owner, Observer<? super T> observer) {
        LandingUtils.checkParameterNotNull(owner, "owner");
        LandingUtils.checkParameterNotNull(observer, "observer");
        // Every registered observer is wrapped so that it checks pending before receiving a value.
        super.f(owner, new SingleEventObserver<>(this, observer));
    }

    @Override
    public void setValue(T value) {
        // Raised before super.setValue, so any notification that it triggers finds the flag set.
        this.pending.set(true);
        super.setValue(value);
    }
}
