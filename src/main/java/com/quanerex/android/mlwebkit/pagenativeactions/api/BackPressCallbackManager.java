/*
 * Keeps one back-press callback registered on the activity's dispatcher while at least one name
 * asks for it. addCallback records a name and registers the callback only when none is registered
 * yet. removeCallback drops a name and unregisters the callback once the set is empty. Adding "a"
 * and "b" registers once, removing "a" keeps the callback, and removing "b" removes it.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.api;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.quanerex.android.mlwebkit.core.WebKitView;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.LinkedHashSet;

public final class BackPressCallbackManager {

    public final LifecycleOwner lifecycleOwner;

    public final FragmentActivity activity;

    public final WebKitView webKitView;

    /**
     * Being a set, adding the same name twice is undone by a single removal.
     */
    public final LinkedHashSet callbackNames;

    public BackPressedCallback backCallback;

    public BackPressCallbackManager(final LifecycleOwner lifecycleOwner,
        final FragmentActivity activity,
        final WebKitView webKitView) {
        LandingUtils.checkParameterNotNull(lifecycleOwner, "lifecycleOwner");
        LandingUtils.checkParameterNotNull(activity, "activity");
        this.lifecycleOwner = lifecycleOwner;
        this.activity = activity;
        this.webKitView = webKitView;
        this.callbackNames = new LinkedHashSet<>();
    }

    public final void removeCallback(String name) {
        callbackNames.remove(name);
        // The back callback is dropped once no name needs it anymore
        if (callbackNames.isEmpty()) {
            OnBackPressedCallback onBackPressedCallback = backCallback;
            if (onBackPressedCallback != null) {
                onBackPressedCallback.remove();
            }
            backCallback = null;
        }
    }

    public final void addCallback(String name) {
        callbackNames.add(name);
        if (backCallback == null) {
            BackPressedCallback backedCallback = new BackPressedCallback(this);
            // Registering with lifecycleOwner also lets the dispatcher drop the callback when that
            // owner is destroyed.
            activity.getOnBackPressedDispatcher().addCallback(lifecycleOwner, backedCallback);
            backCallback = backedCallback;
        }
    }
}
