/*
 * Turns native navigation requests into actions on the navigation strategy, which it casts to
 * FragmentNavigationStrategy, so the injected Navigator must be one. goBack pops back-stack
 * entries or finishes the activity. navigate validates a route, merges its screens group and then
 * picks an external deeplink, an in-activity page or a new activity. forwardActivityResult hands
 * intents on. goBack does nothing, and navigate throws, once the activity is finishing or
 * destroyed.
 */
package com.quanerex.android.mlwebkit.page.navigation;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentManager;
import android.os.BaseBundle;

import com.quanerex.android.commons.utils.intent.SafeIntent;
import com.quanerex.android.mlwebkit.core.navigation.InvalidNavigationException;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.page.ui.PageStateContract;
import com.quanerex.android.mlwebkit.pagenativeactions.api.NavigationTransition;
import com.quanerex.android.mlwebkit.pagenativeactions.api.NativeStateApi;

import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

/** It's responsible of propagating navigation requests to the navigation strategy, based on the information
 * transferred by the native actions. */
public final class Navigator2 implements NativeStateApi {
    public final Navigator navigationStrategy;
    public final PageStateContract store;
    public final Function0 pageReloader;

    public Navigator2(Navigator navigationStrategy, PageStateContract store, Function0 pageReloader) {
        LandingUtils.checkParameterNotNull(navigationStrategy, "navigationStrategy");
        LandingUtils.checkParameterNotNull(store, "store");
        LandingUtils.checkParameterNotNull(pageReloader, "pageReloader");
        this.navigationStrategy = navigationStrategy;
        this.store = store;
        this.pageReloader = pageReloader;
    }


    @Override
    public final void goBack(int steps) {
        FragmentNavigationStrategy strategy = (FragmentNavigationStrategy) this.navigationStrategy;
        if (!strategy.activity.isFinishing() && !strategy.activity.isDestroyed()) {
            int backStackFragmentsCount = strategy.fragmentManager.getBackStackEntryCount();
            // Example with 3 entries: steps 1 pops the entry at index 2, and steps 3 pops from
            // index 0, clearing the stack. Steps 4, or an empty stack, finishes the activity.
            if (backStackFragmentsCount > 0 && steps <= backStackFragmentsCount) {
                int fragmentToShowIndex = backStackFragmentsCount - steps;
                FragmentManager.BackStackEntry fragment = strategy.fragmentManager.getBackStackEntryAt(fragmentToShowIndex);
                LandingUtils.checkNotNullValue(fragment, "fragmentManager.getBackS\u2026ryAt(fragmentToShowIndex)");
                // Clears the saved-state flag so the pop below does not throw.
                if (strategy.fragmentManager.isStateSaved()) {
                    strategy.activity.onStateNotSaved();
                }

                int frag = fragment.getId();
                strategy.fragmentManager.popBackStack(frag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } else {
                strategy.activity.finish();
            }
        }
    }

    public final void navigate(Uri aSnewRoute, final boolean finishCurrent, String screensGroup, NavigationTransition transition)
            throws InvalidNavigationException {
        LandingUtils.checkParameterNotNull(transition, "transition");
        final FragmentNavigationStrategy strategy = (FragmentNavigationStrategy) this.navigationStrategy;

        if (strategy.activity.isFinishing() || strategy.activity.isDestroyed()) {
            throw new InvalidNavigationException("The activity is finished, be sure to call the push before closing it -" + aSnewRoute);
        }

        // A valid deeplink has a non-empty, non-http scheme and a non-empty authority
        boolean deepLinkIsNotValid;
        String schem = aSnewRoute.getScheme();
        if (schem == null || schem.length() == 0 || StringsKt.startsWith(String.valueOf(aSnewRoute.getScheme()), "http", false)) {
            deepLinkIsNotValid = true;
        } else {
            String auth = aSnewRoute.getAuthority();
            deepLinkIsNotValid = auth == null || auth.length() == 0;
        }
        if (deepLinkIsNotValid) {
            throw new InvalidNavigationException("The deeplink is not valid, check the scheme and the authority - " + aSnewRoute);
        }

        // Group of the current activity, taken from the "screens_group" extra it was started with;
        // null when absent.
        BaseBundle extras = strategy.activity.getIntent().getExtras();
        String currentScreensGroup;
        if (extras != null) {
            currentScreensGroup = extras.getString("screens_group");
        } else {
            currentScreensGroup = null;
        }
        String routeScreensGroup = aSnewRoute.getQueryParameter("screens_group");

        // An explicit screensGroup argument wins over the route's own parameter.
        String nextScreensGroup = screensGroup != null ? screensGroup : routeScreensGroup;
        Uri newRoute;
        if (nextScreensGroup != null && nextScreensGroup.length() != 0) {
            String newScreensGroup = aSnewRoute.getQueryParameter("screens_group");
            if (newScreensGroup == null || newScreensGroup.length() == 0) {
                newRoute = aSnewRoute.buildUpon().appendQueryParameter("screens_group", nextScreensGroup).build();
                LandingUtils.checkNotNullValue(newRoute, "buildUpon()\n        .app\u2026, value)\n        .build()");
            } else {
                // Rebuilds the query and replaces only the group value, so "?screens_group=a&x=1"
                // with "b" becomes "?screens_group=b&x=1". Repeated keys keep just their first
                // value.
                Set<String> keys = aSnewRoute.getQueryParameterNames();
                Uri.Builder builder = (aSnewRoute.buildUpon()).clearQuery();
                for (String nextKey : keys) {
                    builder.appendQueryParameter(nextKey, LandingUtils.equalsNullSafe(nextKey, "screens_group") ? nextScreensGroup : aSnewRoute.getQueryParameter(nextKey));
                }
                newRoute = builder.build();
                LandingUtils.checkNotNullValue(newRoute, "newUri.build()");
            }
        } else {
            newRoute = aSnewRoute;
        }

        try {
            String appSchema = strategy.appSchema;
            // Tested on the original route, whose scheme and authority equal newRoute's.
            boolean isWebkitRoute = LandingUtils.equalsNullSafe(aSnewRoute.getAuthority(), "webview")
                    && LandingUtils.equalsNullSafe(aSnewRoute.getScheme(), appSchema);
            if (!isWebkitRoute) {
                strategy.openDeeplink(newRoute, finishCurrent);
            } else if (LandingUtils.equalsNullSafe(currentScreensGroup, nextScreensGroup) && currentScreensGroup != null) {
                strategy.showPage(newRoute, finishCurrent, transition);
            } else {
                // For a different group, a new activity gets the route, and the group is also
                // copied into its "screens_group" extra so its own later navigate calls compare
                // against it.
                Intent intent = new SafeIntent(strategy.activity, newRoute);
                String newRouteScreensGroup = newRoute.getQueryParameter("screens_group");
                if (newRouteScreensGroup != null) {
                    intent.putExtra("screens_group", newRouteScreensGroup);
                }
                strategy.activity.startActivity(intent);
                // After launching, finishCurrent steps this activity back once.
                if (finishCurrent) {
                    ((FragmentBackNavigation) strategy.backNavigation).navigateBack();
                }
            }
        } catch (ActivityNotFoundException ec){
            // An unresolvable intent from any launch above surfaces as InvalidNavigationException
            // naming the original route.
            throw new InvalidNavigationException("The deeplink could not be resolved. Check if the schema or host used are correct - " + aSnewRoute);
        }
    }


    /**
     * Delegates to forwardIntentToFragment, which may rewrite a webview authority to webview2 and
     * starts the intent from the last fragment.
     */
    public final void forwardActivityResult(Intent data, int requestCode) {
        FragmentNavigationStrategy strategy = (FragmentNavigationStrategy)this.navigationStrategy;
        strategy.forwardIntentToFragment(data, requestCode);
    }

}
