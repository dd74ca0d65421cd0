package com.quanerex.android.uicomponents.toolbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.tortadex.driver.R;
import com.quanerex.android.commons.core.BehaviourActivity;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.uicomponents.toolbar.util.ToolbarIcons;
import com.quanerex.android.navigation_manager.core.tabbar.InfoMeliToolbar;
import com.quanerex.android.uicomponents.toolbar.behaviour.ToolbarComponent;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

/**
 * This class inherit from AppCompat Toolbar and add functionality that helps the setup
 */
public final class MeliToolbar extends Toolbar {

    /**
     * In pixels, as getDimension returns it. setTitleSize replaces it.
     */
    public float titleSize = getResources().getDimension(R.dimen.ui_components_toolbar_text_size);

    /**
     * Holds a resolved color value, unlike iconColor.
     */
    public int titleColor;

    /**
     * Holds a color resource id, not a resolved color. setMenuColor resolves it; the navigation
     * actions receive it as is.
     */
    public int iconColor;

    /**
     * Only getCustomView reads this, so it must be assigned before that call.
     */
    public View customView;

    /**
     * Current action. It stays NONE until applyNavigationAction replaces it.
     */
    public NavigationAction navigationAction;

    /**
     * the constructor
     *
     * @param context the application context
     */
    public MeliToolbar(Context context) {
        this(context, null);
    }

    /**
     * Returns the first direct TextView child. Returns null when there is none, such as before
     * Toolbar has created its title view.
     */
    private TextView getToolbarTextView() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                return (TextView) child;
            }
        }
        return null;
    }

    /**
     * the constructor
     *
     * @param context the application context
     * @param attrs   view attrs
     */
    public MeliToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Default color values
        titleColor = ResourcesCompat.getColor(getResources(), R.color.andes_text_color_primary, context.getTheme());
        // The style value below overwrites this. Both are color resource ids.
        iconColor = R.color.andes_text_color_primary;
        navigationAction = new NoneNavigationAction();

        // A single space is non-empty, so Toolbar creates its title TextView, which the size, font
        // and heading steps below look up. setTitle still hides this blank title from
        // accessibility.
        if (TextUtils.isEmpty(getTitle())) {
            setTitle(" ");
        }

        // Apply the configured toolbar style
        iconColor = DefaultToolbarStyle.INSTANCE.getTitleColor();
        setTitleSize(DefaultToolbarStyle.INSTANCE.getTitleSize());
        setTitleColor(DefaultToolbarStyle.INSTANCE.getTitleColor());
        setBackground(DefaultToolbarStyle.INSTANCE.getBackground());
        // Elevation arrives as a dimen id. setElevation raises anything below 0.1f to 0.1f.
        setElevation(getResources().getDimension(DefaultToolbarStyle.INSTANCE.getElevation()));
        setContentInsetStartWithNavigation(0);

        int titleFontResource = DefaultToolbarStyle.INSTANCE.getTitleFontResource();
        TextView toolbarTextView = getToolbarTextView();
        if (toolbarTextView != null) {
            Typeface typeface;
            // A missing font is reported, and the title falls back to Typeface.DEFAULT instead of
            // failing construction.
            try {
                typeface = ResourcesCompat.getFont(context, titleFontResource);
            } catch (Resources.NotFoundException e) {
                CrashTracker.notifyException(new TrackableException("Font resource not found " + e.getMessage()));
                typeface = Typeface.DEFAULT;
            }
            toolbarTextView.setTypeface(typeface);
        }

        setNavigationContentDescription(context.getString(R.string.ui_components_action_back_description));
        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);

        TextView tv = getToolbarTextView();

        if (tv != null) {
            // View.setAccessibilityHeading exists only from API 28; older versions use the method
            // below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                tv.setAccessibilityHeading(true);
            } else {
                setAccessibilityHeading$toolbar_release(tv);
            }
        }
    }

    /**
     * Set the Toolbar title
     *
     * @param title the title as a CharSequence
     */
    @Override
    public void setTitle(final CharSequence title) {
        super.setTitle(title);

        // Null, empty and the single-space placeholder all count as no title and hide the title
        // view from accessibility. Any other text makes it reachable. Both branches do nothing
        // while the title view does not exist.
        if (title == null || title.length() == 0 || Objects.equals(title, " ")) {
            View tv = getToolbarTextView();

            if (tv != null) {
                tv.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
            }
        } else {
            View tv = getToolbarTextView();

            if (tv != null) {
                tv.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
            }
        }
    }

    /**
     * Set the Toolbar title color
     *
     * @param textColorParam the title color as a String
     */
    public void setTitleColor(final String textColorParam) {
        int titleTextColor;
        int titleSubtextColor;

        // Empty input leaves both colors unchanged. A null input throws NullPointerException here.
        if (textColorParam.length() == 0) return;

        // An unparsable string is reported with the value as metadata and leaves both colors
        // unchanged. Title and subtitle always share the parsed color.
        try {
            titleTextColor = (titleSubtextColor = Color.parseColor(textColorParam));
        } catch (IllegalArgumentException e) {
            CrashTracker.notifyWithMetadata("Invalid color", textColorParam,
                    new TrackableException("MeliToolbar: setTitleColor was called with an invalid color", e));
            return;
        }
        setTitleTextColor(titleTextColor);
        setSubtitleTextColor(titleSubtextColor);
    }

    /**
     * Set the Toolbar title color
     *
     * @param textColorParam the title color as an Int
     */
    public void setTitleColor(int textColorParam) {
        // The argument is a color resource id. The resolved value is kept in titleColor and used
        // for both title and subtitle.
        titleColor = ResourcesCompat.getColor(getResources(), textColorParam, getContext().getTheme());
        setTitleTextColor(titleColor);
        setSubtitleTextColor(titleColor);
    }

    /**
     * Get the Toolbar custom view
     */
    public View getCustomView() {
        // While customView is unset, this throws ExceptionInInitializerError rather than returning
        // null.
        if(customView == null) {
            throw new ExceptionInInitializerError("The customView reference is not initialized, therefore the customView can not be returned");
        } else {
            return customView;
        }
    }

    /**
     * Set the Toolbar title size
     *
     * @param titleSizeParam the title size as a Int
     */
    public void setTitleSize(int titleSizeParam) {
        // getDimension already returns pixels, so the size is set with COMPLEX_UNIT_PX to avoid
        // scaling twice. A 20sp dimen at scaled density 2 gives 40px; passed as SP it would render
        // at 80px.
        titleSize = getResources().getDimension(titleSizeParam);
        TextView tv = getToolbarTextView();

        if (tv != null) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        }
    }

    /**
     * Set the Toolbar background color
     *
     * @param colorParam the color as an Int
     */
    public void setBackground(int colorParam) {
        // The argument is a color resource id, resolved against the current theme.
        int background = ResourcesCompat.getColor(getResources(), colorParam, getContext().getTheme());
        setBackground(new ColorDrawable(background));
    }

    /**
     * Set the Toolbar background color
     *
     * @param colorParam the color as a String
     */
    public void setBackground(@NonNull String colorParam) {
        // Add the leading '#' when the color lacks it
        int colorAdjusted = !StringsKt.startsWith(colorParam, "#", false) ? Color.parseColor("#" + colorParam) : Color.parseColor(colorParam);

        // Reached only when the string parsed. "FF0000" becomes "#FF0000", while an invalid or
        // empty string throws IllegalArgumentException before this line.
        setBackground(new ColorDrawable(colorAdjusted));
    }

    @Override
    public void setElevation(float elevation) {
        // Elevations below 0.1f, including 0 and negatives, are raised to 0.1f.
        super.setElevation(elevation < 0.1f ? 0.1f : elevation);
    }

    /**
     * Set the Toolbar auto navigation icon
     * <p>
     * Shows the drawer icon when the bottom bar is disabled, otherwise the back icon
     *
     * @param fragment the Fragment that has a Toolbar
     */
    public void setNavigationIcon(Fragment fragment) {
        ToolbarConfiguration.Action action;
        Context context = fragment.requireContext();
        // DRAWER when the bottom bar is disabled, BACK otherwise. requireContext and
        // requireActivity throw IllegalStateException if the fragment is not attached.
        if (!InfoMeliToolbar.INSTANCE.isBottomBarEnabled(context)) {
            action = ToolbarConfiguration.Action.DRAWER;
        } else {
            fragment.getTag();
            action = ToolbarConfiguration.Action.BACK;
        }

        Activity activity = fragment.requireActivity();
        applyNavigationAction(activity, action);
    }

    /**
     * It undertakes the logic to apply the wisely navigation action to the toolbar, depending on which ToolbarAction it apply the a drawer,
     * back or close icon will be set alongside with a click listener.
     *
     * @param activity the activity object that will apply the logic to the toolbar
     * @param action   The action that will be applied to the toolbar
     */
    public void applyNavigationAction(Activity activity, ToolbarConfiguration.Action action) {
        NavigationAction navigationAction;
        // A null action throws NullPointerException at the switch. NONE clears both icon and click
        // listener.
        switch (action) {
            case BACK:
                navigationAction = new BackNavigationAction(iconColor, activity);
                break;
            case CLOSE:
                navigationAction = new CloseNavigationAction(iconColor, activity);
                break;
            case DRAWER:
                BehaviourActivity behaviourActivity = activity instanceof BehaviourActivity ? (BehaviourActivity) activity : null;
                if (behaviourActivity != null) {
                    behaviourActivity.getComponent(ToolbarComponent.class);
                }
                navigationAction = new DrawerNavigationAction(iconColor, activity);
                break;
            case NONE:
                navigationAction = new NoneNavigationAction();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Stored before it is applied, so getNavigationAction$toolbar_release reports the new
        // action.
        this.navigationAction = navigationAction;
        setNavigationAction(navigationAction);
    }

    private void setNavigationAction(@NonNull NavigationAction navigationAction) {
        // A null icon, as from NoneNavigationAction, removes the navigation button.
        setNavigationIcon(navigationAction.getNavigationIcon());
        setNavigationOnClickListener(navigationAction.getNavigationListener());
    }

    /**
     * It sets the navigation icon for the Toolbar
     *
     * @param action enum to define what type of icon may display on the toolbar
     */
    public void setNavigationIcon(@NonNull ToolbarConfiguration.Action action) {
        Context context = getContext();

        // Uses iconColor, the same color resource id the navigation actions pass.
        Drawable drawable = ToolbarIcons.getActionDrawable(context, iconColor, action);
        setNavigationIcon(drawable);
    }

    /**
     * Inflates the menu and tints its icons with the icon color
     *
     * @param menuRes the menu resource to inflate
     */
    @Override
    public void inflateMenu(int menuRes) {
        super.inflateMenu(menuRes);

        // Every item is tinted with iconColor right after inflation. Items are looked up by id, so
        // with duplicate ids only the first match receives the tint.
        int size = getMenu().size();
        for (int i = 0; i < size; i++) {
            int id = getMenu().getItem(i).getItemId();
            setMenuColor(id, this.iconColor);
        }
    }

    private void setMenuColor(int id, int iconColor) {
        MenuItem item = getMenu().findItem(id);
        if (item == null) {
            // Reached only for an id missing from the menu.
            throw new Resources.NotFoundException("The icon id reference does not exist. You must add an existing icon id");
        }
        Drawable icon = item.getIcon();
        // Items without an icon are skipped. mutate() gives this drawable its own state, so the
        // tint does not spread to other uses of the same icon resource.
        if (icon != null) {
            icon.mutate();
            Resources resources = getResources();
            Resources.Theme theme = getContext().getTheme();
            icon.setTint(ResourcesCompat.getColor(resources, iconColor, theme));
        }
    }

    /**
     * The constructor calls this below API 28 in place of View.setAccessibilityHeading.
     */
    public final void setAccessibilityHeading$toolbar_release(@NotNull View view) {
        ViewCompat.setAccessibilityHeading(view, true);
    }

    @NotNull
    public final ToolbarConfiguration.Action getNavigationAction$toolbar_release() {
        // Reports NONE until applyNavigationAction sets another action.
        return navigationAction.getNavigationAction();
    }
}
