package com.quanerex.android.action.bar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * The style of an action bar whose builder sets none: the toolbar's own controller, with the
 * default resources that BaseActionBarBehaviour applies.
 */
public final class DefaultActionBarStyle implements ActionBarStyle {

  public static final DefaultActionBarStyle INSTANCE = new DefaultActionBarStyle();

  @Override
  public void getBackgroundColor() {
  }

  @Override
  public void getTitleColor() {
  }

  @Override
  public void getTitleFontResource() {
  }

  @Override
  public void getTitleSize() {
  }

  @Override
  public ActionBarController createActionBar(AppCompatActivity activity, Toolbar toolbar) {
    return new ToolbarActionBarController(this, toolbar, activity);
  }

  @Override
  public void apply() {
  }
}
