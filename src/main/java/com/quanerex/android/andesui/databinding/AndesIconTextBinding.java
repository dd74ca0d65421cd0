/*
 * Wraps an icon-and-text layout. bind requires both the image view and the text view under a given
 * root and returns a binding holding them with that root. getRoot hands that same root back.
 */
package com.quanerex.android.andesui.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.textview.AndesTextView;

/**
 * Provides widgets to set up text and icons
 */
public final class AndesIconTextBinding implements ViewBinding {

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View rootView;

  @NonNull
  public final AndesTextView text;

  public AndesIconTextBinding(
      @NonNull final View rootView,
      @NonNull final ImageView icon,
      @NonNull final AndesTextView text) {

    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  /**
   * id is assigned before each lookup, so when a result is null the code falls out of the labeled
   * block with id still naming the view that was missing.
   */
  @NonNull
  public static AndesIconTextBinding bind(@NonNull final View rootView) {

      int id;
      missingId:
      {
        id = R.id.andes_icon;
        final ImageView iconButton = (ImageView) com.facebook.imagepipeline.nativecode.b.p(rootView, id);
        if (iconButton != null) {

          id = R.id.andes_text;
          final AndesTextView andesText = (AndesTextView) com.facebook.imagepipeline.nativecode.b.p(rootView, id);
          if (andesText != null) {

            return new AndesIconTextBinding(rootView, iconButton, andesText);
          }
        }
      }
      // For example, if the icon is present but the text view is not, id is the text id and the
      // exception message carries its resource name.
      final String full = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(full));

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
