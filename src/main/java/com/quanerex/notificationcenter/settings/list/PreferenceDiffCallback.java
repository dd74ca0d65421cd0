/*
 * Tells RecyclerView's DiffUtil how two lists of preference rows differ, given the list shown
 * before and the list replacing it. Both lists hold PreferenceItem elements. The identity check
 * and the content check both come down to comparing the items' categories, which Category.equals
 * matches by name alone.
 */
package com.quanerex.notificationcenter.settings.list;

import androidx.recyclerview.widget.DiffUtil;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.notificationcenter.settings.model.PreferenceItem;
import com.quanerex.notificationcenter.settings.model.Preferences;

import java.util.ArrayList;

public final class PreferenceDiffCallback extends DiffUtil.Callback {

    /**
     * Previous rows; elements are cast to PreferenceItem, so any other element type fails with
     * ClassCastException.
     */
    public ArrayList oldSections;

    public ArrayList newSections;

    public PreferenceDiffCallback(ArrayList oldSections, ArrayList newSections) {
        super();
        LandingUtils.checkParameterNotNull(oldSections, "oldSections");
        this.oldSections = oldSections;
        this.newSections = newSections;
    }

    /**
     * Two rows count as the same item when their categories have equal names, or when both
     * categories are null. One null category gives false, and any exception during the comparison
     * is swallowed and also gives false.
     */
    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Object toStart = this.oldSections.get(oldItemPosition);
        LandingUtils.checkNotNullValue(toStart, "oldSections[oldItemPosition]");
        PreferenceItem preferenceItem = (PreferenceItem) toStart;
        Object toEnd = this.newSections.get(newItemPosition);
        LandingUtils.checkNotNullValue(toEnd, "newSections[newItemPosition]");
        PreferenceItem newItem = (PreferenceItem) toEnd;
        boolean equals = false;

        try {
            Preferences.Category oldIdentifier = preferenceItem.getCategory();
            Preferences.Category newIdentifier = newItem.getCategory();
            if (oldIdentifier != null && newIdentifier != null) {
                equals = LandingUtils.equalsNullSafe(oldIdentifier, newIdentifier);
            } else if (oldIdentifier == newIdentifier) {
                equals = true;
            }
        } catch (Exception ignored) {}

        return equals;
    }

    /**
     * Compares the same category names as areItemsTheSame, so a changed preference value alone
     * does not mark the row as changed. Unlike the identity check, this one requires the old row's
     * category to be non-null.
     */
    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Object toStart = this.oldSections.get(oldItemPosition);
        LandingUtils.checkNotNullValue(toStart, "oldSections[oldItemPosition]");
        PreferenceItem s1 = (PreferenceItem) toStart;
        Object toEnd = this.newSections.get(newItemPosition);
        LandingUtils.checkNotNullValue(toEnd, "newSections[newItemPosition]");
        PreferenceItem s2 = (PreferenceItem) toEnd;
        Preferences.Category s1Identifier = s1.getCategory();
        LandingUtils.checkNotNull(s1Identifier);
        return LandingUtils.equalsNullSafe(s1Identifier, s2.getCategory());
    }

    @Override
    public final int getOldListSize() {
        return this.oldSections.size();
    }

    @Override
    public final int getNewListSize() {
        return this.newSections.size();
    }
}
