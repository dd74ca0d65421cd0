package com.quanerex.android.action.bar;

import android.view.View;

/**
 * Interface responsible for making the connection with the view.
 */
public interface ActionBarController {

  /**
   * Get view.
   *
   * @return View.
   */
  View getView();

  /**
   * Changes icon actions.
   *
   * @param action . A ActionBarComponent.Action.
   */
  void setAction(ActionBarComponent.Action action);

  /**
   * Renders the given item.
   *
   * @param item . A ActionBarItem.
   */
  void render(ActionBarItem item);

  /**
   * Get item.
   *
   * @return . A ActionBarItem.
   */
  ActionBarItem getItem();

  /**
   * Get action.
   *
   * @return . A ActionBarComponent.Action.
   */
  ActionBarComponent.Action getAction();
}
