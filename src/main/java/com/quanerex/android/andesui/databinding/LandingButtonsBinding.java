/*
 * Binds a landing-buttons layout and also serves other layouts whose roots are drawer, constraint
 * or linear layouts. bind requires a LinearLayout root and two buttons and stores them with
 * classId 5. The other constructors store views under fields chosen per layout. getRoot switches
 * on classId to decide which field holds the root and how to cast it.
 */
package com.quanerex.android.andesui.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.tortadex.driver.R;

/**
 * Binding shared by several layouts; {@link #classId} tells which layout it holds and so which
 * view is its root.
 */
public final class LandingButtonsBinding implements ViewBinding {

  /**
   * Holds the LinearLayout root whenever getRoot goes through getButtonGroup.
   */
  public final ViewGroup buttonGroup;

  public final Object imageView;

  public final View rootLayout;

  /**
   * Typed as Object so that the classId 1 form can store an AndesModalContentBinding here instead
   * of a view.
   */
  public final Object textView;

  public final int classId;

  public LandingButtonsBinding(
      final View rootLayout,
      final Object imageView,
      final ViewGroup buttonGroup,
      final Object textView,
      final int classId
  ) {

    this.classId = classId;
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.buttonGroup = buttonGroup;
    this.textView = textView;
  }

  /**
   * classId comes from the caller. bind uses this form with classId 5, passing the root as both
   * buttonGroup and rootLayout, the primary button as imageView and the secondary as textView.
   */
  public LandingButtonsBinding(
      final LinearLayout rootView,
      final ViewGroup secondaryAction,
      final View primaryAction,
      final TextView image,
      final int container) {
    this.classId = container;
    this.buttonGroup = rootView;
    this.rootLayout = secondaryAction;
    this.imageView = primaryAction;
    this.textView = image;
  }

  /**
   * Fixed classId 1, which getRoot handles in its default branch by returning the LinearLayout
   * root from buttonGroup.
   */
  public LandingButtonsBinding(
      final LinearLayout rootView,
      final AppCompatImageView secondaryAction,
      final LinearLayout primaryAction,
      final AndesModalContentBinding image) {
    this.classId = 1;
    this.buttonGroup = rootView;
    this.imageView = secondaryAction;
    this.rootLayout = primaryAction;
    this.textView = image;
  }

  @NonNull
  public static LandingButtonsBinding bind(@NonNull final View rootView) {

      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before the missing-view check.
      final LinearLayout root = (LinearLayout) rootView;

      int id;
      missingId:
      {
        id = R.id.iv_landing_primary_btn;
        final Button primary = (Button) com.facebook.imagepipeline.nativecode.b.p(rootView, id);
        if (primary != null) {

          id = R.id.iv_landing_secondary_btn;
          final Button secondary = (Button) com.facebook.imagepipeline.nativecode.b.p(rootView, id);
          if (secondary != null) {

            // This call resolves to the LinearLayout constructor, because each Button is both a
            // View and a TextView. The first constructor does not apply, since a Button is not a
            // ViewGroup.
            return new LandingButtonsBinding(root, root, primary, secondary, 5);
          }
        }
      }

      // id names the button lookup that returned null, for example the secondary id when only the
      // primary button was found.
      final String full = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(full));
  }

  /**
   * @return The root view of this instance. You can return it from an Activity, Fragment,
   * custom view, etc, to make it visible.
   */
  @Override
  @NonNull
  public final View getRoot() {
    // Cases 3 and 4 return rootLayout, case 3 after a cast to DrawerLayout and case 4 uncast.
    // Cases 0 and 2 cast rootLayout to ConstraintLayout. Cases 5 to 7, and 1 or any other value,
    // return buttonGroup as a LinearLayout.
    final View rootLayout;
    switch (classId) {
      case 0:
        return getConstraintRoot();
      case 2:
        return getConstraintRoot();
      case 3:
        rootLayout = (DrawerLayout) this.rootLayout;
        break;
      case 4:
        rootLayout = this.rootLayout;
        break;
      case 5:
        return getButtonGroup();
      case 6:
        return getButtonGroup();
      case 7:
        return getButtonGroup();
      default:
        return getButtonGroup();
    }

    return rootLayout;
  }

  @NonNull
  public final LinearLayout getButtonGroup() {
    // Every branch casts buttonGroup. For bind's classId 5 that is the LinearLayout root.
    switch (classId) {
      case 5:
        return (LinearLayout) this.buttonGroup;
      case 6:
        return (LinearLayout) this.buttonGroup;
      case 7:
        return (LinearLayout) this.buttonGroup;
      default:
        return (LinearLayout) this.buttonGroup;
    }
  }

  @NonNull
  public final ConstraintLayout getConstraintRoot() {
    // Every branch casts rootLayout to ConstraintLayout, so only forms that stored a
    // ConstraintLayout there can use classId 0 or 2.
    switch (classId) {
      case 0:
        return (ConstraintLayout) this.rootLayout;
      case 2:
        return (ConstraintLayout) this.rootLayout;
      default:
        return (ConstraintLayout) this.rootLayout;
    }
  }
}
