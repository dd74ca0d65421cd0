/*
 * Click handler that, on every click, casts its RetryListener to FloxEventErrorAction and calls
 * runEvent on it.
 */
package com.quanerex.android.flox.engine.flox_models.error;

import android.view.View;

import com.quanerex.android.flox.engine.performers.request.FloxEventErrorAction;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class RetryOnClickListener implements View.OnClickListener {

    // Every variant retries the same way.
    public final int variant;

    public final RetryListener retryListener;

    public RetryOnClickListener(RetryListener retryListener, int variant) {
        this.variant = variant;
        this.retryListener = retryListener;
    }

    @Override
    public final void onClick(View view) {
        RetryListener retryListener = this.retryListener;
        LandingUtils.checkParameterNotNull(retryListener, "$retryListener");
        ((FloxEventErrorAction) retryListener).runEvent();
    }

}
