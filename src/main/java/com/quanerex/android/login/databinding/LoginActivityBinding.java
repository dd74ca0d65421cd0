/*
 * Holds the views of the shared login layout's content part. The caller passes them all in; this
 * class finds no views itself. getRoot returns the coordinator root.
 */
package com.quanerex.android.login.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.quanerex.android.login.actionbar.ExtensibleCollapsingToolbarLayout;

/**
 * Binding of the content part of login_abstract_activity: the collapsing tool bar, its shadows,
 * the custom header stub and the stub that each login screen's content replaces.
 */
public final class LoginActivityBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    /**
     * A ViewStub can be inflated only once and then leaves the hierarchy, so after inflation these
     * two fields no longer reach the inflated views.
     */
    public final ViewStub customHeader;
    public final ViewStub contentViewStub;
    public final FrameLayout actionBarShadow;
    public final FrameLayout headerBackground;
    public final AppBarLayout toolbarContainer;
    public final ExtensibleCollapsingToolbarLayout collapsingToolbarLayout;
    /**
     * A second CoordinatorLayout, stored separately from rootView.
     */
    public final CoordinatorLayout contentLayout;
    public final Toolbar toolbar;

    public LoginActivityBinding(CoordinatorLayout rootView, ViewStub customHeader, ViewStub contentViewStub,
        FrameLayout actionBarShadow, FrameLayout headerBackground, AppBarLayout toolbarContainer,
        ExtensibleCollapsingToolbarLayout collapsingToolbarLayout, CoordinatorLayout contentLayout, Toolbar toolbar) {
        // The constructor only stores references and does no null checks, so a null argument shows
        // up only when that field is used.
        this.rootView = rootView;
        this.customHeader = customHeader;
        this.contentViewStub = contentViewStub;
        this.actionBarShadow = actionBarShadow;
        this.headerBackground = headerBackground;
        this.toolbarContainer = toolbarContainer;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        // Returns the root passed to the constructor, not contentLayout.
        return rootView;
    }
}
