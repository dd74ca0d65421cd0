package com.quanerex.android.login.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of login_deep_link_activity: the coordinator root and the user content, where the
 * loading sheet and the error banner show.
 */
public final class LoginContentBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final CoordinatorLayout coordinatorLayout;
    public final LinearLayout loginUserContent;
    public final LinearLayout rootContainer;

    public LoginContentBinding(CoordinatorLayout rootView, CoordinatorLayout coordinatorLayout, LinearLayout loginUserContent, int kind) {
        this.rootView = rootView;
        this.coordinatorLayout = coordinatorLayout;
        this.loginUserContent = loginUserContent;
        this.rootContainer = loginUserContent;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
