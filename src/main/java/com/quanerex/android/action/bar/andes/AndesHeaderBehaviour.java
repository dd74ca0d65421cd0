/*
 * Sets up a titled header toolbar for an activity. setContentView titles the toolbar and makes it
 * transparent when hideOnScroll is on, white otherwise. onStart requires a title, a toolbar and an
 * action bar, and for hide-on-scroll it attaches a scroll listener with resolved title and
 * background colors. onResume re-renders the current item with a gray tint. Settings are copied
 * from AndesHeaderConfig once, and getComponent hands out the action bar.
 */
package com.quanerex.android.action.bar.andes;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.tortadex.driver.R;
import com.quanerex.android.action.bar.ActionBarComponent;
import com.quanerex.android.action.bar.ActionBarController;
import com.quanerex.android.action.bar.ActionBarItem;
import com.quanerex.android.action.bar.ActionBarStyle;
import com.quanerex.android.action.bar.base.BaseActionBarBehaviour;
import com.quanerex.android.action.bar.base.SupportToolbar;
import com.quanerex.android.flox.engine.header_config.StandardHeaderActionBarProvider;
import unnamed.CameraOptionsHelper;

/**
 * Validation and management of header manipulations.
 */
public class AndesHeaderBehaviour extends BaseActionBarBehaviour<AndesHeaderConfig> {

  /**
   * The parcel is not read, so a restored behaviour gets a fresh default config with hideOnScroll
   * false, scrollViewId 0 and an empty title.
   */
  public static final Parcelable.Creator<AndesHeaderBehaviour> CREATOR = new Parcelable.Creator<AndesHeaderBehaviour>() {
    @Override
    public AndesHeaderBehaviour createFromParcel(android.os.Parcel in) {
      return new AndesHeaderBehaviour(new AndesHeaderConfig());
    }

    @Override
    public AndesHeaderBehaviour[] newArray(int size) {
      return new AndesHeaderBehaviour[size];
    }
  };
  public final Boolean hideOnScroll;
  public final int scrollViewId;
  public final String title;

  /**
   * This constructor always throws after delegating, so instances must be built from a config.
   */
  public AndesHeaderBehaviour() {
    this(new AndesHeaderConfig());
    throw new ExceptionInInitializerError("Avoid using this constructor. It's immutable.");
  }

  /**
   * Settings are copied once here, and later changes to the config do not reach them.
   * config.hideOnScroll must be non-null, because later checks unbox it.
   */
  public AndesHeaderBehaviour(AndesHeaderConfig config) {
    super(config);

    this.hideOnScroll = config.hideOnScroll;

    this.scrollViewId = config.scrollViewId;

    this.title = config.title;
  }

  @Override
  public final Object getComponent(Class param) {

    // Checked before ActionBarComponent. A request for ActionBarController or any of its supertypes,
    // Object included, returns the bar itself.
    if(param.isAssignableFrom(ActionBarController.class)) {
      return this.getActionBar();
    }

    if(param.isAssignableFrom(ActionBarComponent.class)) {
      return new ActionBarComponent(this.getActionBar());
    }

    return super.getComponent(param);
  }

  @Override
  public final int getLayoutResId() {
    return R.layout.ui_components_action_bar_view;
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Only the hide-on-scroll header re-renders here. It applies the config, sets the item's tint
    // to the gray color resource id, and renders the item again, which also re-installs its
    // navigation handler.
    if(this.hideOnScroll) {
      ActionBarController bar = this.getActionBar();

      if(bar != null) {
        ActionBarItem item = bar.getItem();

        if(item != null) {
          this.getConfig().apply();

          item.iconTintColor = R.color.andes_gray_800;

          bar.render(item);
        }
      }
    }
  }

  @Override
  public final void onStart() {
    super.onStart();

    String title = this.title;

    // A null or empty title throws before the activity is used, so a config left with its default
    // empty title fails here.
    if(title == null || title.length() == 0) {
      throw new IllegalStateException("Title must be set. For more info check the Andes Header Guidelines");
    }

    AppCompatActivity activity = this.getActivity();

    if(activity != null) {
      SupportToolbar toolbar = activity.findViewById(R.id.ui_components_toolbar_actionbar);

      ActionBarController bar = this.getActionBar();

      // Once an activity is present, both the toolbar found by id and the action bar component are
      // required.
      if(toolbar == null || bar == null) {
        throw new IllegalStateException("Toolbar and ActionBar Component are required for AndesHeader to work");
      }

      // The scroll listener is attached only when hiding on scroll, when a scroll view id is set,
      // and when a view with that id is found.
      if(this.hideOnScroll && this.scrollViewId != 0) {
        NestedScrollView scrollView = activity.findViewById(this.scrollViewId);

        if(scrollView != null) {

          ActionBarStyle style = this.getConfig();

          boolean isStandardHeader = style instanceof StandardHeaderActionBarProvider;

          String tintColor;

          // Tint and header colors come only from a standard header. For any other style, or a
          // null value, they stay empty and the default colors below apply.
          if(!isStandardHeader || (tintColor = ((StandardHeaderActionBarProvider) style).header.getTintColor()) == null) {
            tintColor = "";
          }

          String headerColor = "";

          if(isStandardHeader) {
            String configuredHeaderColor = ((StandardHeaderActionBarProvider) style).header.getHeaderColor();

            if(configuredHeaderColor != null) {
              headerColor = configuredHeaderColor;
            }
          }

          style.getTitleColor();

          int defaultTitleColor = ContextCompat.getColor(activity, R.color.ui_components_black_color);

          style.getBackgroundColor();

          int defaultBackgroundColor = ContextCompat.getColor(activity, R.color.ui_components_white_color);

          // Non-empty strings go through Color.parseColor, which throws IllegalArgumentException
          // on an unparseable value. For example, a tint of #000000 gives opaque black, while an
          // empty tint uses the black resource color.
          int titleColor = !TextUtils.isEmpty(tintColor) ? Color.parseColor(tintColor) : defaultTitleColor;

          int backgroundColor = !TextUtils.isEmpty(headerColor) ? Color.parseColor(headerColor) : defaultBackgroundColor;

          scrollView.setOnScrollChangeListener(new AndesHeaderScrollListener(toolbar, backgroundColor, titleColor));
        }
      }

      activity.setSupportActionBar(toolbar);
    }
  }

  @Override
  public final View setContentView(View view, ViewGroup.LayoutParams params) {
    AppCompatActivity activity = this.getActivity();

    // Without an activity this throws with a message such as The 'AndesHeaderBehaviour' only works
    // on Activity flows., naming the runtime subclass.
    if(activity == null) {
      String name = this.getClass().getSimpleName();

      String message = CameraOptionsHelper.createStringBuilder("The '").append(name).append("' only works on Activity flows.")
              .toString();

      throw new IllegalStateException(message);
    } else {

      // The base result must be a CoordinatorLayout, or the cast throws.
      CoordinatorLayout layout = (CoordinatorLayout) super.setContentView(view, params);

      SupportToolbar toolbar = layout.findViewById(R.id.ui_components_toolbar_actionbar);

      ActionBarStyle style = this.getConfig();

      toolbar.setTitle(title);

      // Hide-on-scroll starts with a transparent background and title. Otherwise the background is
      // the white resource color.
      if(hideOnScroll) {
        toolbar.setBackground(new ColorDrawable(Color.TRANSPARENT));

        toolbar.setTextColor(R.color.andes_transparent);

      } else {
        Resources resources = activity.getResources();

        style.getBackgroundColor();

        int color = resources.getColor(R.color.ui_components_white_color);

        toolbar.setBackground(new ColorDrawable(color));
      }

      activity.setSupportActionBar(toolbar);

      return layout;
    }
  }
}
