/*
 * Holds the views of several modal and content layouts in one binding type, using generic View
 * fields whose meaning depends on which constructor built it. Each constructor fixes classId or
 * takes it from the caller. getRoot switches on classId to pick the field that holds the root and
 * cast it to that layout's root type. bind builds the classId 1 form from a sticky scroll view
 * root after finding the button group, header, image header, subtitle and title.
 */
package com.quanerex.android.andesui.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.andesui.modal.views.AndesModalHeaderTypeComponent;
import com.quanerex.android.andesui.modal.views.AndesModalImageComponent;
import com.quanerex.android.andesui.stickyscrollview.AndesStickyScrollView;
import com.quanerex.android.andesui.textview.AndesTextView;

/**
 * Binding shared by several layouts; {@link #classId} tells which layout it holds and so which
 * view is its root.
 */
public final class AndesModalContentBinding implements ViewBinding {

  /**
   * Holds the button group in the classId 1 form, but the root view itself in the classId 0 and 5
   * forms, which is why getRoot reads it for those ids.
   */
  public final View contentButtonGroup;

  public final View headerComponent;

  public final View imageHeader;

  /**
   * Holds the ConstraintLayout root in the general constructor, but a container or title view in
   * the other forms. getConstraintRoot casts it for classId 3 and 4.
   */
  public final View rootLayout;

  public final View scrollView;

  public final AndesTextView subTitle;

  public final View title;

  /**
   * Selects which field getRoot returns and how it is cast. 0, 1 and 5 are set by the fixed
   * constructors; any other value comes from the caller of the general constructor.
   */
  public final int classId;

  /**
   * Keeps each argument in the field of the same name. The caller's classId must match the layout,
   * because nothing here checks the cast getRoot will apply for that id.
   */
  public AndesModalContentBinding(
      @NonNull final ConstraintLayout rootView,
      @NonNull final AndesButton buttonGroup,
      final View scrollView,
      final View headerComponent,
      final ViewGroup imageHeader,
      final AndesTextView subTitle,
      final AndesTextView title,
      final int classId
  ) {

    this.classId = classId;
    this.rootLayout = rootView;
    this.contentButtonGroup = buttonGroup;
    this.scrollView = scrollView;
    this.headerComponent = headerComponent;
    this.imageHeader = imageHeader;
    this.subTitle = subTitle;
    this.title = title;
  }

  /**
   * Fixes classId 5. The FrameLayout root goes into contentButtonGroup, the two actions into
   * scrollView and headerComponent, and the container into rootLayout.
   */
  public AndesModalContentBinding(
      final FrameLayout rootView,
      final AndesButton secondaryAction,
      final AndesButton primaryAction,
      final AppCompatImageView image,
      final ConstraintLayout container,
      final AndesTextView subtitle,
      final AndesTextView title) {
    this.classId = 5;
    this.contentButtonGroup = rootView;
    this.scrollView = secondaryAction;
    this.headerComponent = primaryAction;
    this.imageHeader = image;
    this.rootLayout = container;
    this.subTitle = subtitle;
    this.title = title;
  }

  /**
   * Fixes classId 0 with the LinearLayout root in contentButtonGroup. The title goes into subTitle
   * and the image into the title field.
   */
  public AndesModalContentBinding(
      final LinearLayout rootView,
      final AndesTextView title,
      final LinearLayout contentButtonGroup,
      final ImageButton closeButton,
      final ImageButton deleteButton,
      final View image,
      final ConstraintLayout container) {
    this.classId = 0;
    this.contentButtonGroup = rootView;
    this.subTitle = title;
    this.scrollView = contentButtonGroup;
    this.headerComponent = closeButton;
    this.imageHeader = deleteButton;
    this.title = image;
    this.rootLayout = container;
  }

  /**
   * Fixes classId 1 and stores the root in scrollView, so getRoot can return it. The title view
   * lands in rootLayout.
   */
  public AndesModalContentBinding(
      @NonNull final AndesStickyScrollView rootView,
      @NonNull final LinearLayout contentButtonGroup,
      @NonNull final AndesModalHeaderTypeComponent headerComponent,
      @NonNull final AndesModalImageComponent imageHeader,
      @NonNull final AndesStickyScrollView scrollView,
      @NonNull final AndesTextView subTitle,
      @NonNull final AndesTextView title) {

    this.classId = 1;
    this.scrollView = rootView;
    this.contentButtonGroup = contentButtonGroup;
    this.headerComponent = headerComponent;
    this.imageHeader = imageHeader;
    this.title = scrollView;
    this.subTitle = subTitle;
    this.rootLayout = title;
  }

  @NonNull
  public static AndesModalContentBinding bind(@NonNull final View rootView) {

      int id;
      missingId:
      {
        id = R.id.content_button_group;
        final LinearLayout graysoft34 = (LinearLayout) com.facebook.imagepipeline.nativecode.b.p(rootView, id);
        if (graysoft34 != null) {

          id = R.id.header_component;
          final AndesModalHeaderTypeComponent button4 = (AndesModalHeaderTypeComponent) com.facebook.imagepipeline.nativecode.b.p(rootView, id);
          if (button4 != null) {

            id = R.id.image_header;
            final AndesModalImageComponent iconbuttonhero = (AndesModalImageComponent) com.facebook.imagepipeline.nativecode.b.p(rootView, id);
            if (iconbuttonhero != null) {

              // This cast runs only after the first three lookups succeed. A root of another type
              // throws ClassCastException instead of the missing-view exception.
              final AndesStickyScrollView root = (AndesStickyScrollView) rootView;

              id = R.id.sub_title;
              final AndesTextView tvPageNumbers = (AndesTextView) com.facebook.imagepipeline.nativecode.b.p(rootView, id);
              if (tvPageNumbers != null) {

                id = com.facetec.sdk.R.id.title;
                final AndesTextView title = (AndesTextView) com.facebook.imagepipeline.nativecode.b.p(rootView, id);
                if (title != null) {

                  // root is passed both as the root and as the scrollView argument, so after bind
                  // the scrollView and title fields both hold the root, and getRoot for classId 1
                  // returns it.
                  return new AndesModalContentBinding(root, graysoft34, button4, iconbuttonhero, root, tvPageNumbers, title);
                }
              }
            }
          }
        }
      }
      // id names the first lookup that came back null, for example R.id.header_component when only
      // the button group was found.
      final String total = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(total));

  }

  /**
   * @return The root view of this instance. You can return it from an Activity, Fragment,
   *     custom view, etc, to make it visible.
   */
  @Override
  @NonNull
  public final View getRoot() {
    // Each case must match the constructor's layout. Cases 0 and 2 cast contentButtonGroup to
    // LinearLayout, 3 and 4 cast rootLayout to ConstraintLayout, and 5 and any other value cast
    // contentButtonGroup to FrameLayout. A mismatch throws ClassCastException.
    switch (classId) {
      case 0:
        return getButtonGroup();
      case 1:
        return (AndesStickyScrollView) this.scrollView;
      case 2:
        return getButtonGroup();
      case 3:
        return getConstraintRoot();
      case 4:
        return getConstraintRoot();
      case 5:
        return (FrameLayout) this.contentButtonGroup;
      default:
        return (FrameLayout) this.contentButtonGroup;
    }
  }

  /**
   * Every branch reads the same field. Whether the LinearLayout cast succeeds depends only on what
   * the chosen constructor stored there.
   */
  @NonNull
  public final LinearLayout getButtonGroup() {
    switch (classId) {
      case 2:
        return (LinearLayout) this.contentButtonGroup;
      default:
        return (LinearLayout) this.contentButtonGroup;
    }
  }

  /**
   * Every branch casts rootLayout, which holds a ConstraintLayout only when the general
   * constructor built this binding.
   */
  @NonNull
  public final ConstraintLayout getConstraintRoot() {
    switch (classId) {
      case 3:
        return (ConstraintLayout) this.rootLayout;
      case 4:
        return (ConstraintLayout) this.rootLayout;
      default:
        return (ConstraintLayout) this.rootLayout;
    }
  }
}
