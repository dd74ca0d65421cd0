/*
 * Dialog key listener whose behaviour is set by kind, with the four shared instances covering
 * kinds 0 to 3. Kinds 0, 1 and 3 dismiss the dialog when the back key is released and consume that
 * event, while kind 2 only consumes it.
 */
package com.quanerex.android.webkitlms.lms.web.presentation.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyDismissListener implements DialogInterface.OnKeyListener {
    public static final BackKeyDismissListener DISMISS_ON_BACK_FIRST = new BackKeyDismissListener(0);
    public static final BackKeyDismissListener DISMISS_ON_BACK_SECOND = new BackKeyDismissListener(1);
    public static final BackKeyDismissListener BACK_IGNORED = new BackKeyDismissListener(2);
    public static final BackKeyDismissListener DISMISS_ON_BACK_THIRD = new BackKeyDismissListener(3);
    public final int kind;

    /**
     * Any kind other than 0, 1 or 2 falls through to the default branch and acts like kind 3.
     */
    public BackKeyDismissListener(int i) {
        this.kind = i;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0:
                // A back key press (ACTION_DOWN) and every other key return false, so the event is
                // not consumed; only the back key release is acted on.
                if (i != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }
                dialogInterface.dismiss();
                return true;
            case 1:
                if (i != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }
                dialogInterface.dismiss();
                return true;
            case 2:
                // Consumes the back key release without dismissing the dialog.
                return i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP;
            default:
                if (i != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }
                dialogInterface.dismiss();
                return true;
        }
    }
}
