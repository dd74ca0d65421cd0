/*
 * Inflates andes_modal_custom_full_layout and keeps typed references to its root and four child
 * views, which callers reach through the public fields. The constructor is private, so inflate is
 * the way to obtain one.
 */
package com.quanerex.android.andesui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.modal.views.AndesModalHeaderTypeComponent;
import com.quanerex.android.andesui.stickyscrollview.AndesStickyScrollView;

/**
 * Binding for the andes_modal_custom_full_layout layout.
 */
public final class AndesModalCustomFullLayoutBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout buttonGroupContainer;

  @NonNull
  public final FrameLayout customViewContainer;

  @NonNull
  public final AndesModalHeaderTypeComponent headerType;

  @NonNull
  public final AndesStickyScrollView scrollView;

  private AndesModalCustomFullLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout buttonGroupContainer, @NonNull FrameLayout customViewContainer,
      @NonNull AndesModalHeaderTypeComponent headerType, @NonNull AndesStickyScrollView scrollView) {
    this.rootView = rootView;
    this.buttonGroupContainer = buttonGroupContainer;
    this.customViewContainer = customViewContainer;
    this.headerType = headerType;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AndesModalCustomFullLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the root view instead of the parent. The root is
    // then added by hand when the caller asks for it.
    View root = inflater.inflate(R.layout.andes_modal_custom_full_layout, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // The layout's root must be a LinearLayout for this cast to succeed. Each child is looked up
    // once here by id, so later access needs no search.
    return new AndesModalCustomFullLayoutBinding((LinearLayout) root,
        root.findViewById(R.id.button_group_container), root.findViewById(R.id.custom_view_container),
        root.findViewById(R.id.header_type), root.findViewById(R.id.scroll_view));
  }
}
