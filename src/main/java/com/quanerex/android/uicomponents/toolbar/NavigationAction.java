/*
 * Abstract contract every toolbar navigation variant fulfils: an optional icon, an optional click
 * listener, and a non-null action constant naming the variant.
 */
package com.quanerex.android.uicomponents.toolbar;

import android.graphics.drawable.Drawable;
import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An encapsulation of the navigation logic
 */
public abstract class NavigationAction {

    @Nullable
    public abstract Drawable getNavigationIcon();

    @Nullable
    public abstract View.OnClickListener getNavigationListener();

    @NotNull
    public abstract ToolbarConfiguration.Action getNavigationAction();
}
