package com.quanerex.android.action.bar;

/**
 * Listener attached to action bar items.
 */
public interface ActionListener {

  /**
   * Called when the item's navigation button is pressed.
   *
   * @return true when the listener handled the press, so the activity is not finished.
   */
  boolean d();
}
