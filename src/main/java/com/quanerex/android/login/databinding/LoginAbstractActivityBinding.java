package com.quanerex.android.login.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of login_abstract_activity: the drawer root, the toolbar content inside it and the
 * navigation list. The login role (kind 3) of the merged andesui LandingButtonsBinding.
 */
public final class LoginAbstractActivityBinding implements ViewBinding {
    public final DrawerLayout rootView;
    public final LoginActivityBinding content;
    public final ListView navigationList;

    public LoginAbstractActivityBinding(DrawerLayout rootView, LoginActivityBinding content, ListView navigationList) {
        this.rootView = rootView;
        this.content = content;
        this.navigationList = navigationList;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
