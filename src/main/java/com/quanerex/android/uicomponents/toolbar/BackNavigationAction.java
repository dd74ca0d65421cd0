/*
 * Describes the back navigation choice for a toolbar. It is built from an icon color and an
 * activity, takes its icon from ToolbarIcons for the BACK action and creates a
 * ToolbarClickListener for that activity. It then hands both out through the NavigationAction
 * getters. All fields are final and set once in the constructor, and equals, hashCode and toString
 * cover every field.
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

public final class BackNavigationAction extends com.quanerex.android.uicomponents.toolbar.NavigationAction {

    public final int iconColor;

    public final Activity activity;

    @Nullable
    public final Drawable navigationIcon;

    @Nullable
    public final com.quanerex.android.uicomponents.toolbar.listener.ToolbarClickListener navigationListener;

    @NotNull
    public final com.quanerex.android.uicomponents.toolbar.ToolbarConfiguration.Action action;

    public BackNavigationAction(int iconColor, Activity activity) {
        this.iconColor = iconColor;
        this.activity = activity;
        // The icon is resolved once, when the object is built, from the same color and the BACK
        // constant stored in action below, so the icon and the action tag always agree.
        this.navigationIcon = ToolbarIcons.getActionDrawable(activity, iconColor, ToolbarConfiguration.Action.BACK);
        // Each instance gets its own listener; the integer argument is the only thing that differs
        // here from the close (1) and drawer (2) variants.
        this.navigationListener = new ToolbarClickListener(activity, 0);
        this.action = ToolbarConfiguration.Action.BACK;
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

        if (!(other instanceof BackNavigationAction)) return false;

        BackNavigationAction otherThis = (BackNavigationAction)other;

        // Fields are compared in declaration order and the first mismatch ends the check.
        if (this.iconColor != otherThis.iconColor) return false;

        if (!Objects.equals(this.activity, otherThis.activity)) return false;

        if (!Objects.equals(this.navigationIcon, otherThis.navigationIcon)) return false;

        if (!Objects.equals(this.navigationListener, otherThis.navigationListener)) return false;

        return this.action == otherThis.action;
    }

    @Override
    public int hashCode() {
        // Folds each field in with the multiply-by-31 step, in the same order equals compares
        // them, and a null icon or listener adds 0. For example, with iconColor 0 and both
        // nullable fields null, the result is 29791*a + b, where a and b are the activity and
        // action hashes.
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
        return "BackNavigationAction(iconColor=" + this.iconColor
                + ", activity=" + this.activity
                + ", navigationIcon=" + this.navigationIcon
                + ", navigationListener=" + this.navigationListener
                + ", action=" + this.action + ')';
    }
}
