package com.quanerex.android.andesui.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quanerex.android.andesui.textview.AndesTextView;

/**
 * Holds an icon and a text inside their containers.
 */
public final class AndesImageTextBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout labelContainer;

  @NonNull
  public final View rootView;

  @NonNull
  public final AndesTextView text;

  /**
   * Views are stored as passed. getRoot returns rootView rather than container or labelContainer.
   */
  public AndesImageTextBinding(
      @NonNull final View rootView,
      @NonNull final ConstraintLayout container,
      @NonNull final ConstraintLayout labelContainer,
      @NonNull final ImageView icon,
      @NonNull final AndesTextView text) {

    this.rootView = rootView;
    this.container = container;
    this.labelContainer = labelContainer;
    this.icon = icon;
    this.text = text;
  }

  /**
   * @return The root view of this instance. You can return it from an Activity, Fragment,
   *     custom view, etc, to make it visible.
   */
  @Override
  @NonNull
  public final View getRoot() {

    return this.rootView;
  }
}
