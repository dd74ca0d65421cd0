package io.reactivex.internal.operators.single;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

/**
 * The optimiser's merge of the single-source scheduler operators: kind 0 is
 * {@code observeOn(scheduler)}, kind 1 is {@code subscribeOn(scheduler)}, each handed on to
 * {@link Single}; {@code a(observer)} subscribes.
 */
public final class a<T> extends Single<T> {

    private final Single<T> delegate;

    public a(SingleSource<T> source, Scheduler scheduler, int kind) {
        Single<T> single = Single.wrap(source);
        this.delegate = kind == 0 ? single.observeOn(scheduler) : single.subscribeOn(scheduler);
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        delegate.subscribe(observer);
    }

    public void a(SingleObserver<? super T> observer) {
        subscribe(observer);
    }
}
