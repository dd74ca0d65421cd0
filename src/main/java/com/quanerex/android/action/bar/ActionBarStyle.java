package com.quanerex.android.action.bar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Interface that manages the styles of Actionbar.
 */
public interface ActionBarStyle {
  /**
   * These getters return nothing. Callers invoke them but take their colors from resources or the
   * header config instead.
   */
  void getBackgroundColor();

  void getTitleColor();

  void getTitleFontResource();

  void getTitleSize();

  /**
   * Create ActionBar.
   *
   * @param activity .
   * @param toolbar .
   * @return ActionBarController
   */
  ActionBarController createActionBar(AppCompatActivity activity, Toolbar toolbar);

  /**
   * AndesHeaderBehaviour calls this on resume, before re-rendering the current item.
   */
  void apply();
}
