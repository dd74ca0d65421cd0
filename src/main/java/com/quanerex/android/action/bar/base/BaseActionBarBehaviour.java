/*
 * Wraps an activity's content in a coordinator layout with an app bar and toolbar, and keeps the
 * toolbar's current action item across resume and state restore. The constructor copies the
 * builder's values, setContentView builds the layout and installs the toolbar as the support
 * action bar, and getActionBar then lazily makes a controller for that toolbar from the style.
 * When the activity supplies a NavigationComponent, each lifecycle hook and the layout step defer
 * to the superclass and getActionBar returns null. The activity must implement ComponentProvider,
 * because hasNavigationComponent casts it.
 */
package com.quanerex.android.action.bar.base;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.tortadex.driver.R;
import com.quanerex.android.action.bar.ActionBarController;
import com.quanerex.android.action.bar.ActionBarStyle;
import com.quanerex.android.action.bar.DefaultActionBarStyle;
import com.quanerex.android.action.bar.ActionBarItem;
import com.quanerex.android.commons.core.ComponentProvider;
import com.quanerex.android.commons.core.behaviour.Behaviour;
import com.quanerex.android.commons.core.behaviour.navigation.NavigationComponent;

public abstract class BaseActionBarBehaviour<Builder extends ActionBarBuilder> extends Behaviour {

    /**
     * Key for the saved item label; the class-name prefix keeps it apart from other keys in the
     * same bundle.
     */
    public static final String CURRENT_ACTION_KEY = BaseActionBarBehaviour.class.getName() + "#KEY_CURRENT_ACTION";

    /**
     * Read by builders when their action is set: while false, NAVIGATION becomes BACK, so changing
     * it affects only actions set afterwards.
     */
    public static boolean navigationEnabled = true;

    public final ActionBarStyle config;
    public final int scrollFlags;
    public final AppBarLayout.ScrollingViewBehavior scrollingBehavior;

    public ActionBarItem currentAction;
    public ActionBarController currentActionBar;

    public BaseActionBarBehaviour(final ActionBarBuilder builder) {
        currentAction = builder.action;
        scrollFlags = builder.scrollFlags;
        scrollingBehavior = builder.scrollingBehavior;
        config = builder.config;
    }

    public abstract int getLayoutResId();

    /**
     * The controller is made once and cached; the toolbar is looked up by id in the activity, so
     * the layout from setContentView must be in place before the first call.
     */
    public final ActionBarController getActionBar() {
        if (hasNavigationComponent()) {
            return null;
        }
        if (currentActionBar == null) {
            Toolbar toolbar = getActivity().findViewById(R.id.ui_components_toolbar_actionbar);
            currentActionBar = getConfig().createActionBar(getActivity(),toolbar);
        }
        return currentActionBar;
    }

    public final ActionBarStyle getConfig() {
        return config != null ? config : DefaultActionBarStyle.INSTANCE;
    }

    public final boolean hasNavigationComponent() {
        return ((ComponentProvider) getActivity()).getComponent(NavigationComponent.class) != null;
    }

    /**
     * Prefers the item the live controller shows, then the label saved in the bundle, then the
     * item already held, and renders the winner again; onResume passes null, so there only the
     * first and last apply. Callers must have ruled out a NavigationComponent, since getActionBar
     * is null then.
     */
    public final void restoreCurrentAction(final Bundle savedInstanceState) {
        if (currentActionBar != null && currentActionBar.getItem() != null) {
            currentAction = currentActionBar.getItem();
        } else if (savedInstanceState != null && savedInstanceState.getString(CURRENT_ACTION_KEY) != null) {
            currentAction = ActionBarItem.of(savedInstanceState.getString(CURRENT_ACTION_KEY));
        }

        if (currentAction != null) {
            getActionBar().render(currentAction);
        }
    }

    @Override
    public final void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (hasNavigationComponent()) {
            return;
        }
        restoreCurrentAction(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hasNavigationComponent()) {
            return;
        }
        restoreCurrentAction(null);
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        if (hasNavigationComponent()) {
            return;
        }
        // Only the label is saved; restoreCurrentAction rebuilds the item from it through
        // ActionBarItem.of.
        if (getActionBar().getItem() != null) {
            outState.putString(CURRENT_ACTION_KEY, getActionBar().getItem().label);
        }
    }

    @Override
    public View setContentView(final View view, final ViewGroup.LayoutParams params) {
        // Wraps only when no action bar is set and no NavigationComponent exists; once
        // setSupportActionBar has run, a later call goes straight to the superclass.
        if (getActivity().getSupportActionBar() == null && !hasNavigationComponent()) {
            final View content = super.setContentView(view, params);
            final CoordinatorLayout coordinator = (CoordinatorLayout) LayoutInflater.from(getContext())
                    .inflate(getLayoutResId(), null, false);

            // Without caller params the content fills the width and wraps its height; the
            // scrolling behaviour has the coordinator place it below the app bar.
            final ViewGroup.LayoutParams p = params == null ? new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) : params;
            CoordinatorLayout.LayoutParams coordinatorLayoutParams = new CoordinatorLayout.LayoutParams(p);
            coordinatorLayoutParams.setBehavior(scrollingBehavior);
            content.setTag(R.id.ui_components_action_bar_header_content_id, "content");
            coordinator.addView(content, coordinatorLayoutParams);

            // Scroll flags go on the app bar's first child, whose params must be
            // AppBarLayout.LayoutParams; bringToFront keeps the app bar drawn above the content
            // added after it.
            AppBarLayout appBarLayout = coordinator.findViewById(R.id.ui_components_action_bar_appbar_layout);
            ((AppBarLayout.LayoutParams) appBarLayout.getChildAt(0)
                    .getLayoutParams()).setScrollFlags(scrollFlags);
            appBarLayout.bringToFront();

            final AppCompatActivity activity = getActivity();
            if (activity == null) {
                throw new IllegalStateException("The '" + getClass().getSimpleName() + "' only works on Activity flows.");
            }
            // The toolbar in the layout must be a SupportToolbar; getActionBar later finds it by
            // the same id.
            final SupportToolbar toolbar = coordinator.findViewById(R.id.ui_components_toolbar_actionbar);
            activity.setSupportActionBar(toolbar);

            // The style is queried, but the toolbar always gets the default resources
            ActionBarStyle config = getConfig();
            config.getTitleSize();
            toolbar.setTextSizeDimen(R.dimen.ui_components_action_bar_text_size);
            config.getTitleColor();
            toolbar.setTextColor(R.color.ui_components_black_color);
            config.getBackgroundColor();
            toolbar.setBackgroundResource(R.color.ui_components_white_color);

            // SupportToolbar forwards this elevation to the app bar layout; a zero inset lets the
            // title start right after the navigation icon.
            toolbar.setElevation(toolbar.getResources().getDimension(R.dimen.ui_components_action_bar_shadow_height));
            toolbar.setContentInsetStartWithNavigation(0);

            // Find the title view to apply the font
            TextView title = null;
            // Takes the first TextView child as the title; with none the font step is skipped.
            for (int index = 0; index < toolbar.getChildCount(); index++) {
                final View child = toolbar.getChildAt(index);
                if (child instanceof TextView) {
                    title = (TextView) child;
                    break;
                }
            }

            if (title != null && getContext() != null) {
                Typeface typeface;
                // A missing font resource falls back to the default typeface; a null from getFont
                // leaves the title's typeface unchanged.
                try {
                    config.getTitleFontResource();
                    typeface = ResourcesCompat.getFont(getContext(), R.font.andes_font_regular);
                } catch (Resources.NotFoundException e) {
                    typeface = Typeface.DEFAULT;
                }
                if (typeface != null) {
                    title.setTypeface(typeface);
                }
            }
            return coordinator;
        } else {
            return super.setContentView(view, params);
        }
    }
}
