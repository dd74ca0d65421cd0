/*
 * Binds HeaderComponentData into an inflated header view. onBind picks the navigation icon from
 * the nav action's icon type, tints it when a color string is given, and wires its click handler
 * from the data's postable-event map. The menu-item icon is loaded, tinted and wired only when a
 * menu item is present. Both image views are reached through lazy delegates that are created
 * before inflation. The other ComponentBinder hooks forward their arguments to static helpers on
 * d.
 */
package com.tortadex.helper_role.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.facebook.appevents.internal.d;
import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.ui.ComponentBinder;
import com.tortadex.android.components.ui.ComponentConfiguration;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.deliver.ui.row.RowEventHandler;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.tortadex.delta_components.model.component.states.ComponentState;
import com.tortadex.delta_components.model.event.ComponentEvent;
import com.tortadex.driver.R;
import com.tortadex.helper_role.model.HeaderComponentData;
import com.tortadex.helper_role.model.MenuItemIcon;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;

@ComponentConfiguration(
   dataType = HeaderComponentData.class,
   uiType = "header_component"
)
public final class HeaderComponentLayout extends FrameLayout implements ComponentBinder<HeaderComponentData> {
   public static final int FLAGS;
   /**
    * kotlin.Lazy handles from ViewExtensions.bindView are assigned before the layout is inflated.
    * They are read only through the two getters, which onBind calls after the constructor has
    * finished inflating.
    */
   public final Lazy navActionImage$delegate;
   public final Lazy menuItemImage$delegate;

   static {
      FLAGS = 0;
   }

   /**
    * Chains to the three-argument constructor with null attrs and defStyle 0. The null check on
    * context can only run after that call, because this() must come first.
    */
   public HeaderComponentLayout(Context context) {
      this(context, null, 0);
      LandingUtils.checkParameterNotNull(context, "context");
   }

   public HeaderComponentLayout(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.navActionImage$delegate = ViewExtensions.bindView(this, R.id.helper_role_navigation_action_image);
      this.menuItemImage$delegate = ViewExtensions.bindView(this, R.id.helper_role_menu_item_image);
      LandingUtils.checkParameterNotNull(context, "context");
      // Inflating with this as the root attaches the layout's views under this FrameLayout, so the
      // image ids given to bindView exist in this view's hierarchy.
      LayoutInflater inflater = LayoutInflater.from(context);
      inflater.inflate(R.layout.helper_role_header_view, this);
      // Full width, height fitted to the content.
      this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
   }

   /**
    * Casts the lazily resolved view. A view of another type under that id fails here with
    * ClassCastException.
    */
   private final AppCompatImageView getNavActionView() {
      Object view = this.navActionImage$delegate.getValue();
      return (AppCompatImageView)view;
   }

   private final AppCompatImageView getMenuItemView() {
      Object view = this.menuItemImage$delegate.getValue();
      return (AppCompatImageView)view;
   }

   /**
    * The map overload returns the helper's result cast to HeaderComponentData. The hooks below
    * forward their arguments the same way, except that onEventPosted drops its map argument.
    */
   @Override
   public final HeaderComponentData applyData(String id, View view, Map map, EventTriggerListener triggerListener) {
      return (HeaderComponentData) d.c(this, id, view, map, triggerListener);
   }

   @Override
   public final void applyData(String id, View view, ComponentDataProtocol protocol, EventTriggerListener triggerListener) {
      d.d(this, id, view, protocol, triggerListener);
   }

   @Override
   public final void applyBasicStyle(View view, ComponentStyleProtocol protocol) {
      d.b(view, protocol);
   }

   @Override
   public final void applyInitialState(View view, ComponentState state) {
      d.e(view, state);
   }

   @Override
   public Class<HeaderComponentData> getType() {
      return HeaderComponentData.class;
   }

   @Override
   public final void onEventPosted(View view, ComponentEvent event, Map map) {
      d.w(view, event);
   }

   /**
    * Expects non-null id, data and triggerListener, each passed to
    * LandingUtils.checkParameterNotNull before any view is touched.
    */
   @Override
   public final void onBind(String id, HeaderComponentData data, EventTriggerListener triggerListener) {
      LandingUtils.checkParameterNotNull(id, "id");
      LandingUtils.checkParameterNotNull(data, "data");
      LandingUtils.checkParameterNotNull(triggerListener, "triggerListener");
      int iconRes;
      // A null nav action or icon type throws NullPointerException here. The default branch is
      // reached only by an enum constant other than CROSS and ARROW.
      switch(data.getNavAction().getIconType()) {
      case CROSS:
         iconRes = R.drawable.components_appbar_cross;
         break;
      case ARROW:
         iconRes = R.drawable.components_appbar_back_arrow;
         break;
      default:
         throw new NoWhenBranchMatchedException();
      }

      this.getNavActionView().setImageResource(iconRes);
      String navColor = data.getNavAction().getColor();
      // Color.parseColor accepts strings such as "#FF0000" and throws IllegalArgumentException on
      // an unparseable one. With a null color, no filter is set on this call.
      if (navColor != null) {
         int navColorInt = Color.parseColor(navColor);
         this.getNavActionView().setColorFilter(navColorInt);
      }

      Map postableEvents = data.getPostableEvents();
      String eventName;
      // A click handler is attached only when the map exists and has a NAV_ACTION_ON_CLICK entry.
      // For example, {NAV_ACTION_ON_CLICK=close} builds a RowEventHandler from the listener, this
      // id and "close". Otherwise this call leaves the view's listener untouched.
      if (postableEvents != null) {
         eventName = (String)postableEvents.get("NAV_ACTION_ON_CLICK");
         if (eventName != null) {
            this.getNavActionView().setOnClickListener(new RowEventHandler(triggerListener, id, eventName, 9));
         }
      }

      MenuItemIcon menuItem = data.getMenuItem();
      // The whole menu icon block, including its click handler, is skipped when the data has no
      // menu item, even if MENU_ITEM_ON_CLICK is present in the map.
      if (menuItem != null) {
         ViewExtensions.loadImage(this.getMenuItemView(), menuItem.getIcon(), null);
         String menuColor = menuItem.getColor();
         if (menuColor != null) {
            int menuColorInt = Color.parseColor(menuColor);
            this.getMenuItemView().setColorFilter(menuColorInt);
         }

         Map menuPostableEvents = data.getPostableEvents();
         if (menuPostableEvents != null) {
            eventName = (String)menuPostableEvents.get("MENU_ITEM_ON_CLICK");
            if (eventName != null) {
               this.getMenuItemView().setOnClickListener(new RowEventHandler(triggerListener, id, eventName, 10));
            }
         }

      }
   }
}
