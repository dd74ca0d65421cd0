/*
 * Feeds dropdown entries into an AndesList for one of two host layouts, picked by switching_field:
 * nonzero means AndesDropdownStandalone and zero means AndesDropDownForm. bind and getDataSetSize
 * both read the host's filteredItems, so the list shows only filtered entries. onItemClick maps a
 * clicked filtered position back to its index in the host's full items list before selecting it.
 * It then refreshes the list, notifies the host's delegate and calls c on the configuration's
 * menuType, and the form host also clears its searchbox.
 */
package com.quanerex.android.andesui.dropdown;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.appevents.l;
import com.quanerex.android.andesui.dropdown.factory.DropdownConfiguration;
import com.quanerex.android.andesui.list.AndesList;
import com.quanerex.android.andesui.list.AndesListItem;
import com.quanerex.android.andesui.list.AndesListThumbnailItem;
import com.quanerex.android.andesui.list.size.AndesListViewItemSize;
import com.quanerex.android.andesui.list.utils.AndesListDelegate;
import com.quanerex.android.andesui.searchbox.AndesSearchbox;
import com.quanerex.android.andesui.thumbnail.type.AndesThumbnailType;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Objects;

public final class DropdownListAdapter implements AndesListDelegate {
    public final DropdownConfiguration configuration;
    public final ConstraintLayout layout;
    /**
     * Nonzero casts layout to AndesDropdownStandalone and zero to AndesDropDownForm; a layout of
     * the other type fails with ClassCastException.
     */
    public final int switching_field;

    public DropdownListAdapter(ConstraintLayout constraintLayout, DropdownConfiguration configuration, int i) {
        this.switching_field = i;
        this.layout = constraintLayout;
        this.configuration = configuration;
    }

    /**
     * Builds a fresh thumbnail item on each call from the filtered entry at position i, copying
     * its label, selected flag and icon, and uses the list's current size with the ICON thumbnail
     * type.
     */
    @Override
    public final AndesListItem bind(AndesList andesList, View view, int i) {
        AndesListItem item;
        Drawable drawable;
        int kind = this.switching_field;
        if (kind != 0) {
            DropdownItem dropdownItem = (DropdownItem) ((AndesDropdownStandalone) this.layout).filteredItems.get(i);
            AndesDropdownStandalone andesDropdownStandalone = (AndesDropdownStandalone) this.layout;
            Context context = andesDropdownStandalone.getContext();
            String label = dropdownItem.label;
            AndesListViewItemSize size = andesList.getSize();
            drawable = dropdownItem.icon;
            boolean selected = dropdownItem.selected;
            AndesThumbnailType andesThumbnailType = AndesThumbnailType.ICON;
            LandingUtils.checkNotNullExpressionValue(context, "context");
            item = new AndesListThumbnailItem(context, label, selected, size, drawable, andesThumbnailType);
        } else {
            DropdownItem dropdownItem2 = (DropdownItem) ((AndesDropDownForm) this.layout).filteredItems.get(i);
            AndesDropDownForm andesDropDownForm = (AndesDropDownForm) this.layout;
            Context context2 = andesDropDownForm.getContext();
            String label2 = dropdownItem2.label;
            AndesListViewItemSize size2 = andesList.getSize();
            drawable = dropdownItem2.icon;
            boolean selected2 = dropdownItem2.selected;
            AndesThumbnailType andesThumbnailType = AndesThumbnailType.ICON;
            LandingUtils.checkNotNullExpressionValue(context2, "context");
            item = new AndesListThumbnailItem(context2, label2, selected2, size2, drawable, andesThumbnailType);
        }
        return item;
    }

    /**
     * Counts the filtered entries rather than the full items, matching the positions bind
     * receives.
     */
    @Override
    public final int getDataSetSize(AndesList andesList) {
        int kind = this.switching_field;
        if (kind != 0) {
            LandingUtils.checkParameterNotNull(andesList, "andesList");
            return ((AndesDropdownStandalone) this.layout).filteredItems.size();
        }
        LandingUtils.checkParameterNotNull(andesList, "andesList");
        return ((AndesDropDownForm) this.layout).filteredItems.size();
    }

    @Override
    public final void onItemClick(AndesList andesList, int i) {
        int kind = this.switching_field;
        // A click is ignored when the full items list is empty or i falls outside 0 to
        // items.size() - 1.
        boolean inRange = false;
        if (kind != 0) {
            if (!((AndesDropdownStandalone) this.layout).items.isEmpty()) {
                if (i >= 0 && i < ((AndesDropdownStandalone) this.layout).items.size()) {
                    inRange = true;
                }
                if (inRange) {
                    AndesDropdownStandalone andesDropdownStandalone = (AndesDropdownStandalone) this.layout;
                    // Translates the filtered position to the full list: with items [A, B, C] and
                    // a filter leaving [B], a click at 0 finds B at index 1 and selects 1.
                    // DropdownItem does not override equals, so indexOf matches the same object.
                    int indexOf = andesDropdownStandalone.items.indexOf(andesDropdownStandalone.filteredItems.get(i));
                    ((AndesDropdownStandalone) this.layout).selectItem(indexOf);
                    // Refreshes after selectItem and before the delegate callback, so rows are
                    // rebuilt through bind from the host's current state.
                    andesList.refresh();
                    ((AndesDropdownStandalone) this.layout).getDelegate().onItemSelected(this, indexOf);
                    ((l) this.configuration.menuType).c();
                    Objects.requireNonNull((AndesDropdownStandalone) this.layout);
                }
            }
        } else if (!((AndesDropDownForm) this.layout).items.isEmpty()) {
            if (i >= 0 && i < ((AndesDropDownForm) this.layout).items.size()) {
                inRange = true;
            }
            if (inRange) {
                AndesDropDownForm andesDropDownForm = (AndesDropDownForm) this.layout;
                int indexOf2 = andesDropDownForm.items.indexOf(andesDropDownForm.filteredItems.get(i));
                ((AndesDropDownForm) this.layout).selectItem(indexOf2);
                andesList.refresh();
                ((AndesDropDownForm) this.layout).getDelegate().onItemSelected(this, indexOf2);
                ((l) this.configuration.menuType).c();
                // Only the form branch clears its searchbox after a selection, and only when one
                // exists.
                AndesSearchbox andesSearchbox = ((AndesDropDownForm) this.layout).searchbox;
                if (andesSearchbox != null) {
                    andesSearchbox.clear();
                }
            }
        }
    }
}
