package com.otaliastudios.cameraview.engine;

import com.quanerex.android.addresses.core.core.network.NetworkResponseCallback;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A runnable merged by the optimiser under this name (not CameraView code). Kinds 21 and 22 hand
 * an executor call's response or failure to its callback on the executor's thread; a response
 * that comes after the call was cancelled reaches the callback as a failure.
 */
public final class b implements Runnable {
    public final NetworkResponseCallback callback;
    public final Object result;
    public final int kind;

    public b(NetworkResponseCallback callback, Object result, int kind) {
        this.callback = callback;
        this.result = result;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void run() {
        Call call = (Call) callback.call;
        Callback target = (Callback) callback.target;
        if (kind == 22) {
            target.onFailure(call, (Throwable) result);
        } else if (call.isCanceled()) {
            target.onFailure(call, new IOException("Canceled"));
        } else {
            target.onResponse(call, (Response) result);
        }
    }
}
