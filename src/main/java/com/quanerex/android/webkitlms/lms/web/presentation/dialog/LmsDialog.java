package com.quanerex.android.webkitlms.lms.web.presentation.dialog;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.quanerex.android.webkitlms.lms.web.presentation.MessageType;

/**
 * A message of the learning screen: l builds its dialog for an activity, n shows it.
 */
public abstract class LmsDialog {

    /** The dialog of each message type. */
    public static LmsDialog of(MessageType type) {
        switch (type) {
            case QUIT:
                return new LmsAlertDialog(2);
            case ERROR:
                return new LmsAlertDialog(1);
            case BACK_QUIT:
                return new LmsBackQuitDialog();
            default:
                return new LmsAlertDialog(0);
        }
    }

    public abstract void l(Activity activity);

    public abstract void n();

    /** A dialog in the theme that shows the view. */
    public final AlertDialog i(Activity activity, int theme, View view) {
        return new AlertDialog.Builder(activity, theme).setView(view).create();
    }
}
