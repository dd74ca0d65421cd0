package com.quanerex.android.andesui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quanerex.android.andesui.modal.views.AndesModalHeaderTypeComponent;
import com.quanerex.android.andesui.stickyscrollview.AndesStickyScrollView;

/**
 * Holds a modal header, its body and footer layouts and the sticky scroll view.
 */
public final class AndesModalHeaderScrollBinding implements ViewBinding {

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final AndesModalHeaderTypeComponent header;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AndesStickyScrollView scrollView;

  public AndesModalHeaderScrollBinding(
      @NonNull final ConstraintLayout rootView,
      @NonNull final LinearLayout bodyLayout,
      @NonNull final LinearLayout footerLayout,
      @NonNull final AndesModalHeaderTypeComponent header,
      @NonNull final AndesStickyScrollView scrollView) {

    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.footerLayout = footerLayout;
    this.header = header;
    this.scrollView = scrollView;
  }

  /**
   * @return The root view of this instance. You can return it from an Activity, Fragment,
   *     custom view, etc, to make it visible.
   */
  @Override
  @NonNull
  public final View getRoot() {
    // Always the ConstraintLayout passed as rootView.
    final ConstraintLayout root = this.rootView;

    return root;
  }
}
