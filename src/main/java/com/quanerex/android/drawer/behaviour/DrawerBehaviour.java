/*
 * Wraps an activity's existing content in a drawer once the activity is created. onPostCreate
 * moves the first child of the content frame into an inflated DrawerLayout, adds the menu view
 * from DrawerManager beside it at DrawerContent's width, and makes the status bar transparent. A
 * Flox instance follows the lifecycle: it is restored from the saved bundle, replaced from the
 * registry on resume, and saved when non-null.
 */
package com.quanerex.android.drawer.behaviour;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.s;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.DrawerContent;
import com.tortadex.driver.R;
import com.quanerex.android.authchallenges.phonevalidation.data.model.ModelParcelCreator;
import com.quanerex.android.commons.navigation.NavigationBehaviour;
import com.quanerex.android.commons.navigation.Navigator;
import com.quanerex.android.drawer.DrawerManager;
import com.quanerex.android.drawer.storage.DefaultDrawerStorage;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.FloxRegistry;

import java.lang.ref.WeakReference;
import java.util.Objects;

/**
 * Provides the tools to inflate the drawer into a given {@link Activity}.
 */

public final class DrawerBehaviour extends NavigationBehaviour {



    /**
     * Key to read the drawer open state.
     */
    public static final String KEY_DRAWER_OPEN = DrawerBehaviour.class.getName() + "#KEY_DRAWER_OPEN";

    /**
     * Key to store the {@link DrawerBehaviour#flox} status.
     */
    public static final String KEY_DRAWER_FLOX = DrawerBehaviour.class.getName() + "#KEY_DRAWER_FLOX";

    /**
     * Flox instance used by the drawer, saved and restored with the instance state.
     */
    public Flox flox;

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Fetched first so that a missing menu fails before any of the activity's views are
        // touched.
        final View menuView = DrawerManager.createDrawerView(getContext());
        if (menuView == null) {
            throw new RuntimeException("To use a drawer behaviour, your application must set a "
                    + "drawer configuration");
        }
        // Restores only when the key is present, which onSaveInstanceState ensures only for a
        // non-null flox.
        if (savedInstanceState != null && savedInstanceState.getSerializable(KEY_DRAWER_FLOX)
                != null) {
            flox = (Flox) savedInstanceState.getSerializable(KEY_DRAWER_FLOX);
        }
        DrawerContent drawerContent = new DrawerContent(getActivity());
        getContext();
        // The activity is read back through the weak reference held by DrawerContent and may
        // already be gone.
        final Activity activity = (Activity) ((WeakReference) drawerContent.activityReference).get();
        if (activity == null) {
            throw new RuntimeException("The activity reference is empty, therefore the drawer can "
                    + "not be created");
        }

        final ViewGroup activityView =
                (ViewGroup) activity.findViewById(android.R.id.content);
        // The first child of android.R.id.content is the layout set by the activity; with no child
        // yet, no drawer is built.
        final View contentView = activityView.getChildAt(0);
        if (contentView == null) {
            if (savedInstanceState != null) {
                savedInstanceState.getBoolean(KEY_DRAWER_OPEN);
            }
            s.b_2 = null;
            return;
        }
        // Detached first because a view that has a parent cannot be added to another; the addView
        // call below would throw IllegalStateException.
        activityView.removeView(contentView);

        final DrawerLayout drawerLayout =
                (DrawerLayout) LayoutInflater.from(activity).inflate(R.layout.drawer_base_layout,
                        null);
        final FrameLayout baseContent =
                (FrameLayout) drawerLayout.findViewById(R.id.drawer_base_content);
        final FrameLayout baseMenu =
                (FrameLayout) drawerLayout.findViewById(R.id.drawer_base_menu);

        // Fails with NullPointerException before Flox is touched when DefaultDrawerStorage.DEFAULT
        // is null.
        Objects.requireNonNull(DefaultDrawerStorage.DEFAULT);
        FloxRegistry.getFlox(null).setCurrentContext(activityView.getContext());
        final Window window = activity.getWindow();
        // setStatusBarColor only takes effect once translucent status is cleared and the window
        // draws system bar backgrounds, so both flags are set first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(activity.getResources().getColor(R.color.andes_transparent));

        // The content and the drawer fill their parents.
        baseContent.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        activityView.addView(drawerLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Set on the menu frame's existing layout params, so the new width applies at its next
        // layout pass.
        baseMenu.getLayoutParams().width = drawerContent.menuWidth;
        baseMenu.addView(menuView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }


    @Override
    public void onResume() {
        super.onResume();
        Objects.requireNonNull(DefaultDrawerStorage.DEFAULT);
        // Replaces any instance restored in onPostCreate with the registry's current one, so the
        // context set next is the resumed one.
        flox = FloxRegistry.getFlox(null);
        if (flox != null) {
            flox.setCurrentContext(getContext());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);

        if (flox != null) {
            // Stored as Serializable under KEY_DRAWER_FLOX, where onPostCreate looks for it.
            state.putSerializable(KEY_DRAWER_FLOX, flox);
        }
    }

    @Override
    public Navigator getNavigator() {
        return null;
    }

    public static final Parcelable.Creator<DrawerBehaviour> CREATOR = new
            ModelParcelCreator(22);
}
