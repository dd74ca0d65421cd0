/*
 * Maps command method names to Strategy classes and builds a new strategy instance for each
 * request. createStrategy looks the name up in a static insertion-ordered map and instantiates the
 * class reflectively through its no-argument constructor. Unknown names fall back to a
 * MethodNotFoundStrategy carrying the name. Any exception thrown along the way, checked ones
 * included, reaches the caller unchanged through sneakyThrow.
 */
package com.quanerex.android.mlwebkit.landing.injectors.commands;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.webkitcomponent.strategy.ColorStrategy;
import com.quanerex.android.mlwebkit.webkitcomponent.strategy.AnalyticsStrategy;
import com.quanerex.android.mlwebkit.webkitcomponent.strategy.AttestationStrategy;
import com.quanerex.android.mlwebkit.webkitcomponent.strategy.CloseWithResult;
import com.quanerex.android.mlwebkit.webkitcomponent.strategy.DeeplinkChecker;
import com.quanerex.android.mlwebkit.webkitcomponent.strategy.DeviceInfo2;
import com.quanerex.android.mlwebkit.webkitcomponent.strategy.DownloadFile;
import com.quanerex.android.mlwebkit.webkitcomponent.strategy.ErrorTrackerStrategy;
import com.quanerex.android.mlwebkit.webkitcomponent.strategy.ImagePickerStrategy;
import com.quanerex.android.mlwebkit.webkitcomponent.strategy.MethodNotFoundStrategy;
import com.quanerex.android.mlwebkit.webkitcomponent.strategy.NavigationHistory;
import com.quanerex.android.mlwebkit.webkitcomponent.strategy.NavigationTypeStrategy;
import com.quanerex.android.mlwebkit.webkitcomponent.strategy.OpenCustomTab;
import com.quanerex.android.mlwebkit.webkitcomponent.strategy.OpenDeeplink;
import com.quanerex.android.mlwebkit.webkitcomponent.strategy.OpenDeeplinkInMeli;
import com.quanerex.android.mlwebkit.webkitcomponent.strategy.OpenExternalUrl;
import com.quanerex.android.mlwebkit.webkitcomponent.strategy.Strategy;
import com.quanerex.android.mlwebkit.webkitcomponent.strategy.PublishTopic;
import com.quanerex.android.mlwebkit.webkitcomponent.strategy.RefreshModeStrategy;
import com.quanerex.android.mlwebkit.webkitcomponent.strategy.ScreenStrategy;
import com.quanerex.android.mlwebkit.webkitcomponent.strategy.SetTitleStrategy;
import com.quanerex.android.mlwebkit.webkitcomponent.strategy.ShareStrategy;
import com.quanerex.android.mlwebkit.webkitcomponent.strategy.ShareStrategy2;
import com.quanerex.android.mlwebkit.webkitcomponent.strategy.SubscribeStrategy;
import com.quanerex.android.mlwebkit.webkitcomponent.strategy.ToolbarTypeStrategy;
import com.quanerex.android.mlwebkit.webkitcomponent.strategy.TrackEvent2;
import com.quanerex.android.mlwebkit.webkitcomponent.strategy.UnsubscribeStrategy;
import com.quanerex.android.mlwebkit.webkitcomponent.strategy.UrlAuthStrategy;
import com.quanerex.android.mlwebkit.webkitcomponent.strategy.WebAppInfoStrategy;
import com.quanerex.android.mlwebkit.webkitcomponent.strategy.firebasetracker.FirebaseTrackerStrategy;

import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class CommandRegistry {
    /**
     * All 28 keys are distinct, and each value needs an accessible no-argument constructor, or
     * newInstance fails at call time. The Kotlin mutableMapOf result is a LinkedHashMap, which
     * keeps this insertion order. Because the map is public and mutable, entries added or replaced
     * at runtime affect later lookups.
     */
    public static final LinkedHashMap strategiesByMethod = (LinkedHashMap) MapsKt.mutableMapOf(
            new Pair("context_info", DeviceInfo2.class),
            new Pair("open_internal_deeplink", OpenDeeplinkInMeli.class),
            new Pair("open_external_deeplink", OpenDeeplink.class),
            new Pair("can_open_deeplink", DeeplinkChecker.class),
            new Pair("open_internal_url", OpenCustomTab.class),
            new Pair("set_title", SetTitleStrategy.class),
            new Pair("open_external_url", OpenExternalUrl.class),
            new Pair("track_analytics", AnalyticsStrategy.class),
            new Pair("history", NavigationHistory.class),
            new Pair("track_melidata", TrackEvent2.class),
            new Pair("track_firebase", FirebaseTrackerStrategy.class),
            new Pair("track", ErrorTrackerStrategy.class),
            new Pair("back", ScreenStrategy.class),
            new Pair("subscribe_event", SubscribeStrategy.class),
            new Pair("unsubscribe_event", UnsubscribeStrategy.class),
            new Pair("dispatch_event", PublishTopic.class),
            new Pair("bar_color", ColorStrategy.class),
            new Pair("close", CloseWithResult.class),
            new Pair("back_style", ToolbarTypeStrategy.class),
            new Pair("back_action", NavigationTypeStrategy.class),
            new Pair("open_url", UrlAuthStrategy.class),
            new Pair("share_image", ShareStrategy2.class),
            new Pair("download_image", DownloadFile.class),
            new Pair("pick_image", ImagePickerStrategy.class),
            new Pair("share_sheet", ShareStrategy.class),
            new Pair("web_app_info", WebAppInfoStrategy.class),
            new Pair("refresh_action", RefreshModeStrategy.class),
            new Pair("attest_device", AttestationStrategy.class)
    );

    /**
     * Creates a new instance on every call rather than reusing one, so no strategy object is
     * shared between calls made through here. For example, "set_title" yields a new
     * SetTitleStrategy, while "foo" yields a MethodNotFoundStrategy built with "foo".
     */
    public static final Strategy createStrategy(final String method) {
        try {
            LandingUtils.checkParameterNotNull(method, "method");
            // The cast is unchecked; a map value that is not a Strategy class only fails later,
            // when the new instance is cast.
            final Class<Strategy> clazz = (Class<Strategy>) strategiesByMethod.get((Object) method);
            Strategy newInstance;
            if (clazz != null) {
                // newInstance can throw the checked InstantiationException or
                // IllegalAccessException; both reach the caller as they are, without wrapping.
                newInstance = (Strategy) clazz.newInstance();
            } else {
                newInstance = null;
            }
            Strategy methodNotFoundStrategy = newInstance;
            if (methodNotFoundStrategy == null) {
                // Unknown names get a fallback strategy instead of null, so the method never
                // returns null.
                methodNotFoundStrategy = (Strategy) new MethodNotFoundStrategy(method, 0);
            }
            return (Strategy) methodNotFoundStrategy;
        } catch (Throwable thrown) {
            // The throw keyword only satisfies the compiler's need for a return or throw;
            // sneakyThrow always throws before returning.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from newInstance() without wrapping them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown as it is, while
        // callers see only a RuntimeException in the signature.
        throw (T) thrown;
    }
}
