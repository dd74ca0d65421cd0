/*
 * Builds an action bar with a collapsing app bar that can show an inflated header behind the
 * toolbar and a footer below it. setContentView lets the base class create the root view, then
 * hides the toolbar's texts, inserts the header and footer once, and registers a
 * ToolbarOffsetListener that fades the texts back in as the bar collapses. The created header is
 * kept in a field so getComponent can pass its id to a HeaderActionBar.
 */
package com.quanerex.android.action.bar.header;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tortadex.driver.R;
import com.quanerex.android.action.bar.ActionBarComponent;
import com.quanerex.android.action.bar.base.BaseActionBarBehaviour;
import com.quanerex.android.action.bar.base.SupportToolbar;
import com.quanerex.android.action.bar.header.internal.HeaderActionBar;

public final class HeaderActionBarBehaviour extends BaseActionBarBehaviour<HeaderBehaviourConfig> {
    public static final Parcelable.Creator<HeaderActionBarBehaviour> CREATOR;
    /**
     * Layout and view ids default to -1 through the config, meaning none; a header or footer is
     * inflated only when its id is not -1.
     */
    public final int headerLayoutId;
    public final int footerLayoutId;
    public final int observedViewId;
    public final int scrollFlags2;
    public View headerView;
    public View footerView;
    public View rootView;

    @Override
    public final int getLayoutResId() {
        return R.layout.ui_components_action_bar_header_view;
    }

    /**
     * Any requested class that HeaderActionBar is assignable to gets a HeaderActionBar, so this
     * check wins over the ActionBarComponent one; the header id is -1 while no header exists.
     */
    @Override
    public final Object getComponent(final Class componentClass) {
        /*
            Header action bar component
         */
        if (componentClass.isAssignableFrom(HeaderActionBar.class)) {
            final int headerViewId;
            if (this.headerView == null) {
                headerViewId = -1;
            } else {
                headerViewId = this.headerView.getId();
            }
            if (this.footerView != null) {
                this.footerView.getId();
            }
            return new HeaderActionBar(this.getActionBar(), headerViewId);
        }
        /*
            Typed action bar component
         */
        if (componentClass.isAssignableFrom(ActionBarComponent.class)) {
            return new ActionBarComponent(this.getActionBar());
        }
        return super.getComponent(componentClass);
    }

    /**
     * With a support action bar or a navigation component present, the base result is returned as
     * is and rootView stays unset; otherwise the app bar, collapsing layout and toolbar are found
     * by fixed ids.
     */
    @Override
    public final View setContentView(final View view, final ViewGroup.LayoutParams params) {
        if((this.getActivity().getSupportActionBar() != null) || this.hasNavigationComponent()) {
            return super.setContentView(view, params);
        }
        this.rootView = super.setContentView(view, params);

        final AppBarLayout appBar = this.rootView.findViewById(R.id.ui_components_action_bar_appbar_layout);
        final CollapsingToolbarLayout collapsingContainer = appBar.findViewById(R.id.ui_components_action_bar_header_collapsing_layout);

        // Set system toolbar invisible at the beginning.
        final SupportToolbar systemToolbar = collapsingContainer.findViewById(R.id.ui_components_toolbar_actionbar);
        final CollapsingToolbarLayout.LayoutParams params2 = (CollapsingToolbarLayout.LayoutParams) systemToolbar.getLayoutParams();
        params2.setCollapseMode(this.scrollFlags2);
        systemToolbar.setLayoutParams(params2);

        // A non-empty subtitle makes the Toolbar add its subtitle TextView, so the alpha pass also
        // reaches it next to the title; both start at alpha 0 without animation, then the subtitle
        // text is cleared.
        systemToolbar.setSubtitle(".");
        ToolbarOffsetListener.setChildrenAlpha(systemToolbar, 0f, false);
        systemToolbar.setSubtitle(null);
        // Proceeds only while the collapsing layout holds at most one child; once a header is
        // inserted the count exceeds one, so a repeated call adds no second header.
        if(collapsingContainer.getChildCount() <= 1) {
            if(this.headerLayoutId != -1) {
                this.headerView = LayoutInflater.from(this.getContext()).inflate(this.headerLayoutId, collapsingContainer, false);
            }

            if(this.headerView != null) {
                if (this.headerView.getId() == View.NO_ID) {
                    this.headerView.setId(R.id.ui_components_action_bar_header_header_id);
                }

                ViewGroup.LayoutParams containerParams = this.headerView.getLayoutParams();
                if(containerParams == null) {
                    containerParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                final CollapsingToolbarLayout.LayoutParams layoutParams = new CollapsingToolbarLayout.LayoutParams(containerParams);
                layoutParams.setCollapseMode(this.scrollFlags2);
                // With the default -1 (View.NO_ID) the lookup yields null and no layout listener
                // is registered.
                final ViewGroup extra = this.rootView.findViewById(this.observedViewId);
                if(extra != null) {
                    extra.getViewTreeObserver().addOnGlobalLayoutListener(new HeaderFitLayoutListener(this, extra, collapsingContainer));
                }

                // Index 0 puts the header before the toolbar, so the toolbar is drawn over it.
                collapsingContainer.addView(this.headerView, 0, layoutParams);
            }
        }
        // The footer and offset listener are added only while the app bar holds at most one child;
        // once a footer is appended, later calls skip both.
        if(appBar.getChildCount() <= 1) {
            // Footer creation.
            if(this.footerLayoutId != -1) {
                this.footerView = LayoutInflater.from(this.getContext()).inflate(this.footerLayoutId, appBar, false);
            }
            if(this.footerView != null) {
                if(this.footerView.getId() == View.NO_ID) {
                    this.footerView.setId(R.id.ui_components_action_bar_header_footer_id);
                }
                appBar.addView(this.footerView);
            }
            /*
                Scroll listener that will execute the behaviour to enable/disable the
                system toolbar due to the offset position.
             */
            final Toolbar toolbar = appBar.findViewById(R.id.ui_components_toolbar_actionbar);
            appBar.addOnOffsetChangedListener(new ToolbarOffsetListener(toolbar));
        }
        return this.rootView;
    }

    public HeaderActionBarBehaviour(final HeaderBehaviourConfig builder) {
        super(builder);
        this.scrollFlags2 = builder.scrollFlags3;
        this.headerLayoutId = builder.headerLayoutId;
        this.headerView = null;
        this.footerLayoutId = builder.footerLayoutId;
        this.footerView = null;
        this.observedViewId = builder.observedViewId;
    }

    public HeaderActionBarBehaviour() {
        this(new HeaderBehaviourConfig());
    }

    static {
        // Reads nothing from the parcel and returns a default-config instance, so layout ids and
        // flags are not restored from a parcel.
        CREATOR = new Parcelable.Creator<HeaderActionBarBehaviour>() {
            @Override
            public HeaderActionBarBehaviour createFromParcel(final Parcel source) {
                return new HeaderActionBarBehaviour();
            }

            @Override
            public HeaderActionBarBehaviour[] newArray(final int size) {
                return new HeaderActionBarBehaviour[size];
            }
        };
    }
}
