/*
 * Holds a root and four child views for several scroll and header layouts in one type. Each
 * constructor stores the root in rootGroup and sets classId either to 0 for the sticky scroll form
 * or to a caller-given value. getRoot then casts rootGroup to the root type for that id.
 */
package com.quanerex.android.andesui.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quanerex.android.andesui.modal.views.AndesModalHeaderTypeComponent;
import com.quanerex.android.andesui.stickyscrollview.AndesStickyScrollView;
import com.quanerex.android.andesui.textview.AndesTextView;

/**
 * Binding shared by several layouts; {@link #classId} tells which layout it holds and so which
 * view is its root.
 */
public final class AndesModalScrollBinding implements ViewBinding {

  public final View actionView;

  public final View bodyGroup;

  public final View footerView;

  public final View headerView;

  /**
   * Every constructor stores its root view here, so getRoot reads only this field and varies just
   * the cast.
   */
  public final ViewGroup rootGroup;

  public final int classId;

  /**
   * classId comes from the caller and must match the type of rootView, since getRoot casts
   * according to it.
   */
  public AndesModalScrollBinding(
      @NonNull final ViewGroup rootView,
      @NonNull final View headerView,
      @NonNull final ViewGroup bodyGroup,
      @NonNull final View footerView,
      @NonNull final View actionView,
      final int classId
  ) {

    this.classId = classId;
    rootGroup = rootView;
    this.headerView = headerView;
    this.bodyGroup = bodyGroup;
    this.footerView = footerView;
    this.actionView = actionView;
  }

  /**
   * Fixed classId 0 form. The parameters land in fields with other names: the button group in
   * bodyGroup, the header component in footerView, the second scroll view in headerView and the
   * title in actionView.
   */
  public AndesModalScrollBinding(
      @NonNull final AndesStickyScrollView rootView,
      @NonNull final LinearLayout contentButtonGroup,
      @NonNull final AndesModalHeaderTypeComponent headerComponent,
      @NonNull final AndesStickyScrollView imageHeader,
      @NonNull final AndesTextView title) {
    classId = 0;
    rootGroup = rootView;
    bodyGroup = contentButtonGroup;
    footerView = headerComponent;
    headerView = imageHeader;
    actionView = title;
  }

  /**
   * The root is a ConstraintLayout, which suits classIds 1 to 4 and the default branch of getRoot.
   * The image is kept in bodyGroup.
   */
  public AndesModalScrollBinding(
      final ConstraintLayout rootView,
      final View headerView,
      final ImageView bodyView,
      final AndesTextView actionView,
      final AndesTextView footerView,
      final int classId) {
    this.classId = classId;
    rootGroup = rootView;
    this.headerView = headerView;
    bodyGroup = bodyView;
    this.actionView = actionView;
    this.footerView = footerView;
  }

  /**
   * @return The root view of this instance. You can return it from an Activity, Fragment,
   *     custom view, etc, to make it visible.
   */
  @Override
  @NonNull
  public final View getRoot() {
    // Case 0 casts to AndesStickyScrollView and case 5 to FrameLayout. Every other id goes through
    // getConstraintRoot, so a FrameLayout root built with classId 3, for example, throws
    // ClassCastException.
    switch (classId) {
      case 0:
        return (AndesStickyScrollView) this.rootGroup;
      case 1:
        return getConstraintRoot();
      case 2:
        return getConstraintRoot();
      case 3:
        return getConstraintRoot();
      case 4:
        return getConstraintRoot();
      case 5:
        return (FrameLayout) this.rootGroup;
      default:
        return getConstraintRoot();
    }
  }

  @NonNull
  public final ConstraintLayout getConstraintRoot() {
    // Every branch casts the same field to ConstraintLayout.
    switch (classId) {
      case 1:
        return (ConstraintLayout) this.rootGroup;
      case 2:
        return (ConstraintLayout) this.rootGroup;
      case 3:
        return (ConstraintLayout) this.rootGroup;
      case 4:
        return (ConstraintLayout) this.rootGroup;
      default:
        return (ConstraintLayout) this.rootGroup;
    }
  }
}
