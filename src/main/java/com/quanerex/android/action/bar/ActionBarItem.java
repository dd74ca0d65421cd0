package com.quanerex.android.action.bar;

import com.quanerex.android.action.bar.base.BaseActionBarBehaviour;

/**
 * Action shown in the action bar, with its tint and listener.
 */
public final class ActionBarItem {

  public final String label;

  public int iconTintColor;

  public ActionListener actionListener;

  public ActionBarItem(String label) {
    this.label = label;
  }

  /**
   * Creates an item for the given action; NAVIGATION becomes BACK when navigation is disabled.
   *
   * @param label .
   * @return ActionBarItem
   */
  public static ActionBarItem of(String label) {

    String name = label;

    // A null label throws here. The global flag is read at creation time, so existing items keep
    // their label after it changes.
    if(label.equals("NAVIGATION") && !BaseActionBarBehaviour.navigationEnabled) {
      name = "BACK";
    }

    return new ActionBarItem(name);
  }
}
