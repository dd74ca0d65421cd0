/*
 * Relays a click on one header menu item to its HeaderMenuManager by posting an EventTrigger2 on
 * the manager's events channel. The same object serves as the menu-item listener for plain items
 * and as the view listener for styled items' action views.
 */
package com.tortadex.android.components.ui.header;

import android.view.MenuItem;
import android.view.View;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.components.ui.EventTrigger2;

public final class MenuItemClickListener implements MenuItem.OnMenuItemClickListener, View.OnClickListener {
  public final HeaderMenuManager owner;
  public final com.tortadex.delta_components.model.header.MenuItem menuItem;

  /**
   * Uses the model's label as the event source and its click event as the event name. Returns true
   * so the menu treats the click as consumed.
   */
  @Override
  public final boolean onMenuItemClick(final MenuItem it) {
    final HeaderMenuManager owner = this.owner;
    final com.tortadex.delta_components.model.header.MenuItem menuItem = this.menuItem;
    LandingUtils.checkParameterNotNull(owner, "this$0");
    LandingUtils.checkParameterNotNull(menuItem, "$menuData");
    LandingUtils.checkParameterNotNull(it, "it");
    owner.events.setValue(new EventTrigger2(menuItem.getLabel(), menuItem.getEventClick(), null));
    return true;
  }

  /** A click on the item's own action view (a styled item) posts the same event. */
  @Override
  public final void onClick(final View view) {
    owner.events.setValue(new EventTrigger2(menuItem.getLabel(), menuItem.getEventClick(), null));
  }

  public MenuItemClickListener(final HeaderMenuManager owner, final com.tortadex.delta_components.model.header.MenuItem menuItem) {
    this.owner = owner;
    this.menuItem = menuItem;
  }
}
