/*
 * Click listener that passes a tap to an ErrorListener through UIErrorHandler, choosing retry or
 * close from the action type fixed when it is built.
 */
package com.tortadex.driver.util.error;

import android.view.View;

public final class ErrorActionClickListener implements View.OnClickListener {

    public final int actionType;
    public final UIErrorHandler.ErrorListener listener;

    public ErrorActionClickListener(UIErrorHandler.ErrorListener listener, int actionType) {
        this.actionType = actionType;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        // Only 0 triggers retry; any other value, including 2, notifies close.
        switch (actionType) {
            case 0:
                UIErrorHandler.notifyRetry(this.listener, v);
                return;
            default:
                UIErrorHandler.notifyClose(this.listener, v);
        }
    }
}
