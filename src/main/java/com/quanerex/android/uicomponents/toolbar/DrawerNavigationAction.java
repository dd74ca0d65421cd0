/*
 * Describes the drawer navigation choice for a toolbar. It is built from an icon color and an
 * activity, loads the DRAWER drawable through ToolbarIcons and creates a ToolbarClickListener with
 * the integer 2. The three getters pass these to whatever toolbar consumes a NavigationAction. The
 * final fields feed equals, hashCode and toString.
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

public final class DrawerNavigationAction extends com.quanerex.android.uicomponents.toolbar.NavigationAction {

    public final int iconColor;

    public final Activity activity;

    @Nullable
    public final Drawable navigationIcon;

    @Nullable
    public final View.OnClickListener navigationListener;

    @NotNull
    public final com.quanerex.android.uicomponents.toolbar.ToolbarConfiguration.Action action;

    public DrawerNavigationAction(int iconColor, Activity activity) {
        this.iconColor = iconColor;
        this.activity = activity;
        // Resolved eagerly with the DRAWER constant, the same one stored in action, so icon and
        // tag stay consistent for the object's lifetime.
        this.navigationIcon = ToolbarIcons.getActionDrawable(activity, iconColor, ToolbarConfiguration.Action.DRAWER);
        // Only this integer, 2, separates the drawer listener from the back (0) and close (1)
        // ones.
        this.navigationListener = new ToolbarClickListener(activity, 2);
        this.action = ToolbarConfiguration.Action.DRAWER;
    }

    @Nullable
    @Override
    public Drawable getNavigationIcon() {
        return this.navigationIcon;
    }

    @Nullable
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

        if (!(other instanceof DrawerNavigationAction)) return false;

        DrawerNavigationAction otherThis = (DrawerNavigationAction)other;

        if (this.iconColor != otherThis.iconColor) return false;

        if (!Objects.equals(this.activity, otherThis.activity)) return false;

        if (!Objects.equals(this.navigationIcon, otherThis.navigationIcon)) return false;

        // Listener equality depends on the listener's own equals, since each instance creates a
        // fresh one.
        if (!Objects.equals(this.navigationListener, otherThis.navigationListener)) return false;

        return this.action == otherThis.action;
    }

    @Override
    public int hashCode() {
        // Combines the fields with the 31-multiplier step in equals order; a null icon or listener
        // contributes 0. With iconColor 1, for instance, the second step gives 31 + activity hash.
        int result = this.iconColor;
        result = 31 * result + this.activity.hashCode();
        result = 31 * result + (this.navigationIcon == null? 0: this.navigationIcon.hashCode());
        result = 31 * result + (this.navigationListener!= null? this.navigationListener.hashCode(): 0);
        result = 31 * result + this.action.hashCode();
        return result;
    }

    @NotNull
    @Override
    public String toString() {
        return "DrawerNavigationAction(iconColor=" + this.iconColor
                + ", activity=" + this.activity
                + ", navigationIcon=" + this.navigationIcon
                + ", navigationListener=" + this.navigationListener
                + ", action=" + this.action + ')';
    }
}
