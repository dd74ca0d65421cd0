/*
 * Binds the main widget layout: header, content and footer sections, a card, two RecyclerViews, a
 * scroll view, a loading area with an indeterminate progress indicator, an overlay view and a
 * nested login binding. The constructor fills each final field once. getRoot returns rootView,
 * which is typed as a plain View, so the layout's top element can be any view class.
 */
package com.quanerex.android.portable_widget.widget.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quanerex.android.andesui.card.AndesCard;
import com.quanerex.android.andesui.progress.AndesProgressIndicatorIndeterminate;
import com.quanerex.android.login.databinding.LoginActivityBinding;
import com.quanerex.android.portable_widget.ui.views.LockableNestedScrollView;

public final class PortableWidgetBinding implements ViewBinding {
    public final ConstraintLayout contentLayout;
    public final AndesCard card;
    public final RelativeLayout loadingLayout;
    public final View divider;
    public final ImageView image;
    public final ConstraintLayout headerLayout;
    public final FrameLayout container;
    /**
     * Unlike the other fields, this holds a whole LoginActivityBinding, so its views are reached
     * through that object's own fields rather than directly from here.
     */
    public final LoginActivityBinding loginHeader;
    public final View overlay;
    public final AndesProgressIndicatorIndeterminate progressIndicator;
    public final ConstraintLayout footerLayout;
    public final RecyclerView itemsList;
    public final RecyclerView secondaryList;
    public final View rootView;
    public final LockableNestedScrollView scrollView;

    /**
     * The three plain View arguments go to rootView, divider and overlay in that order, and the
     * two RecyclerView arguments go to itemsList and then secondaryList. Apart from that, the
     * argument order differs from the field order, so match each argument by type and position.
     */
    public PortableWidgetBinding(View view, ConstraintLayout constraintLayout, AndesCard andesCard, RelativeLayout relativeLayout, View view2, ImageView imageView, ConstraintLayout constraintLayout2, FrameLayout frameLayout, LoginActivityBinding loginActivityBinding, View view3, AndesProgressIndicatorIndeterminate andesProgressIndicatorIndeterminate, ConstraintLayout constraintLayout3, RecyclerView recyclerView, RecyclerView recyclerView2, LockableNestedScrollView lockableNestedScrollView) {
        this.rootView = view;
        this.contentLayout = constraintLayout;
        this.card = andesCard;
        this.loadingLayout = relativeLayout;
        this.divider = view2;
        this.image = imageView;
        this.headerLayout = constraintLayout2;
        this.container = frameLayout;
        this.loginHeader = loginActivityBinding;
        this.overlay = view3;
        this.progressIndicator = andesProgressIndicatorIndeterminate;
        this.footerLayout = constraintLayout3;
        this.itemsList = recyclerView;
        this.secondaryList = recyclerView2;
        this.scrollView = lockableNestedScrollView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
