/*
 * Adapts a Kotlin Function1 to a Play services OnSuccessListener: onSuccess passes the task result
 * unchanged to the wrapped callback.
 */
package com.quanerex.android.addresses.core.framework.flox.events.performer;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class SuccessCallbackListener implements OnSuccessListener {
    public final Function1 callback;

    public SuccessCallbackListener(final Function1 param) {
        this.callback = param;
    }

    @Override
    public final void onSuccess(final Object result) {
        callback.invoke(result);
    }
}
