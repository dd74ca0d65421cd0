/*
 * Turns a StandardHeader into action bar state and options menu items. onCreateOptionsMenu
 * resolves the current BehaviourActivity and its ActionBarController and renders a navigation
 * item. It then lets configureBehavior set the background and, in expanded mode, an app bar offset
 * listener, and colors the title, navigation icon and each action with one tint.
 * onOptionsItemSelected later maps a tapped item back to its HeaderAction by text and runs that
 * action's events. The only state kept across calls is the transient offset listener.
 */
package com.quanerex.android.flox.engine.performers;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.tortadex.driver.R;
import com.quanerex.android.action.bar.ActionBarController;
import com.quanerex.android.action.bar.ActionBarItem;
import com.quanerex.android.action.bar.base.SupportToolbar;
import com.quanerex.android.action.bar.header.internal.HeaderActionBar;
import com.quanerex.android.action.bar.header.internal.HeaderOffsetListener;
import com.quanerex.android.commons.core.BehaviourActivity;
import com.quanerex.android.commons.core.model.SiteId;
import com.quanerex.android.commons.site.SiteManager;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.HeaderAction;
import com.quanerex.android.flox.engine.flox_models.HeaderMode;
import com.quanerex.android.flox.engine.flox_models.HeaderNavigation;
import com.quanerex.android.flox.engine.flox_models.NavigationBehavior;
import com.quanerex.android.flox.engine.flox_models.StandardHeader;
import com.quanerex.android.flox.utils.AccessibilityFlagDelegate;
import com.quanerex.android.flox.utils.FloxResources;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.on.demand.resources.core.RemoteResources;
import com.quanerex.android.on.demand.resources.core.support.ResourceLoader;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.remote.configuration.keepnite.FlagProvider;

import java.util.List;
import java.util.Objects;

public class DefaultActionBarDelegate implements ActionBarDelegate {
    /**
     * Shared placeholder icon, transparent by default, set on items whose icon is not a bundled
     * drawable while setODRImage loads the named image remotely.
     */
    public static final ColorDrawable EMPTY_DRAWABLE = new ColorDrawable();
    private static final long serialVersionUID = 3776593104662522238L;
    /**
     * Remembered so a later configureBehavior call can unregister the previous listener from the
     * app bar and from HeaderOffsetListener.instances before adding a new one; being transient, it
     * is null after deserialization, and then no removal happens.
     */
    private transient HeaderOffsetListener headerOffsetListener;
    /**
     * Colors the whole text with one span from 0 to its length, so "Save" with 0xFF000000 becomes
     * a SpannableString whose four characters are black; empty or null text, or a null color,
     * comes back unchanged.
     */
    public final CharSequence applyForegroundColor(CharSequence charSequence, Integer num) {
        if (TextUtils.isEmpty(charSequence) || num == null) {
            return charSequence;
        }
        SpannableString spannableString = new SpannableString(charSequence);
        spannableString.setSpan(new ForegroundColorSpan(num.intValue()), 0, spannableString.length(), 0);
        return spannableString;
    }

    /**
     * Sets the header background and, in EXPANDED mode, the app bar offset color listener; the
     * toolbar is the background target unless that mode switches it.
     */
    public void configureBehavior(StandardHeader standardHeader, BehaviourActivity activity, SupportToolbar supportToolbar) {
        View view = supportToolbar;
        HeaderMode mode = standardHeader.getMode();
        String headerColor = standardHeader.getHeaderColor();
        // Mode and color are read first, so standardHeader must be non-null even when the toolbar
        // is null and nothing else happens.
        if (supportToolbar == null) {
            return;
        }
        if (mode != null) {
            switch (mode) {
                case EXPANDED: {
                    HeaderActionBar component = activity.getComponent(HeaderActionBar.class);
                    // Without the expanded header component this returns early, so EXPANDED mode
                    // then applies no background at all.
                    if (component == null) {
                        return;
                    }
                    // In EXPANDED mode the background goes on the header's container view instead
                    // of the toolbar.
                    view = component.findContainerView();
                    if (!TextUtils.isEmpty(headerColor)) {
                        int parseColor = Color.parseColor(headerColor);
                        HeaderOffsetColorListener offsetColorListener = new HeaderOffsetColorListener(supportToolbar, parseColor);
                        AppBarLayout appBarLayout = (AppBarLayout) component.component.getView().getRootView()
                                .findViewById(R.id.ui_components_action_bar_appbar_layout);
                        // Removing the earlier listener first keeps repeated menu creation from
                        // stacking offset listeners on the app bar.
                        if (headerOffsetListener != null) {
                            appBarLayout.removeOnOffsetChangedListener(headerOffsetListener);
                            HeaderOffsetListener.instances.remove(headerOffsetListener);
                        }
                        headerOffsetListener = new HeaderOffsetListener(offsetColorListener);
                        appBarLayout.addOnOffsetChangedListener(headerOffsetListener);
                    }
                    break;
                }
                default:
                    break;
            }
        }
        // An empty or null color falls back to the brand color resource; otherwise the string is
        // parsed, so "#FF0000" gives opaque red, and an unparsable string makes Color.parseColor
        // throw IllegalArgumentException.
        if (TextUtils.isEmpty(headerColor)) {
            view.setBackground(new ColorDrawable(view.getResources().getColor(R.color.andes_brand_color)));
        } else {
            view.setBackgroundColor(Color.parseColor(headerColor));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(MenuInflater menuInflater, Menu menu, Flox flox, StandardHeader standardHeader) {
        // The context is cast directly, so a non-null context that is not a BehaviourActivity
        // throws ClassCastException; a null one returns false and builds no menu.
        BehaviourActivity behaviourActivity = (BehaviourActivity) flox.getCurrentContext();
        if (behaviourActivity == null) {
            return false;
        }
        ActionBarController component = behaviourActivity.getComponent(ActionBarController.class);
        if (component == null) {
            return false;
        }
        // The controller's view must be a SupportToolbar, or this cast throws.
        SupportToolbar supportToolbar = (SupportToolbar) component.getView();
        // TRANSPARENT mode sets only the toolbar title and returns true: no navigation item,
        // background, tint or actions are applied.
        if (standardHeader.getMode() == HeaderMode.TRANSPARENT) {
            supportToolbar.setTitle(standardHeader.getTitle());
            return true;
        }
        ActionBarItem actionBarItem;
        HeaderNavigation navigation = standardHeader.getNavigation();
        // Without a behavior the default item is used and gets no listener; only an explicit
        // behavior attaches a NavigationActionListener built from flox and the navigation.
        if (navigation == null || navigation.getBehavior() == null) {
            actionBarItem = getNavigationType(NavigationBehavior.getDefault());
        } else {
            actionBarItem = getNavigationType(navigation.getBehavior().getValue());
            actionBarItem.actionListener = new NavigationActionListener(flox, navigation);
        }
        Context context = flox.getCurrentContext();
        LandingUtils.checkParameterNotNull(context, "context");
        // With no flag provider the workaround counts as enabled, matching the provider default of
        // true, and the resolved value is tracked either way.
        FlagProvider flagProvider = FeatureFlags.flagProvider;
        boolean flagEnabled;
        if (flagProvider != null) {
            flagEnabled = flagProvider.isFlagEnabled(context, "FLOX_WORKAROUND_ACTIONBAR_ARROW_COLOR_BLACK_OR_WHITE", true);
        } else {
            flagEnabled = true;
        }
        FeatureFlags.trackFlag("FLOX_WORKAROUND_ACTIONBAR_ARROW_COLOR_BLACK_OR_WHITE", flagEnabled);
        if (flagEnabled && standardHeader.getTintColor() != null) {
            String tintColor = standardHeader.getTintColor();
            Objects.requireNonNull(tintColor);
            // Only the exact strings "#000000" and "#FFFFFF" pick the black or white icon tint
            // resource; any other value, such as "#ffffff" or "#333333", leaves iconTintColor as
            // the item carries it.
            if (!tintColor.equals("#000000")) {
                if (tintColor.equals("#FFFFFF")) {
                    actionBarItem.iconTintColor = R.color.andes_white;
                }
            } else {
                actionBarItem.iconTintColor = R.color.black;
            }
        }
        component.render(actionBarItem);
        configureBehavior(standardHeader, behaviourActivity, supportToolbar);
        // One color drives the title, header title view, navigation icon and actions: the theme's
        // action bar text color when the tint is empty, otherwise the parsed tint, so "#FFFFFF"
        // gives 0xFFFFFFFF; it is never null.
        final Integer parseColor = TextUtils.isEmpty(standardHeader.getTintColor()) ? Integer.valueOf(androidx.core.content.res.ResourcesCompat.getColor(behaviourActivity.getResources(), R.color.ui_components_action_bar_text_color, behaviourActivity.getTheme())) : Integer.valueOf(Color.parseColor(standardHeader.getTintColor()));
        CharSequence title = standardHeader.getTitle();
        behaviourActivity.setTitle(applyForegroundColor(title, parseColor));
        // When the heading title view is found, the header title and navigation icon setup is skipped
        headerSetup:
        {
            // Only the first AppCompatTextView child is flagged; if the toolbar has none, setup
            // continues as for a non-heading header.
            if (standardHeader.getHeading()) {
                for (int i = 0; i < supportToolbar.getChildCount(); i++) {
                    View childAt = supportToolbar.getChildAt(i);
                    if (childAt instanceof AppCompatTextView) {
                        String title2 = standardHeader.getTitle();
                        boolean heading = standardHeader.getHeading();
                        LandingUtils.checkParameterNotNull(childAt, "view");
                        LandingUtils.checkParameterNotNull(title2, "title");
                        ViewCompat.setAccessibilityDelegate(childAt, new AccessibilityFlagDelegate(heading, title2));
                        break headerSetup;
                    }
                }
            }
            // The expanded header's own title view, when that component exists, gets the plain
            // title and the tint color, separately from the activity title set above.
            HeaderActionBar headerComponent = behaviourActivity.getComponent(HeaderActionBar.class);
            if (headerComponent != null) {
                TextView textView = (TextView) headerComponent.findContainerView().findViewById(R.id.flox_header_view_title);
                textView.setText(title);
                textView.setTextColor(parseColor.intValue());
            }
            Drawable navigationIcon = supportToolbar.getNavigationIcon();
            if (navigationIcon != null) {
                // mutate() gives this icon its own drawable state, so the tint does not spread to
                // other users of the same drawable.
                androidx.core.graphics.drawable.DrawableCompat.setTint(navigationIcon.mutate(), parseColor);
                HeaderNavigation headerNavigation = standardHeader.getNavigation();
                if (headerNavigation != null) {
                    String accessibilityText = headerNavigation.getAccessibilityText();
                    // An empty accessibility text falls back by site: MLB gets its own string and
                    // any other site gets the MLM one; with no site id, the empty or null text is
                    // set as it is.
                    if (TextUtils.isEmpty(accessibilityText)) {
                        SiteId siteId = getSiteId();
                        if (siteId != null) {
                            accessibilityText = behaviourActivity.getString(siteId == SiteId.MLB ? R.string.flox_back_button_accessibility_mlb : R.string.flox_back_button_accessibility_mlm);
                        }
                    }
                    supportToolbar.setNavigationContentDescription(accessibilityText);
                }
            }
        }
        // Clearing rebuilds the actions on each call; a menu holding only hidden items counts as
        // having none visible, so it is not cleared.
        if (menu.hasVisibleItems()) {
            menu.clear();
        }
        List<HeaderAction> actions = standardHeader.getActions();
        if (actions != null) {
            for (HeaderAction next : actions) {
                // The title carries the tint span and the content description is the plain text;
                // onOptionsItemSelected still matches, because TextUtils.equals compares
                // characters, not spans.
                MenuItem add = menu.add(applyForegroundColor(next.getText(), parseColor));
                androidx.core.view.MenuItemCompat.setContentDescription(add, next.getText());
                String icon = next.getIcon();
                if (!TextUtils.isEmpty(icon)) {
                    // A zero id means the name is not a bundled drawable, so the item shows the
                    // empty placeholder while the image is fetched remotely by that name.
                    int l = FloxResources.getDrawableId(icon, flox.getCurrentContext());
                    if (l != 0) {
                        add.setIcon(l);
                    } else {
                        add.setIcon(EMPTY_DRAWABLE);
                        setODRImage(flox, add, icon);
                    }
                }
                String accessibilityText2 = next.getAccessibilityText();
                // A non-empty accessibility text replaces the plain content description, but only
                // on API 26 and later.
                if (!TextUtils.isEmpty(accessibilityText2) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    add.setContentDescription(accessibilityText2);
                }
                if (parseColor != null) {
                    androidx.core.view.MenuItemCompat.setIconTintList(add, ColorStateList.valueOf(parseColor.intValue()));
                }
                // Actions not marked as menu actions use 2, MenuItem.SHOW_AS_ACTION_ALWAYS, so
                // they stay on the bar; menu actions keep the default and go to the overflow menu.
                if (!next.isMenuAction()) {
                    add.setShowAsAction(2);
                }
            }
        }
        // Only the exact string "none" removes the toolbar shadow; other values leave the
        // elevation unchanged.
        if ("none".equals(standardHeader.getShadow())) {
            supportToolbar.setElevation(0.0f);
        }
        return true;
    }

    /**
     * Loads a remote image named by icon for a menu item: the loader draws into a new, unattached
     * ImageView through an OdrIconRenderer given the context, the icon name and the item.
     */
    public void setODRImage(Flox flox, MenuItem viewToSetImage, String icon) {
        LandingUtils.checkParameterNotNull(icon, "icon");
        LandingUtils.checkParameterNotNull(viewToSetImage, "viewToSetImage");
        LandingUtils.checkParameterNotNull(flox, "flox");
        Context currentContext = flox.getCurrentContext();
        ResourceLoader createImageLoader = RemoteResources.createImageLoader();
        createImageLoader.withResource(icon);
        createImageLoader.loadWithRenderer(new ImageView(currentContext), new OdrIconRenderer(currentContext, icon, viewToSetImage));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem, Flox flox, StandardHeader standardHeader) {
        // A null action list selects nothing. The first action whose text equals the title fires, so
        // with duplicate texts only the first one runs.
        List<HeaderAction> actions = standardHeader.getActions();
        if (actions == null) {
            return false;
        }
        for (HeaderAction next : actions) {
            if (TextUtils.equals(next.getText(), menuItem.getTitle())) {
                flox.performEvents(next.getEvents());
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true without changes, since onCreateOptionsMenu builds the whole menu.
     */
    @Override
    public boolean onPrepareOptionsMenu(MenuInflater menuInflater, Menu menu, Flox flox, StandardHeader standardHeader) {
        return true;
    }

    /**
     * Overridable hook turning a behavior value into an ActionBarItem, used for both explicit and
     * default navigation.
     */
    public ActionBarItem getNavigationType(String str) {
        return ActionBarItem.of(str);
    }

    /**
     * Overridable hook returning SiteManager's current site, which the navigation accessibility
     * fallback depends on.
     */
    public SiteId getSiteId() {
        return SiteManager.getInstance().getSiteId();
    }
}
