/*
 * Adds nothing to SnackbarView: each constructor passes its arguments straight on.
 */
package com.quanerex.android.andesui.snackbar;

import android.content.Context;
import android.view.View;

import com.quanerex.android.andesui.snackbar.action.SnackbarAction;
import com.quanerex.android.andesui.snackbar.duration.AndesSnackbarDuration;
import com.quanerex.android.andesui.snackbar.type.AndesSnackbarType;

/** The name under which some callers build a {@link SnackbarView}. */
public class AndesSnackbar extends SnackbarView {
    /**
     * The form without an action; SnackbarView takes it as a null action, which leaves the action
     * text hidden.
     */
    public AndesSnackbar(Context context, View view, AndesSnackbarType type, String text,
        AndesSnackbarDuration duration) {
        super(context, view, type, text, duration);
    }

    /**
     * Here the action may also be null, with the same result as the shorter form.
     */
    public AndesSnackbar(Context context, View view, AndesSnackbarType type, String text,
        AndesSnackbarDuration duration, SnackbarAction action) {
        super(context, view, type, text, duration, action);
    }
}
