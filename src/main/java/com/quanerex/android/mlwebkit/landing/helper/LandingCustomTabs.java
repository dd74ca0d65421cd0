/*
 * Opens links from a landing screen, using a custom tab once the custom tabs service is bound and
 * explicit intents otherwise. As a lifecycle observer it binds the service in a TaskScope on
 * start, and on destroy it cancels that job and unbinds. useCustomTab changes only with the bind
 * result, so until the start task has run launchUrl tries Chrome's launcher activity, then the
 * default browser. If no browser is found, the LandingMarker held weakly in callbackRef is told
 * through onLandingError.
 */
package com.quanerex.android.mlwebkit.landing.helper;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.quanerex.android.mlwebkit.landing.interfaces.LandingMarker;
import com.quanerex.android.mlwebkit.webkitcomponent.utils.TaskScope;

import java.lang.ref.WeakReference;
import java.util.List;

public class LandingCustomTabs implements LifecycleObserver {

    /**
     * Set from the bind result in onStart's task; while false, links go out as explicit intents.
     */
    public boolean useCustomTab;
    public final CustomTabsConnection connectionHolder;
    public final Context context;
    /**
     * Weak so the host screen can be collected; its referent is cast to LandingMarker when used.
     */
    public WeakReference callbackRef;
    public final String chromePackage;
    public final CustomTabIntentFactory tabsManager;
    public TaskScope serviceConnection;

    public LandingCustomTabs(final CustomTabIntentFactory tabsManager, final CustomTabsConnection connectionHolder, final Context context,
        String chromePackage) {
        this.tabsManager = tabsManager;
        this.connectionHolder = connectionHolder;
        this.context = context;
        this.chromePackage = chromePackage;
    }

    public final void launchUrl(final Uri uri) {
        if (this.useCustomTab) {
            this.tabsManager.createIntent().launchUrl(context, uri);
            return;
        }

        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // Targets Chrome's main activity directly; if it cannot be started, startActivity
            // throws ActivityNotFoundException and the catch block falls back to a view intent.
            intent.setComponent(ComponentName.unflattenFromString("com.android.chrome/com.android.chrome.Main"));
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setData(uri);
            // Required when context is not an Activity, since starting an activity from another
            // kind of context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignore) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Picks an explicit browser activity, so no chooser is shown.
            final ComponentName componentName = getDefaultBrowserComponent(this.context);
            if (componentName == null) {
                // No browser can open the link; let the host screen handle it
                if (callbackRef != null && callbackRef.get() != null) {
                    ((LandingMarker) callbackRef.get()).onLandingError();
                }
            } else {
                intent.setComponent(componentName);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Resolves the activity for a bare https view intent. The first match is kept unless a later
     * one is marked isDefault, in which case the last default match wins: for [A, B(default)] it
     * returns B, and for [A, B] with no defaults it returns A. Returns null when nothing matches.
     */
    public static ComponentName getDefaultBrowserComponent(Context context) {
        Intent intent;
        ComponentName defaultBrowserComponentName = null;
        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://"));
        final PackageManager packageManager = context.getPackageManager();
        final List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (list != null) {
            for (ResolveInfo resolveInfo : list) {
                if (defaultBrowserComponentName == null || resolveInfo.isDefault) {
                    defaultBrowserComponentName = new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                }
            }
        }
        return defaultBrowserComponentName;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Cancels the job started in onStart, then unbinds the service connection, if it was
        // bound.
        if (this.serviceConnection != null) {
            this.serviceConnection.job.cancel(null);
        }
        // tabsRef is assigned in onStart's task; while it is still null, unbinding is skipped.
        if (this.context != null && this.connectionHolder != null && this.connectionHolder.tabsRef != null) {
            this.context.unbindService(this.connectionHolder);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // A new scope is created on every start; onDestroy cancels only the job of the current
        // one. Links open in a custom tab only while the browser's service is bound.
        this.serviceConnection = new TaskScope();
        this.serviceConnection.submit(() -> {
            connectionHolder.tabsRef = new WeakReference<>(this);
            // A true result means binding started, which switches launchUrl to custom tabs.
            useCustomTab = CustomTabsClient.bindCustomTabsService(context, "com.android.chrome", connectionHolder);
        });
    }
}
