/*
 * Implements ActionBarController over one activity and its toolbar, tracking the current
 * ActionBarItem. The constructor seeds the item from the header's navigation behavior, and
 * setAction passes into render. render stores the item and then, only if the activity has a
 * support action bar, maps its label to up-button visibility, a click listener and a tinted icon.
 * getItem and getAction read the stored item back, the latter as the enum constant of the same
 * name.
 */
package com.quanerex.android.flox.engine.header_config;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.s;

import com.tortadex.driver.R;
import com.quanerex.android.action.bar.ActionBarComponent;
import com.quanerex.android.action.bar.ActionBarClickListener;
import com.quanerex.android.action.bar.ActionBarController;
import com.quanerex.android.action.bar.ActionBarItem;
import com.quanerex.android.action.bar.ActionListener;
import com.quanerex.android.commons.navigation.Navigator;
import com.quanerex.android.drawer.behaviour.DrawerBehaviourBase;
import com.quanerex.android.flox.engine.flox_models.HeaderNavigation;
import com.quanerex.android.flox.engine.flox_models.StandardHeader;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class HeaderActionBar implements ActionBarController {

    /**
     * Current item, replaced by every render call and read by getItem and getAction.
     */
    public ActionBarItem action;
    public final AppCompatActivity activity;
    public final Toolbar toolbar;

    /**
     * Seeds the item from the provider header's navigation behavior value, falling back to the
     * NONE label when the header or its navigation is null; nothing is drawn until render runs.
     */
    public HeaderActionBar(StandardHeaderActionBarProvider provider, Toolbar toolbar, AppCompatActivity activity) {
        this.toolbar = toolbar;
        this.activity = activity;
        StandardHeader standardHeader = provider.header;
        HeaderNavigation navigation = standardHeader != null ? standardHeader.getNavigation() : null;
        this.action = ActionBarItem.of(navigation != null ? navigation.getBehavior().getValue() : "NONE");
    }

    @Override
    public final View getView() {
        return this.toolbar;
    }

    @Override
    public final void setAction(ActionBarComponent.Action action) {
        LandingUtils.checkParameterNotNull(action, "action");
        // The enum value builds the ActionBarItem, which is checked and then rendered exactly as a
        // direct render call would be.
        ActionBarItem create = action.create();
        LandingUtils.checkNotNullValue(create, "action.create()");
        render(create);
    }

    @Override
    public final void render(ActionBarItem actionBarItem) {
        LandingUtils.checkParameterNotNull(actionBarItem, "action");
        // Stored before the support action bar check, so getItem and getAction report this item
        // even when nothing can be drawn.
        this.action = actionBarItem;
        ActionBar supportActionBar = this.activity.getSupportActionBar();
        if (supportActionBar == null) {
            return;
        }
        ActionListener actionListener = actionBarItem.actionListener;
        // Zero means no icon: NONE and unrecognised labels keep it, so setHomeAsUpIndicator is
        // skipped for them.
        int iconRes = 0;
        switch (this.action.label) {
            case "NAVIGATION":
                supportActionBar.setDisplayHomeAsUpEnabled(true);
                // NAVIGATION clears any toolbar click listener that an earlier BACK or CLOSE
                // render installed.
                this.toolbar.setNavigationOnClickListener((View.OnClickListener) null);
                iconRes = R.drawable.ui_components_action_bar_ic_navigation_menu_open;
                break;
            case "BACK":
                supportActionBar.setDisplayHomeAsUpEnabled(true);
                // BACK and CLOSE install the same kind of listener, built from the item's
                // actionListener and the activity, and differ only in their icon.
                this.toolbar.setNavigationOnClickListener(new ActionBarClickListener(actionListener, this.activity, 1));
                iconRes = R.drawable.ui_components_action_bar_ic_navigation_menu_back;
                break;
            case "NONE":
                supportActionBar.setDisplayHomeAsUpEnabled(false);
                break;
            case "CLOSE":
                supportActionBar.setDisplayHomeAsUpEnabled(true);
                this.toolbar.setNavigationOnClickListener(new ActionBarClickListener(actionListener, this.activity, 1));
                iconRes = R.drawable.ui_components_action_bar_ic_navigation_menu_cancel;
                break;
            default:
                break;
        }
        if (iconRes != 0) {
            Drawable drawable = this.activity.getResources().getDrawable(iconRes, this.activity.getTheme());
            // iconTintColor is a color resource id, not a color: zero keeps the drawable's own
            // color, otherwise ResourcesCompat resolves the id against the activity theme before
            // tinting.
            if (this.action.iconTintColor != 0) {
                Resources resources = this.activity.getResources();
                int iconTintColor = this.action.iconTintColor;
                Resources.Theme theme = this.activity.getTheme();
                androidx.core.graphics.drawable.DrawableCompat.setTint(drawable, androidx.core.content.res.ResourcesCompat.getColor(resources, iconTintColor, theme));
            }
            supportActionBar.setHomeAsUpIndicator(drawable);
        }
        // After a render that gets this far, the Navigator held in s.b_2, when set, is cast to
        // DrawerBehaviourBase and prepared; the early return for a missing support action bar
        // skips this step.
        Navigator navigator = s.b_2;
        if (navigator != null) {
            ((DrawerBehaviourBase) navigator).prepare();
        }
    }

    @Override
    public final ActionBarItem getItem() {
        return this.action;
    }

    @Override
    public final ActionBarComponent.Action getAction() {
        // Maps the label back to the ActionBarComponent.Action constant with the same name; a
        // label with no such constant, which render's default branch accepts, makes valueOf throw
        // IllegalArgumentException.
        String action2 = this.action.label;
        LandingUtils.checkNotNullValue(action2, "action.label");
        return ActionBarComponent.Action.valueOf(action2);
    }
}
