/*
 * Holds one pending reply and delivers it to a ResultCallback when the task runs;
 * AttestationCallback creates these and submits them to a TaskScope.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.strategy;

import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback;
import com.quanerex.android.mlwebkit.webkitcomponent.utils.Task2;

public final class ResponseTask implements Task2 {
    /**
     * AttestationCallback passes 0 with a token and 1 with an error message.
     */
    public final int mode;
    public final ResultCallback callback;
    public final String message;

    public ResponseTask(ResultCallback callback, String message, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public final void execute() {
        // Mode 0 delivers the message as a result, any other mode as an error
        switch (mode) {
            case 0:
                callback.onResult(message, null);
                break;
            default:
                callback.onResult(null, message);
                break;
        }
    }
}
