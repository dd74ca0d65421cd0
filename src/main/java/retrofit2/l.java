package retrofit2;

import com.quanerex.android.addresses.core.core.network.NetworkResponseCallback;

import java.util.concurrent.Executor;

/**
 * A call whose callbacks run on an executor (the optimiser's name for the role of Retrofit's own
 * executor callback call, which Retrofit keeps private): everything else hands on to the delegate.
 */
public final class l<T> implements Call<T> {
    public final Executor a;
    public final Call<T> delegate;

    public l(Executor executor, Call<T> delegate) {
        this.a = executor;
        this.delegate = delegate;
    }

    @Override
    public void enqueue(Callback<T> callback) {
        this.delegate.enqueue(new NetworkResponseCallback(this, callback, 5));
    }

    @Override
    public Response<T> execute() throws java.io.IOException {
        return this.delegate.execute();
    }

    @Override
    public boolean isExecuted() {
        return this.delegate.isExecuted();
    }

    @Override
    public void cancel() {
        this.delegate.cancel();
    }

    @Override
    public boolean isCanceled() {
        return this.delegate.isCanceled();
    }

    @Override
    public Call<T> clone() {
        return new l<>(this.a, this.delegate.clone());
    }

    @Override
    public okhttp3.Request request() {
        return this.delegate.request();
    }

    @Override
    public okio.Timeout timeout() {
        return this.delegate.timeout();
    }
}
