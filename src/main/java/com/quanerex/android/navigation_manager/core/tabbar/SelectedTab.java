/*
 * Immutable value model for a chosen tab, holding its position, deeplink and title, with
 * value-based equality, a hash code and a readable text form.
 */
package com.quanerex.android.navigation_manager.core.tabbar;

import androidx.camera.core.processing.i;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

@Model
public final class SelectedTab {
    private final String deeplink;
    private final String title;
    private final int position;

    public SelectedTab(int position, String deeplink, String title) {
        // Deeplink and title are rejected when null here, so the fields built by this constructor
        // are never null.
        LandingUtils.checkParameterNotNull(deeplink, "deeplink");
        LandingUtils.checkParameterNotNull(title, "title");
        this.position = position;
        this.deeplink = deeplink;
        this.title = title;
    }

    @Override
    public final int hashCode() {
        // All three fields that equals compares are passed into the hash.
        return this.title.hashCode() + i.c(this.deeplink, this.position * 31, 31);
    }

    @Override
    public String toString() {
        int position = this.position;
        String deeplink = this.deeplink;
        String title = this.title;
        // The title and the closing parenthesis are handed to a helper that finishes the text.
        return CameraOptionsHelper.appendStrings(new StringBuilder().append("SelectedTab(position=").append(position).append(", deeplink=").append(deeplink).append(", title="), title, ")");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectedTab)) {
            return false;
        }
        SelectedTab selectedTab = (SelectedTab) obj;
        // Two tabs are equal only when position, deeplink and title all match.
        if (this.position != selectedTab.position || !LandingUtils.equalsNullSafe(this.deeplink, selectedTab.deeplink) || !LandingUtils.equalsNullSafe(this.title, selectedTab.title)) {
            return false;
        }
        return true;
    }
}
