/*
 * Inflates the full modal layout and binds the root plus nine required child views. inflate
 * creates the view tree without attaching it, then checks each child in a fixed order: container,
 * body, both button groups, header, image header, scroll view, subtitle and title. Only when every
 * lookup is non-null does it build the binding, whose fields are final from then on. getRoot
 * returns the inflated root as a ConstraintLayout.
 */
package com.quanerex.android.andesui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.modal.views.AndesModalHeaderTypeComponent;
import com.quanerex.android.andesui.modal.views.AndesModalImageComponent;
import com.quanerex.android.andesui.stickyscrollview.AndesStickyScrollView;
import com.quanerex.android.andesui.textview.AndesTextView;

/**
 * Binding for the andes_modal_base_full_layout layout.
 */
public final class AndesModalBaseFullLayoutBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout containerBody;

  @NonNull
  public final LinearLayout contentButtonGroup;

  @NonNull
  public final LinearLayout contentButtonGroupFixed;

  @NonNull
  public final AndesModalHeaderTypeComponent headerType;

  @NonNull
  public final AndesModalImageComponent imageHeader;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AndesStickyScrollView scrollView;

  @NonNull
  public final AndesTextView subTitle;

  @NonNull
  public final AndesTextView title;

  public AndesModalBaseFullLayoutBinding(
      @NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout container,
      @NonNull final ConstraintLayout containerBody,
      @NonNull final LinearLayout contentButtonGroup,
      @NonNull final LinearLayout contentButtonGroupFixed,
      @NonNull final AndesModalHeaderTypeComponent headerType,
      @NonNull final AndesModalImageComponent imageHeader,
      @NonNull final AndesStickyScrollView scrollView,
      @NonNull final AndesTextView subTitle,
      @NonNull final AndesTextView title) {

    this.rootView = rootView;
    this.container = container;
    this.containerBody = containerBody;
    this.contentButtonGroup = contentButtonGroup;
    this.contentButtonGroupFixed = contentButtonGroupFixed;
    this.headerType = headerType;
    this.imageHeader = imageHeader;
    this.scrollView = scrollView;
    this.subTitle = subTitle;
    this.title = title;
  }

  /**
   * parent may be null. It is passed with attachToRoot false, so when given it only supplies
   * layout parameters, and the caller must add the returned root to a view hierarchy.
   */
  @NonNull
  public static AndesModalBaseFullLayoutBinding inflate(
    @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent) {
    final View root = inflater.inflate(R.layout.andes_modal_base_full_layout, parent, false);

    // id holds the id of the most recent lookup, so on a null result it identifies the missing
    // view for the exception below.
    int id;
    missingId:
    {
      // The container and title ids come from a different R class than the other ids in this
      // method, so these two lookups depend on those ids matching views in this layout.
      id = com.facetec.sdk.R.id.container;
      final ConstraintLayout rootLayout = (ConstraintLayout) com.facebook.imagepipeline.nativecode.b.p(root, id);
      if (rootLayout != null) {

        id = R.id.container_body;
        final ConstraintLayout containerBody = (ConstraintLayout) com.facebook.imagepipeline.nativecode.b.p(root, id);
        if (containerBody != null) {

          id = R.id.content_button_group;
          final LinearLayout contentButtonGroup = (LinearLayout) com.facebook.imagepipeline.nativecode.b.p(root, id);
          if (contentButtonGroup != null) {

            id = R.id.content_button_group_fixed;
            final LinearLayout contentButtonGroupFixed = (LinearLayout) com.facebook.imagepipeline.nativecode.b.p(root, id);
            if (contentButtonGroupFixed != null) {

              id = R.id.header_type;
              final AndesModalHeaderTypeComponent headerType = (AndesModalHeaderTypeComponent) com.facebook.imagepipeline.nativecode.b.p(root, id);
              if (headerType != null) {

                id = R.id.image_header;
                final AndesModalImageComponent imageHeader = (AndesModalImageComponent) com.facebook.imagepipeline.nativecode.b.p(root, id);
                if (imageHeader != null) {

                  id = R.id.scroll_view;
                  final AndesStickyScrollView scrollView = (AndesStickyScrollView) com.facebook.imagepipeline.nativecode.b.p(root, id);
                  if (scrollView != null) {

                    id = R.id.sub_title;
                    // tvPageNumbers holds the sub_title view and is passed to the binding as
                    // subTitle.
                    final AndesTextView tvPageNumbers = (AndesTextView) com.facebook.imagepipeline.nativecode.b.p(root, id);
                    if (tvPageNumbers != null) {

                      id = com.facetec.sdk.R.id.title;
                      final AndesTextView title = (AndesTextView) com.facebook.imagepipeline.nativecode.b.p(root, id);
                      if (title != null) {

                        // The inflated root is cast to ConstraintLayout. A layout whose top-level
                        // view has another type fails here with a ClassCastException, even after
                        // every child was found.
                        return new AndesModalBaseFullLayoutBinding((ConstraintLayout) root, rootLayout, containerBody, contentButtonGroup, contentButtonGroupFixed, headerType, imageHeader, scrollView, tvPageNumbers, title);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null. For example, if the scroll view is absent, the
    // nested checks stop there, id equals R.id.scroll_view and the message names that resource;
    // subtitle and title are never looked up in that case.
    final String resourceName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * @return The root view of this instance. You can return it from an Activity, Fragment,
   *     custom view, etc, to make it visible.
   */
  @Override
  @NonNull
  public final View getRoot() {
    final ConstraintLayout root = this.rootView;

    return root;
  }
}
