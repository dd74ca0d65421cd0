/*
 * Holds references to the views of one checkbox screen layout: container, scroll view, body,
 * footer and overlay.
 */
package com.quanerex.android.addresses.core.presentation.widgets;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class CheckboxLayoutHolder {
  public final ConstraintLayout container;
  public final AddressesScrollView scrollView;
  public final ConstraintLayout body;
  public final View footer;
  public final View overlay;

  /**
   * Stores the given views as passed, without checking any of them for null.
   */
  public CheckboxLayoutHolder(ConstraintLayout container, AddressesScrollView scrollView, ConstraintLayout body, View footer, View overlay) {
    this.container = container;
    this.scrollView = scrollView;
    this.body = body;
    this.footer = footer;
    this.overlay = overlay;
  }
}
