/*
 * Carries out navigation for a fragment activity: external deeplinks start other activities,
 * webkit pages replace the fragment in webkit_page_container, and result intents are started from
 * the last fragment. openDeeplink chooses between a direct launch and a cross-link launch through
 * the app's own scheme, then optionally steps back through the BackNavigation. Fields are set once
 * in the constructor; Navigator2 reads activity, fragmentManager, appSchema and backNavigation
 * directly.
 */
package com.quanerex.android.mlwebkit.page.navigation;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tortadex.driver.R;
import com.quanerex.android.commons.utils.intent.SafeIntent;
import com.quanerex.android.mlwebkit.configurator.validation.UrlValidator;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.page.config.WebkitAppConfig;
import com.quanerex.android.mlwebkit.page.ui.WebkitPageFragment;
import com.quanerex.android.mlwebkit.page.util.PageFeatureFlagChecker;
import com.quanerex.android.mlwebkit.pagenativeactions.api.NavigationTransition;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class FragmentNavigationStrategy implements Navigator {
    public final FragmentActivity activity;
    public final WebkitAppConfig config;
    public final BackNavigation backNavigation;
    /**
     * The config's app schema, or the empty string when none is set; it becomes the scheme of
     * cross-link URIs.
     */
    public final String appSchema;
    public final FragmentManager fragmentManager;
    public final PageFeatureFlagChecker featureFlagChecker;

    public FragmentNavigationStrategy(FragmentActivity activity, WebkitAppConfig config, BackNavigation backNavigation) {

        this.activity = activity;
        this.config = config;
        this.backNavigation = backNavigation;
        String appSchema = config.appSchema;
        if (appSchema == null) {
            appSchema = "";
        }
        this.appSchema = appSchema;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        LandingUtils.checkNotNullValue(fragmentManager, "activity.supportFragmentManager");
        this.fragmentManager = fragmentManager;
        this.featureFlagChecker = new PageFeatureFlagChecker();
    }
    public final void openDeeplink(Uri route, boolean finishCurrent) {
        SafeIntent intent = new SafeIntent(this.activity, route);
        // Lists activities that would handle the route as a default-category intent; an empty list
        // means no installed app claims it.
        List resultList = this.activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        LandingUtils.checkNotNullValue(resultList, "packageManager.queryInte\u2026nager.MATCH_DEFAULT_ONLY)");
        boolean isCrosslinkUrl = true;
        // Cross-link is chosen only when no activity handles the route, its scheme is in the
        // validator's externalSafeSchemes and the cross-app-links flag is on; a null validator
        // rules it out.
        if (resultList.isEmpty()) {
            UrlValidator validator = this.config.isDeeplinkSafeValidator;
            if (!(validator != null && CollectionsKt.contains(validator.externalSafeSchemes, route.getScheme()))) {
                isCrosslinkUrl = false;
            } else if (!this.featureFlagChecker.isCrossAppLinksSupportEnable(activity.getApplicationContext())) {
                isCrosslinkUrl = false;
            }
        } else {
            isCrosslinkUrl = false;
        }

        if (isCrosslinkUrl) {
            Context context = activity.getApplicationContext();
            Uri.Builder builder = new Uri.Builder();
            builder.scheme(appSchema);
            builder.authority("cross-link");
            builder.appendQueryParameter("deeplink", route.toString());
            builder.appendQueryParameter("from", "webkit");
            Intent crossLinkIntent = new SafeIntent(context, builder.build());
            // The launch uses the application context, which is not an activity, so
            // FLAG_ACTIVITY_NEW_TASK is needed.
            crossLinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(crossLinkIntent);
        } else {
            Intent deeplinkIntent = new SafeIntent(activity, route);
            if (finishCurrent) {
                // When the current page is being left, the new activity's animation is switched
                // off both by flag and by overridePendingTransition(0, 0), so the switch looks
                // instant.
                deeplinkIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                activity.startActivity(deeplinkIntent);
                activity.overridePendingTransition(0, 0);
            } else {
                activity.startActivity(deeplinkIntent);
            }

        }

        // Runs after the launch; the cast means backNavigation must be a FragmentBackNavigation.
        if (finishCurrent) {
            ((FragmentBackNavigation) backNavigation).navigateBack();
        }
    }

    public final void forwardIntentToFragment(Intent intent, int requestCode) {
        List fragments = this.fragmentManager.getFragments();
        LandingUtils.checkNotNullValue(fragments, "fragmentManager.fragments");
        // Null when the manager holds no fragments, in which case the intent is dropped.
        Fragment fragment = (Fragment) CollectionsKt.lastOrNull(fragments);
        Uri data = intent.getData();
        if (data != null) {
            String engineVersion = data.getQueryParameter("webkit-engine");
            if (engineVersion != null && LandingUtils.equalsNullSafe(data.getAuthority(), "webview") && LandingUtils.equalsNullSafe(engineVersion, "2")) {
                Uri.Builder builder = data.buildUpon();
                builder.authority("webview2");
                Uri newData = builder.build();
                intent.setData(newData);
            }
        }

        if (fragment != null) {
            // The fragment, not the activity, receives the result for requestCode.
            fragment.startActivityForResult(intent, requestCode);
        }

    }

    /**
     * Places a new WebkitPageFragment for the uri in webkit_page_container. When the fragment manager's state
     * is saved, the page is silently not shown.
     */
    public final void showPage(Uri uri, boolean noBackStack, NavigationTransition transition) {
        // Created before the state check, so it is simply discarded when state is saved.
        WebkitPageFragment pageFragment = WebkitPageFragment.Companion.newInstance(uri);
        if (!this.fragmentManager.isStateSaved()) {
            // Flushes queued transactions so this replace acts on the container's current content.
            this.fragmentManager.executePendingTransactions();
            FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
            fragmentTransaction.setReorderingAllowed(true);
            // The arguments are enter, exit, pop-enter and pop-exit animations; any other
            // transition uses no custom animation.
            switch (transition) {
                case Push:
                    fragmentTransaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
                    break;
                case Present:
                    fragmentTransaction.setCustomAnimations(R.anim.present_in, R.anim.fade_out, R.anim.fade_in, R.anim.present_out);
                    break;
                default:
                    break;
            }

            fragmentTransaction.replace(R.id.webkit_page_container, pageFragment, null);
            // With noBackStack the replaced page is gone for good, and back will not return to it.
            if (!noBackStack) {
                fragmentTransaction.addToBackStack(null);
            }

            fragmentTransaction.commit();
        }

    }

}
