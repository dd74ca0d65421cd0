/*
 * Makes the back key close an AbstractComponentDialog. When the key is released, it calls the
 * close click listener, if one is set, with the dialog's view, then dismisses and consumes the
 * event. The back press itself, other keys, and any key once dismissed is set all pass through
 * unconsumed.
 */
package com.tortadex.android.components.ui.modal;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
  public final AbstractComponentDialog dialog;

  public DialogKeyListener(final AbstractComponentDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final boolean onKey(final DialogInterface dialogInterface, final int keyCode, final KeyEvent keyEvent) {
    final AbstractComponentDialog owner = this.dialog;
    final int noValue = AbstractComponentDialog.NO_VALUE;
    LandingUtils.checkParameterNotNull(owner, "this$0");
    if (owner.dismissed) {
      return false;
    }
    if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
      final View.OnClickListener listener = owner.getCloseClickListener();
      if (listener != null) {
        listener.onClick(owner.getView());
      }
      owner.dismiss();
      return true;
    }
    return false;
  }
}
