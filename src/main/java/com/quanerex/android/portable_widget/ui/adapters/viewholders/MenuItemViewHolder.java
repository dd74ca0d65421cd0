package com.quanerex.android.portable_widget.ui.adapters.viewholders;

import androidx.viewbinding.ViewBinding;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.portable_widget.dtos.Menu;
import com.quanerex.android.portable_widget.models.PortableWidgetData;
import com.quanerex.android.portable_widget.ui.adapters.MenuAdapter;
import com.quanerex.android.portable_widget.widget.databinding.BadgeItemBinding;
import com.quanerex.android.portable_widget.widget.databinding.FrameBinding;
import com.quanerex.android.portable_widget.widget.databinding.ItemCardBinding;
import com.quanerex.android.portable_widget.widget.databinding.RootViewBinding;
import com.quanerex.android.portable_widget.widget.databinding.TextItemBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * This implementation of BaseMenuViewHolder is in charge of binding the items in [MenuList].
 *
 * @property binding The binding to used to bind the views in [MenuItem]
 * @property portableWidgetData Data for the main container
 * @property adapter Adapter passed to the expandable rows.
 * @property onActionClick Callback triggered when an element of the menu is clicked.
 * @property onResize Callback passed to the expandable rows.
 * @property isExpanded Expanded state passed to the expandable rows.
 * @property isCompact Flag passed to the detailed items and the expandable rows.
 * @property hasPadding Whether text items get extra padding.
 * @property onExpandableClick Callback triggered when an expandible row is clicked.
 * @property onError Callback triggered failed bind.
 */
public final class MenuItemViewHolder extends BaseMenuViewHolder {
    public final ViewBinding binding;
    public final PortableWidgetData portableWidgetData;
    public final MenuAdapter adapter;
    /**
     * onActionClick, onResize and isExpanded are mutable and are read only inside bind(), so
     * changes take effect on the next bind.
     */
    public Function2 onActionClick;
    public Function2 onResize;
    public boolean isExpanded;
    public final boolean isCompact;
    public final boolean hasPadding;
    public final Function2 onExpandableClick;
    public final Function1 onError;

    public MenuItemViewHolder(final ViewBinding binding, final PortableWidgetData portableWidgetData, final MenuAdapter adapter, final Function2 onActionClick, final Function2 onResize, final boolean isExpanded, final boolean isCompact, final boolean hasPadding, final Function2 onExpandableClick, final Function1 onError) {
        super(binding);
        // adapter is not checked and may be null; it is only forwarded to the expandable row.
        LandingUtils.checkParameterNotNull(portableWidgetData, "portableWidgetData");
        LandingUtils.checkParameterNotNull(onActionClick, "onActionClick");
        LandingUtils.checkParameterNotNull(onResize, "onResize");
        LandingUtils.checkParameterNotNull(onExpandableClick, "onExpandableClick");
        LandingUtils.checkParameterNotNull(onError, "onError");
        this.binding = binding;
        this.portableWidgetData = portableWidgetData;
        this.adapter = adapter;
        this.onActionClick = onActionClick;
        this.onResize = onResize;
        this.isExpanded = isExpanded;
        this.isCompact = isCompact;
        this.hasPadding = hasPadding;
        this.onExpandableClick = onExpandableClick;
        this.onError = onError;
    }

    /**
     * Method in charge of bind the view of each [MenuItem]
     *
     * @param menuItem Object representing an element in [MenuItem]
     */
    @Override
    public final void bind(final Menu menuItem) {
        // This check sits outside the try, so a null menuItem throws instead of reaching onError.
        LandingUtils.checkParameterNotNull(menuItem, "menuItem");
        // Any exception from a delegate goes to onError and is not rethrown, so one bad item does
        // not stop the list from binding.
        try {
            // The concrete binding type decides the delegate. A type not listed here leaves the
            // views unchanged. A new delegate is built on every bind, around the same root view.
            ViewBinding itemBinding = this.binding;
            if (itemBinding instanceof RootViewBinding) {
                // A RootViewBinding delegate returns without touching the view.
                new ItemVisibilityViewHolder((RootViewBinding) itemBinding).bind(menuItem);
            } else if (itemBinding instanceof BadgeItemBinding) {
                // Badge items get isCompact in the delegate's padding slot. Text items below get
                // hasPadding instead.
                new DetailedMenuItemViewHolder((BadgeItemBinding) itemBinding, this.isCompact, this.onActionClick).bind(menuItem);
            } else if (itemBinding instanceof FrameBinding) {
                new ItemVisibilityViewHolder((FrameBinding) itemBinding).bind(menuItem);
            } else if (itemBinding instanceof ItemCardBinding) {
                new PortableWidgetExpandableRowViewHolder((ItemCardBinding) itemBinding, this.isCompact, this.isExpanded, this.onResize, this.adapter, this.portableWidgetData, this.onActionClick, this.onExpandableClick).bind(menuItem);
            } else if (itemBinding instanceof TextItemBinding) {
                new DetailedMenuItemViewHolder((TextItemBinding) itemBinding, this.hasPadding, this.onActionClick).bind(menuItem);
            }
        } catch (Exception exception) {
            this.onError.invoke(exception);
        }
    }
}
