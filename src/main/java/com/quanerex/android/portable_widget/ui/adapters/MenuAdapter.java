/*
 * Shows a list of widget menu entries in a RecyclerView and picks a layout for each entry from its
 * type string. getItemViewType maps "simple", "divider", "expandable" and "label" to codes 1 to 4,
 * and anything else to 0. For codes 1 to 4, onCreateViewHolder builds that layout, requires each
 * listed child view to be non-null, wraps them in a binding and passes it, with the adapter's
 * shared data, callbacks and flags, to a MenuItemViewHolder. onBindViewHolder then has the holder
 * fill itself from the entry at that position. updateMenu swaps the list and uses DiffUtil so only
 * changed rows are redrawn.
 */
package com.quanerex.android.portable_widget.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bugsnag.android.d;
import com.facebook.imagepipeline.nativecode.b;
import com.tortadex.driver.R;
import com.quanerex.android.andesui.badge.AndesBadgeIconPill;
import com.quanerex.android.andesui.badge.AndesBadgePill;
import com.quanerex.android.andesui.textview.AndesTextView;
import com.quanerex.android.andesui.thumbnail.AndesThumbnail;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.portable_widget.dtos.ActionConstants;
import com.quanerex.android.portable_widget.dtos.Menu;
import com.quanerex.android.portable_widget.models.PortableWidgetData;
import com.quanerex.android.portable_widget.ui.adapters.viewholders.BaseMenuViewHolder;
import com.quanerex.android.portable_widget.ui.adapters.viewholders.MenuItemViewHolder;
import com.quanerex.android.portable_widget.ui.views.LockableNestedScrollView;
import com.quanerex.android.portable_widget.utils.MenuItemsDiffCallback;
import com.quanerex.android.portable_widget.widget.databinding.BadgeItemBinding;
import com.quanerex.android.portable_widget.widget.databinding.FrameBinding;
import com.quanerex.android.portable_widget.widget.databinding.ItemCardBinding;
import com.quanerex.android.portable_widget.widget.databinding.RootViewBinding;
import com.quanerex.android.portable_widget.widget.databinding.TextItemBinding;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MenuAdapter extends RecyclerView.Adapter {

    /**
     * Current entries; every element must be a Menu, because the raw list is cast on each read.
     * updateMenu replaces it and tells the RecyclerView what changed.
     */
    public List menuItems;
    public final PortableWidgetData widgetData;
    /**
     * Passed unchanged to every view holder created here; the constructor does not check it for
     * null.
     */
    public final MenuAdapter parentAdapter;
    /**
     * The callbacks are handed as they are to each holder when it is created, so reassigning
     * onSwitchClick, onItemClick or onExpandableClick later reaches only holders created
     * afterwards.
     */
    public Function2 onSwitchClick;
    public Function2 onItemClick;

    /**
     * expanded, interactive and collapsed are copied into each holder at creation, so changing
     * expanded afterwards does not reach rows that already exist.
     */
    public boolean expanded;
    public final boolean interactive;
    /**
     * Always false, since the constructor sets it and it is final.
     */
    public final boolean collapsed;
    public Function2 onExpandableClick;
    public final Function1 onItemSelected;

    /**
     * Only menu and onExpandableClick are checked for null. widgetData, parentAdapter, the other
     * callbacks and onItemSelected are stored as given.
     */
    public MenuAdapter(final List menu, final PortableWidgetData widgetData, final MenuAdapter parentAdapter,
                       final Function2 onSwitchClick, final Function2 onItemClick, final boolean expanded,
                       final boolean interactive, Function2 onExpandableClick, Function1 onItemSelected) {
        LandingUtils.checkParameterNotNull(menu, "menu");
        LandingUtils.checkParameterNotNull(onExpandableClick, "onExpandableClick");

        this.menuItems = menu;
        this.widgetData = widgetData;
        this.parentAdapter = parentAdapter;
        this.onSwitchClick = onSwitchClick;
        this.onItemClick = onItemClick;
        this.expanded = expanded;
        this.interactive = interactive;
        this.collapsed = false;
        this.onExpandableClick = onExpandableClick;
        this.onItemSelected = onItemSelected;
    }

    /**
     * The diff is computed against the old list before the field is replaced, and the updates are
     * sent only after menuItems holds the new list, since the RecyclerView reads counts and items
     * through this adapter while it applies them. calculateDiff runs on the calling thread, so a
     * long list costs time there.
     */
    public final void updateMenu(final List newMenu) {
        LandingUtils.checkParameterNotNull(newMenu, "newMenu");
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new MenuItemsDiffCallback(this.menuItems, newMenu));
        this.menuItems = newMenu;
        diff.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemViewType(int position) {
        // An entry is classified only by its type string; for example, "divider" gives 2, while a
        // null type or an unlisted one such as "banner" gives 0 and gets the empty layout.
        String type = ((Menu) this.menuItems.get(position)).getType();
        int typeCode = ActionConstants.TYPE_CODE;
        if (LandingUtils.equalsNullSafe(type, "simple")) {
            return 1;
        }
        if (LandingUtils.equalsNullSafe(type, "divider")) {
            return 2;
        }
        if (LandingUtils.equalsNullSafe(type, "expandable")) {
            return 3;
        }
        if (LandingUtils.equalsNullSafe(type, "label")) {
            return 4;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder passed in must be a BaseMenuViewHolder because of this cast. The cast runs
        // before the null check, and bind fills the row from the entry at this position.
        BaseMenuViewHolder baseMenuViewHolder = (BaseMenuViewHolder) holder;
        LandingUtils.checkParameterNotNull(baseMenuViewHolder, "holder");
        baseMenuViewHolder.bind((Menu) this.menuItems.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewBinding viewBinding;
        LandingUtils.checkParameterNotNull(parent, "parent");
        // Code 1 needs nine child views. Before each lookup, thumbnail is set to the id being
        // checked, so a missing view stops the chain with its id still held there.
        if (viewType == 1) {
            View simple = d.d(parent, R.layout.portable_widget_simple_item, parent, false);
            int thumbnail = R.id.portable_widgetConstraintlayoutItemEnd;
            ConstraintLayout endsWith = (ConstraintLayout) b.p(simple, R.id.portable_widgetConstraintlayoutItemEnd);
            if (endsWith != null) {
                thumbnail = R.id.portableWidgetLayoutMenuItem;
                ConstraintLayout layoutConstraintlayoutItem = (ConstraintLayout) b.p(simple, R.id.portableWidgetLayoutMenuItem);
                if (layoutConstraintlayoutItem != null) {
                    thumbnail = R.id.portableWidgetMenuItemBadgeEnd;
                    AndesBadgePill andesBadgePill = (AndesBadgePill) b.p(simple, R.id.portableWidgetMenuItemBadgeEnd);
                    if (andesBadgePill != null) {
                        thumbnail = R.id.portableWidgetMenuItemImageBadge;
                        AndesBadgeIconPill andesBadgeIconPill = (AndesBadgeIconPill) b.p(simple, R.id.portableWidgetMenuItemImageBadge);
                        if (andesBadgeIconPill != null) {
                            thumbnail = R.id.portableWidgetMenuItemImageEnd;
                            ImageView thumbnailEnd = (ImageView) b.p(simple, R.id.portableWidgetMenuItemImageEnd);
                            if (thumbnailEnd != null) {
                                thumbnail = R.id.portableWidgetMenuItemSubTitle;
                                AndesTextView portableWidgetMenuItemSubTitle = (AndesTextView) b.p(simple, R.id.portableWidgetMenuItemSubTitle);
                                if (portableWidgetMenuItemSubTitle != null) {
                                    thumbnail = R.id.portableWidgetMenuItemThumbnailImage;
                                    AndesThumbnail thumbnailImage = (AndesThumbnail) b.p(simple, R.id.portableWidgetMenuItemThumbnailImage);
                                    if (thumbnailImage != null) {
                                        thumbnail = R.id.portableWidgetMenuItemTitle;
                                        AndesTextView portableWidgetMenuItemTitle = (AndesTextView) b.p(simple, R.id.portableWidgetMenuItemTitle);
                                        if (portableWidgetMenuItemTitle != null) {
                                            thumbnail = R.id.portableWidgetSideLabel;
                                            AndesTextView andesTextView = (AndesTextView) b.p(simple, R.id.portableWidgetSideLabel);
                                            if (andesTextView != null) {
                                                // The layout's root must be a ConstraintLayout, or
                                                // this cast throws ClassCastException.
                                                ConstraintLayout constraintLayout = (ConstraintLayout) simple;

                                                viewBinding = new BadgeItemBinding(constraintLayout, endsWith, layoutConstraintlayoutItem, andesBadgePill, andesBadgeIconPill, thumbnailEnd, portableWidgetMenuItemSubTitle, thumbnailImage, portableWidgetMenuItemTitle, andesTextView);
                                                return new MenuItemViewHolder(viewBinding, this.widgetData, this.parentAdapter, this.onSwitchClick, this.onItemClick, this.expanded, this.interactive, this.collapsed, this.onExpandableClick, onItemSelected);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a required child was null. The message names the id last stored in
            // thumbnail; for example, if the title view is absent, the checks stop there and
            // portableWidgetMenuItemTitle is reported.
            throw new NullPointerException("Missing required view with ID: " + simple.getResources().getResourceName(thumbnail));
        } else if (viewType == 2) {
            // Code 2: the root must be a FrameLayout, and the child with id
            // portable_widget_divider_item must be non-null, yet the binding keeps only the root.
            View divider = d.d(parent, R.layout.portable_widget_divider_item, parent, false);
            FrameLayout frameLayout = (FrameLayout) divider;
            if (b.p(divider, R.id.portable_widget_divider_item) != null) {
                viewBinding = new FrameBinding(frameLayout);
                return new MenuItemViewHolder(viewBinding, this.widgetData, this.parentAdapter, this.onSwitchClick, this.onItemClick, this.expanded, this.interactive, this.collapsed, this.onExpandableClick, onItemSelected);
            }
            throw new NullPointerException("Missing required view with ID: " + divider.getResources().getResourceName(R.id.portable_widget_divider_item));
        } else if (viewType == 3) {
            // Code 3 needs eleven child views, including a RecyclerView and a
            // LockableNestedScrollView. endsWithEnd tracks the id being checked in the same way as
            // in the simple branch, so the exception names the first one that is missing.
            View expandableItem = d.d(parent, R.layout.portable_widget_expandable_item, parent, false);
            int endsWithEnd = R.id.portable_widgetConstraintlayoutItemEnd;
            ConstraintLayout endsWith2 = (ConstraintLayout) b.p(expandableItem, R.id.portable_widgetConstraintlayoutItemEnd);
            if (endsWith2 != null) {
                endsWithEnd = R.id.portableWidgetIMenuItemSubMenu;
                RecyclerView recyclerView = (RecyclerView) b.p(expandableItem, R.id.portableWidgetIMenuItemSubMenu);
                if (recyclerView != null) {
                    endsWithEnd = R.id.portableWidgetLayoutMenuItem;
                    ConstraintLayout endsWithEnd2 = (ConstraintLayout) b.p(expandableItem, R.id.portableWidgetLayoutMenuItem);
                    if (endsWithEnd2 != null) {
                        ConstraintLayout constraintLayout2 = (ConstraintLayout) expandableItem;
                        endsWithEnd = R.id.portableWidgetMenuItemBadgeEnd;
                        AndesBadgePill endBadgePill = (AndesBadgePill) b.p(expandableItem, R.id.portableWidgetMenuItemBadgeEnd);
                        if (endBadgePill != null) {
                            endsWithEnd = R.id.portableWidgetMenuItemImageBadge;
                            AndesBadgeIconPill portableWidgetMenuItemImageBadge = (AndesBadgeIconPill) b.p(expandableItem, R.id.portableWidgetMenuItemImageBadge);
                            if (portableWidgetMenuItemImageBadge != null) {
                                endsWithEnd = R.id.portableWidgetMenuItemImageEnd;
                                ImageView portableWidgetMenuItemImageEnd = (ImageView) b.p(expandableItem, R.id.portableWidgetMenuItemImageEnd);
                                if (portableWidgetMenuItemImageEnd != null) {
                                    endsWithEnd = R.id.portableWidgetMenuItemSubMenuLayout;
                                    LockableNestedScrollView submenuLayoutItem = (LockableNestedScrollView) b.p(expandableItem, R.id.portableWidgetMenuItemSubMenuLayout);
                                    if (submenuLayoutItem != null) {
                                        endsWithEnd = R.id.portableWidgetMenuItemSubTitle;
                                        AndesTextView endsWith3 = (AndesTextView) b.p(expandableItem, R.id.portableWidgetMenuItemSubTitle);
                                        if (endsWith3 != null) {
                                            endsWithEnd = R.id.portableWidgetMenuItemThumbnailImage;
                                            AndesThumbnail portableWidgetMenuItemThumbnailImage = (AndesThumbnail) b.p(expandableItem, R.id.portableWidgetMenuItemThumbnailImage);
                                            if (portableWidgetMenuItemThumbnailImage != null) {
                                                endsWithEnd = R.id.portableWidgetMenuItemTitle;
                                                AndesTextView portableWidgetMenuItemTitle2 = (AndesTextView) b.p(expandableItem, R.id.portableWidgetMenuItemTitle);
                                                if (portableWidgetMenuItemTitle2 != null) {
                                                    endsWithEnd = R.id.portableWidgetSideLabel;
                                                    AndesTextView andesTextViewSecond = (AndesTextView) b.p(expandableItem, R.id.portableWidgetSideLabel);
                                                    if (andesTextViewSecond != null) {
                                                        // The root ConstraintLayout is passed twice, as the
                                                        // binding's root and again as its fifth argument.
                                                        viewBinding = new ItemCardBinding(constraintLayout2, endsWith2, recyclerView, endsWithEnd2, constraintLayout2, endBadgePill, portableWidgetMenuItemImageBadge, portableWidgetMenuItemImageEnd, submenuLayoutItem, portableWidgetMenuItemTitle2, portableWidgetMenuItemThumbnailImage, endsWith3, andesTextViewSecond);
                                                        return new MenuItemViewHolder(viewBinding, this.widgetData, this.parentAdapter, this.onSwitchClick, this.onItemClick, this.expanded, this.interactive, this.collapsed, this.onExpandableClick, onItemSelected);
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
            }
            throw new NullPointerException("Missing required view with ID: " + expandableItem.getResources().getResourceName(endsWithEnd));
        } else if (viewType == 4) {
            // Code 4 requires only the text view; the root ConstraintLayout fills both of the
            // binding's first two slots.
            View textItem = d.d(parent, R.layout.portable_widget_label_item, parent, false);
            ConstraintLayout constraintLayout3 = (ConstraintLayout) textItem;
            int endsWithTexEnd = R.id.portableWidgetMenuItemText;
            AndesTextView textView = (AndesTextView) b.p(textItem, R.id.portableWidgetMenuItemText);
            if (textView != null) {
                viewBinding = new TextItemBinding(constraintLayout3, constraintLayout3, textView);
                return new MenuItemViewHolder(viewBinding, this.widgetData, this.parentAdapter, this.onSwitchClick, this.onItemClick, this.expanded, this.interactive, this.collapsed, this.onExpandableClick, onItemSelected);
            }
            throw new NullPointerException("Missing required view with ID: " + textItem.getResources().getResourceName(endsWithTexEnd));
        } else {
            // Every other code, 0 included, uses a plain inflate with no required children, so an
            // entry of unknown type shows as an empty row instead of failing.
            View emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.portable_widget_empty_item, parent, false);
            Objects.requireNonNull(emptyView, "rootView");
            viewBinding = new RootViewBinding(emptyView);
            return new MenuItemViewHolder(viewBinding, this.widgetData, this.parentAdapter, this.onSwitchClick, this.onItemClick, this.expanded, this.interactive, this.collapsed, this.onExpandableClick, onItemSelected);
        }
    }

    @Override
    public int getItemCount() {
        // Counts whatever list menuItems holds right now, which updateMenu keeps in step with the
        // DiffUtil notifications.
        return this.menuItems.size();
    }
}
