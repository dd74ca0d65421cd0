/*
 * Handles the toolbar navigation press by finishing the activity unless the attached listener
 * reports that it handled the press.
 */
package com.quanerex.android.action.bar;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Navigation click listener that finishes the activity unless the listener handles the click.
 */
public final class ActionBarClickListener implements View.OnClickListener {

  /**
   * ToolbarActionBarController passes 0 here for both BACK and CLOSE.
   */
  public final int type;

  public final ActionListener listener;
  public final AppCompatActivity activity;

  public ActionBarClickListener(ActionListener listener, AppCompatActivity activity, int type) {

    this.type = type;

    this.listener = listener;

    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {

    // Both branches apply the same rule; the default branch only adds a null check on the activity
    // first.
    switch(type) {
      case 0:
        ActionListener listener = this.listener;
        Activity activity = this.activity;

        // finish is skipped only when d() returns true.
        if(listener == null || !listener.d()) {
          activity.finish();
        }

        break;

      default:
        listener = this.listener;
        activity = this.activity;

        LandingUtils.checkParameterNotNull(activity, "$activity");

        if(listener == null || !listener.d()) {
          activity.finish();
        }
    }
  }
}
