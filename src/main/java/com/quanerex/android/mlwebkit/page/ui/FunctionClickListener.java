package com.quanerex.android.mlwebkit.page.ui;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Function1 to a click listener. The kind marks which descriptor built it: 0 custom
 * front-web, 1 generic, 2 generic front-web, 3 error snackbar.
 */
public final class FunctionClickListener implements View.OnClickListener {
    public final int kind;
    public final Function1 onClick;

    /**
     * The function comes first and the kind second.
     */
    public FunctionClickListener(Function1 onClick, int kind) {
        this.kind = kind;
        this.onClick = onClick;
    }

    @Override
    public final void onClick(View it) {
        // Every kind forwards the click to the wrapped function
        switch (kind) {
            case 0: {
                onClick.invoke(it);
                return;
            }
            case 1: {
                onClick.invoke(it);
                return;
            }
            default: {
                onClick.invoke(it);
                return;
            }
        }
    }
}
