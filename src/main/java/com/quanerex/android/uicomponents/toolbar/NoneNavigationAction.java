/*
 * Describes the empty navigation choice. The icon, listener and activity are fixed at null and the
 * action is always NONE, so a toolbar given this object gets no icon and no listener.
 */
package com.quanerex.android.uicomponents.toolbar;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NoneNavigationAction extends com.quanerex.android.uicomponents.toolbar.NavigationAction {

    /**
     * Field initializers run before the constructor body, which sets only action.
     */
    @Nullable
    public final Activity activity = null;

    @Nullable
    public final Drawable navigationIcon = null;

    @Nullable
    public final View.OnClickListener navigationListener = null;

    @NotNull
    public final ToolbarConfiguration.Action action;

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
        // All fields are identical in every instance, so any two instances compare equal.
        if (this == other) return true;

        if (!(other instanceof NoneNavigationAction)) return false;

        NoneNavigationAction otherThis = (NoneNavigationAction)other;

        if (!Objects.equals(this.activity, otherThis.activity)) return false;

        if (!Objects.equals(this.navigationIcon, otherThis.navigationIcon)) return false;

        if (!Objects.equals(this.navigationListener, otherThis.navigationListener)) return false;

        return this.action == otherThis.action;
    }

    @Override
    public int hashCode() {
        // Every nullable field is null, so the first three steps give 0 and the result always
        // equals the hash of the NONE constant: 31*(31*0+0)+0 = 0, then 31*0 + that hash.
        Activity currentActivity = this.activity;
        int result = (currentActivity != null? currentActivity.hashCode(): 0);
        result = 31 * result + (this.navigationIcon == null? 0: this.navigationIcon.hashCode());
        result = 31 * result + (this.navigationListener!= null? this.navigationListener.hashCode(): 0);
        result = 31 * result + this.action.hashCode();
        return result;
    }

    @NotNull
    @Override
    public String toString() {
        return "NoneNavigationAction(activity=" + this.activity + ", navigationIcon=" + this.navigationIcon
                + ", navigationListener=" + this.navigationListener + ", action=" + this.action + ')';
    }

    /**
     * The constructor is the only place action is assigned, which keeps it fixed to NONE.
     */
    public NoneNavigationAction() {
        this.action = ToolbarConfiguration.Action.NONE;
    }
}
