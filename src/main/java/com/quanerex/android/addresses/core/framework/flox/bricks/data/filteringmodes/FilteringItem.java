/*
 * Immutable value that pairs an item with its text and a float score. Equality, hashing and the
 * string form are all built from these three fields.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.data.filteringmodes;

import androidx.camera.core.processing.i;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class FilteringItem {

    public final Object item;
    public final String text;
    public final float score;

    public FilteringItem(Object item, String text, float score) {
        this.item = item;
        this.text = text;
        this.score = score;
    }

    @Override
    public final int hashCode() {
        Object obj = this.item;
        int itemHash = 0;
        if (obj != null) {
            itemHash = obj.hashCode();
        }
        // A null item adds 0 to the hash. The score is added by its raw bits, which matches equals
        // comparing it with Float.compare.
        return Float.floatToIntBits(this.score) + i.c(this.text, itemHash * 31, 31);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilteringItem)) {
            return false;
        }
        FilteringItem filteringItem = (FilteringItem) obj;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, so items that
        // are equal always hash alike.
        return LandingUtils.equalsNullSafe(this.item, filteringItem.item) && LandingUtils.equalsNullSafe(this.text, filteringItem.text) && Float.compare(this.score, filteringItem.score) == 0;
    }

    @Override
    public String toString() {
        Object obj = this.item;
        String str = this.text;
        float f = this.score;
        return "FilteringItem(item=" + obj + ", text=" + str + ", score=" + f + ")";
    }
}
