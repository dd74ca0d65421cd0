/*
 * Drives the support action bar's navigation button from an ActionBarItem. setAction builds an
 * item from an action and passes it to render, which records the item and sets the up arrow and
 * the toolbar click handler by label. getItem and getAction report the last rendered item.
 */
package com.quanerex.android.action.bar;

import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.Objects;

/**
 * Implementation of ActionBarController methods.
 */
public final class ToolbarActionBarController implements ActionBarController {
  public final ActionBarStyle navigationHandler;
  public final Toolbar toolbar;
  public final AppCompatActivity activity;
  public ActionBarItem item;

  public ToolbarActionBarController(ActionBarStyle navigationHandler, Toolbar toolbar, AppCompatActivity activity) {

    this.navigationHandler = navigationHandler;

    this.toolbar = toolbar;

    this.activity = activity;
  }

  @Override
  public final View getView() {
    return this.toolbar;
  }

  @Override
  public final void setAction(ActionBarComponent.Action action) {
    this.render(action.create());
  }

  @Override
  public final void render(ActionBarItem item) {

    // The item is stored even when the activity has no support bar, and in that case nothing else
    // changes.
    this.item = item;

    ActionBar supportBar = this.activity.getSupportActionBar();

    if(supportBar != null) {

      ActionListener listener = item.actionListener;

      String label = item.label;

      Objects.requireNonNull(label);

      // NAVIGATION shows the up arrow and clears the click handler. BACK and CLOSE install the
      // same finishing listener, and NONE hides the arrow. Any other label changes nothing.
      switch(label) {
        case "NAVIGATION":

          supportBar.setDisplayHomeAsUpEnabled(true);

          this.toolbar.setNavigationOnClickListener(null);

          break;

        case "BACK":
          supportBar.setDisplayHomeAsUpEnabled(true);

          // BACK and CLOSE throw NullPointerException when the controller was built without a
          // style.
          Objects.requireNonNull(this.navigationHandler);

          toolbar.setNavigationOnClickListener(new ActionBarClickListener(listener, this.activity, 0));

          break;

        case "NONE":

          supportBar.setDisplayHomeAsUpEnabled(false);

          this.toolbar.setNavigationOnClickListener(null);

          break;

        case "CLOSE":

          supportBar.setDisplayHomeAsUpEnabled(true);

          Objects.requireNonNull(this.navigationHandler);

          toolbar.setNavigationOnClickListener(new ActionBarClickListener(listener, this.activity, 0));
      }

    }
  }

  @Override
  public final ActionBarItem getItem() {
    return this.item;
  }

  @Override
  public final ActionBarComponent.Action getAction() {
    ActionBarItem current = this.item;

    // valueOf maps the label back to its constant and throws IllegalArgumentException for a label
    // outside BACK, CLOSE, NAVIGATION and NONE.
    return current == null ? null : ActionBarComponent.Action.valueOf(current.label);
  }
}
