/*
 * Describes the close navigation choice for a toolbar. It mirrors the back variant, but asks
 * ToolbarIcons for the CLOSE drawable and gives ToolbarClickListener the integer 1. The
 * constructor fixes every field, the getters expose icon, listener and action to the toolbar, and
 * equals, hashCode and toString use all five fields.
 */
package com.quanerex.android.uicomponents.toolbar;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.quanerex.android.uicomponents.toolbar.util.ToolbarIcons;
import com.quanerex.android.uicomponents.toolbar.listener.ToolbarClickListener;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CloseNavigationAction extends com.quanerex.android.uicomponents.toolbar.NavigationAction {

    public final int iconColor;

    public final Activity activity;

    @Nullable
    public final Drawable navigationIcon;

    /**
     * This variant marks the listener NotNull, unlike the back and drawer ones, and hashCode
     * relies on that by calling it without a null check.
     */
    @NotNull
    public final View.OnClickListener navigationListener;

    @NotNull
    public final com.quanerex.android.uicomponents.toolbar.ToolbarConfiguration.Action action;

    public CloseNavigationAction(int iconColor, Activity activity) {
        this.iconColor = iconColor;
        this.activity = activity;
        // The drawable is fetched once with the given color and the CLOSE constant, matching the
        // action field set just after.
        this.navigationIcon = ToolbarIcons.getActionDrawable(activity, iconColor, ToolbarConfiguration.Action.CLOSE);
        // The integer 1 sets this listener apart from the back (0) and drawer (2) variants, which
        // otherwise build it the same way.
        this.navigationListener = new ToolbarClickListener(activity, 1);
        this.action = ToolbarConfiguration.Action.CLOSE;
    }

    @Nullable
    @Override
    public Drawable getNavigationIcon() {
        return this.navigationIcon;
    }

    @NotNull
    @Override
    public View.OnClickListener getNavigationListener() {
        return this.navigationListener;
    }

    @NotNull
    @Override
    public ToolbarConfiguration.Action getNavigationAction() {
        return this.action;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;

        if (!(other instanceof CloseNavigationAction)) return false;

        CloseNavigationAction otherThis = (CloseNavigationAction)other;

        if (this.iconColor != otherThis.iconColor) return false;

        if (!Objects.equals(this.activity, otherThis.activity)) return false;

        if (!Objects.equals(this.navigationIcon, otherThis.navigationIcon)) return false;

        if (!Objects.equals(this.navigationListener, otherThis.navigationListener)) return false;

        // Enum constants are singletons, so == is enough for the action.
        return this.action == otherThis.action;
    }

    @Override
    public int hashCode() {
        // Follows the 31-multiplier scheme over the fields in equals order, and only the icon is
        // null-guarded. For example, iconColor 2 gives 2*31 + activity hash before the icon,
        // listener and action are folded in.
        int result = this.iconColor;
        result = 31 * result + this.activity.hashCode();
        result = 31 * result + (this.navigationIcon == null? 0: this.navigationIcon.hashCode());
        result = 31 * result + this.navigationListener.hashCode();
        result = 31 * result + this.action.hashCode();
        return result;
    }

    @NotNull
    @Override
    public String toString() {
        return "CloseNavigationAction(iconColor=" + this.iconColor
                + ", activity=" + this.activity
                + ", navigationIcon=" + this.navigationIcon
                + ", navigationListener=" + this.navigationListener
                + ", action=" + this.action + ')';
    }
}
