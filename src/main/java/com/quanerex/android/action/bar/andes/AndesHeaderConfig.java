/*
 * Holds the header settings with defaults of no hiding, no scroll view and an empty title. build
 * returns this same object as the finished config.
 */
package com.quanerex.android.action.bar.andes;

import com.quanerex.android.action.bar.base.ActionBarBuilder;

/**
 * Settings for AndesHeaderBehaviour.
 */
public final class AndesHeaderConfig extends ActionBarBuilder {

  public Boolean hideOnScroll;
  public int scrollViewId;
  public String title;

  public AndesHeaderConfig() {
    this.hideOnScroll = false;
    this.scrollViewId = 0;
    this.title = "";
  }

  @Override
  public final ActionBarBuilder build() {
    return this;
  }
}
