package com.quanerex.android.portable_widget.utils;

import androidx.recyclerview.widget.DiffUtil;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.portable_widget.dtos.Menu;
import com.quanerex.android.portable_widget.dtos.Properties;

import java.util.List;

/**
 * The menu role of the merged MenuDiffCallback (whose input-model role needs remedy's InputModel,
 * which is not in the build): menus are the same item when their properties' ids match.
 */
public final class MenuItemsDiffCallback extends DiffUtil.Callback {
    public final List oldList;
    public final List newList;

    public MenuItemsDiffCallback(List oldList, List newList) {
        LandingUtils.checkParameterNotNull(oldList, "oldList");
        LandingUtils.checkParameterNotNull(newList, "newList");
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return this.oldList.size();
    }

    @Override
    public int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Missing properties count as a null id, so two menus without properties are the same item.
        Properties oldProperties = ((Menu) this.oldList.get(oldItemPosition)).getProperties();
        Properties newProperties = ((Menu) this.newList.get(newItemPosition)).getProperties();
        return LandingUtils.equalsNullSafe(oldProperties != null ? oldProperties.getId() : null, newProperties != null ? newProperties.getId() : null);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = this.oldList.get(oldItemPosition);
        Object newItem = this.newList.get(newItemPosition);
        // An expandable menu whose new state is expanded (or unknown) is always treated as changed.
        if (LandingUtils.equalsNullSafe(((Menu) oldItem).getType(), "expandable") && LandingUtils.equalsNullSafe(((Menu) newItem).getType(), "expandable")) {
            Properties properties = ((Menu) newItem).getProperties();
            return !(properties != null ? properties.isExpanded() : true) && LandingUtils.equalsNullSafe(oldItem, newItem);
        }
        return LandingUtils.equalsNullSafe(oldItem, newItem);
    }
}
