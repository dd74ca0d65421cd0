/*
 * Turns a list of header menu item models into entries of an Android Menu and reports header and
 * item clicks as events. populateMenu adds one entry per model and picks its show-as-action flags
 * through MenuDisplayTypeMap. Styled items get a custom action view, while plain items get an
 * enlarged title. Each entry gets a MenuItemClickListener that writes into the shared events
 * field, the same channel dispatchHeaderEvent uses, so one observer sees header and item clicks
 * alike. A null menuItems or eventName means nothing is added or posted.
 */
package com.tortadex.android.components.ui.header;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.charlie_toolkit.model.ComponentLayoutUtils;
import com.tortadex.android.charlie_toolkit.model.SingleEventLiveData;
import com.tortadex.android.components.ui.EventTrigger2;
import com.tortadex.android.components.util.ViewStyler;
import com.tortadex.delta_components.model.component.base.ComponentBackground;
import com.tortadex.delta_components.model.header.MenuItem;
import com.tortadex.delta_components.model.header.MenuItemStyle;
import com.tortadex.driver.R;

import java.util.Iterator;
import java.util.List;

public final class HeaderMenuManager
{
    /**
     * Raw list whose elements are cast to the MenuItem model one at a time; null leaves the menu
     * untouched.
     */
    public List menuItems;
    /**
     * Event name posted by dispatchHeaderEvent; while null, that method posts nothing.
     */
    public String eventName;
    /**
     * Single channel for every click event of this header, written here and by each
     * MenuItemClickListener this class creates.
     */
    public final SingleEventLiveData events = new SingleEventLiveData();

    /**
     * Returns true only when an event was posted, with "HeaderManager" as source and eventName as
     * the event, so the caller learns whether the header click was handled.
     */
    public final boolean dispatchHeaderEvent() {
        final String eventName = this.eventName;
        if (eventName != null) {
            events.setValue(new EventTrigger2("HeaderManager", eventName, null));
            return true;
        }
        return false;
    }

    /**
     * Appends entries in list order and returns the same Menu it was given.
     */
    public final Menu populateMenu(final Context context, final Menu menu) {
        LandingUtils.checkParameterNotNull(context, "context");
        LandingUtils.checkParameterNotNull(menu, "menu");
        final List menuItems = this.menuItems;
        if (menuItems != null) {
            final Iterator iterator = menuItems.iterator();
            while (iterator.hasNext()) {
                final MenuItem menuItem = (MenuItem) iterator.next();
                final android.view.MenuItem item = menu.add(menuItem.getLabel());
                item.setTitle(menuItem.getLabel());
                final MenuItem.MenuDisplayType displayType = menuItem.getDisplayType();
                // 2 = SHOW_AS_ACTION_ALWAYS, 1 = SHOW_AS_ACTION_IF_ROOM, 4 = SHOW_AS_ACTION_WITH_TEXT
                int flags;
                if (displayType == null) {
                    flags = 4;
                }
                else {
                    // Example: a VISIBLE item reads 1 from the table and gets flags 2, and IF_FIT
                    // reads 2 and gets 1. A null type, any other constant, or a slot that stayed 0
                    // all get 4.
                    switch (MenuDisplayTypeMap.$SwitchMap$com$tortadex$delta_components$model$header$MenuItem$MenuDisplayType[displayType.ordinal()]) {
                        case 1: {
                            flags = 2;
                            break;
                        }
                        case 2: {
                            flags = 1;
                            break;
                        }
                        default: {
                            flags = 4;
                            break;
                        }
                    }
                }
                item.setShowAsActionFlags(flags);
                // The icon name is resolved at run time as a drawable resource of the app's own
                // package.
                if (menuItem.getIcon() != null) {
                    item.setIcon(context.getResources()
                            .getIdentifier(menuItem.getIcon(), "drawable", context.getPackageName()));
                }
                // Styled items render through a custom action view, so their click listener goes
                // on that view rather than on the menu item.
                if (menuItem.getStyle() != null) {
                    item.setActionView(R.layout.components_menu_item_action);
                    final View actionView = item.getActionView();
                    ImageView imageView = null;
                    TextView labelView;
                    if (actionView != null) {
                        labelView = (TextView) actionView.findViewById(R.id.components_menu_item_label);
                    }
                    else {
                        labelView = null;
                    }
                    if (actionView != null) {
                        imageView = (ImageView) actionView.findViewById(R.id.components_menu_item_image);
                    }
                    // The icon takes precedence over the label. When getIdentifier finds a
                    // drawable of that name (identifier above 0), the image view shows it;
                    // otherwise the label view is shown and filled with the plain label or through
                    // the label styleable.
                    final int identifier = context.getResources()
                            .getIdentifier(menuItem.getIcon(), "drawable", context.getPackageName());
                    if (identifier > 0) {
                        if (imageView != null) {
                            imageView.setImageResource(identifier);
                        }
                        if (imageView != null) {
                            ViewExtensions.show(imageView);
                        }
                    }
                    else {
                        if (labelView != null) {
                            ViewExtensions.show(labelView);
                        }
                        if (menuItem.getLabelStyleable() == null) {
                            if (labelView != null) {
                                labelView.setText(menuItem.getLabel());
                            }
                        }
                        else if (labelView != null) {
                            ViewStyler.applyTextStyle(labelView, menuItem.getLabelStyleable());
                        }
                    }
                    if (actionView != null) {
                        actionView.setOnClickListener(new MenuItemClickListener(this, menuItem));
                    }
                    // The background goes on the label view only, while the style's padding and
                    // margins are applied to both the label and the image view.
                    final MenuItemStyle style = menuItem.getStyle();
                    if (style != null) {
                        final ComponentBackground background = style.getBackground();
                        if (background != null && labelView != null) {
                            ViewStyler.applyBackground(labelView, background);
                        }
                        LandingUtils.checkNotNull(labelView);
                        ComponentLayoutUtils.applyPadding(labelView, style.getPadding());
                        ComponentLayoutUtils.applyMargins(labelView, style.getMargin());
                        LandingUtils.checkNotNull(imageView);
                        ComponentLayoutUtils.applyPadding(imageView, style.getPadding());
                        ComponentLayoutUtils.applyMargins(imageView, style.getMargin());
                    }
                }
                else {
                    // Plain items take the click through the menu item itself and get a title
                    // scaled to 1.2 times normal size across its whole length.
                    item.setOnMenuItemClickListener(new MenuItemClickListener(this, menuItem));
                    final SpannableString spannableString = new SpannableString(String.valueOf(item.getTitle()));
                    final int length = spannableString.length();
                    spannableString.setSpan(new RelativeSizeSpan(1.2f), 0, length, 33);
                    item.setTitle(spannableString);
                }
                // In this method only styled items get an action view, so a tag on a plain item is
                // not applied and the loop moves on.
                final String tag = menuItem.getTag();
                if (tag != null) {
                    final View actionView = item.getActionView();
                    if (actionView == null) {
                        continue;
                    }
                    actionView.setTag(tag);
                }
            }
        }
        return menu;
    }
}
