package com.quanerex.android.action.bar;

/**
 * The typed action bar component that the action bar behaviours hand out: the bar's controller,
 * and the actions it shows.
 */
public final class ActionBarComponent {

  public final ActionBarController actionBar;

  public ActionBarComponent(ActionBarController actionBar) {
    this.actionBar = actionBar;
  }

/**
 * Enum constants are single shared instances. The pending tint and listener set through them are
 * therefore seen by every caller until create() consumes them.
 */
@Deprecated
public enum Action {
  @Deprecated
  BACK(0),
  @Deprecated
  CLOSE(0),
  @Deprecated
  NAVIGATION(0),
  @Deprecated
  NONE(0);

  private ActionListener actionListener;

  private int iconTintColor;

  Action(int iconTintColor) {
    this(iconTintColor, null);
  }

  /**
   * Creates a new item, moving the pending tint and listener into it.
   *
   * @return the created item.
   */
  public final ActionBarItem create() {
    // The label is the constant name, and ActionBarItem.of may turn NAVIGATION into BACK.
    ActionBarItem item = ActionBarItem.of(this.toString());

    int tintColor = this.iconTintColor;

    // Zero means no pending tint. A set tint is copied and then reset, so the next item starts
    // untinted.
    if(tintColor != 0) {
      item.iconTintColor = tintColor;

      this.iconTintColor = 0;
    }

    ActionListener listener = this.actionListener;

    // The listener is moved, not shared. The next item gets none unless actionListener() is called
    // again first.
    if(listener != null) {
      item.actionListener = listener;

      this.actionListener = null;
    }

    return item;
  }

  Action(int iconTintColor, ActionListener actionListener) {
    this.iconTintColor = iconTintColor;

    this.actionListener = actionListener;
  }

  /**
   * Sets the listener for the next created item.
   *
   * @param actionListener the listener.
   * @return this action.
   */
  public final Action actionListener(ActionListener actionListener) {

    this.actionListener = actionListener;

    return this;
  }

  /**
   * Sets the icon tint for the next created item.
   *
   * @param iconTintColor the tint color.
   * @return this action.
   */
  public final Action color(int iconTintColor) {
    this.iconTintColor = iconTintColor;

    return this;
  }

  /**
   * Returns the pending listener.
   *
   * @return the listener.
   */
  public ActionListener getActionListener() {
    return this.actionListener;
  }

  /**
   * Returns the pending icon tint.
   *
   * @return the tint color.
   */
  public final int getIconTintColor() {
    return this.iconTintColor;
  }
}
}
