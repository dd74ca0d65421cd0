package com.quanerex.android.devices_sdk.devices.features;

import android.content.Context;

import com.quanerex.android.devices_sdk.devices.helpers.BuildHelper;
import com.quanerex.android.devices_sdk.devices.helpers.FilesHelper;
import com.quanerex.android.devices_sdk.devices.wrappers.PermissionWrapper;
import com.quanerex.android.mobile_permissions.permissions.PermissionManager;

/**
 * Lazily builds and caches one instance per feature type for the whole process. All getters and
 * setters synchronize on FeaturesFactory.class, so a feature is constructed at most once until a
 * setter swaps it. Getters that take a Context use it only on the first call; later calls get the
 * instance built with that first context.
 */
public final class FeaturesFactory {

    // Member Attributes
    private static CheckRootFeature checkRoot = null;
    private static InstallInfoFeature installInfoFeature = null;
    private static FromStoreFeature fromStore = null;
    private static EmulatorFeature emulator = null;
    private static WifiFeature wifiFeature = null;
    private static RebootFeature rebootFeature = null;
    private static AccessibilityFeature accessibilityFeature = null;
    private static ScreenBrightnessFeature screenBrightnessFeature = null;
    private static TimezoneOffsetFeature timezoneOffsetFeature = null;
    private static RemoteAccessFeature remoteAccessFeature = null;
    private static CallStatusFeature callStatusFeature = null;
    private static BatteryFeatures batteryFeatures = null;
    private static VPNFeature vpn = null;
    private static MockLocationFeature mockLocation = null;

    /**
     * Methods for getting CheckRootFeature
     *
     * @return {@link CheckRootFeature}
     */
    public static CheckRootFeature getCheckRoot() {
        // Thread-safe singleton
        synchronized (FeaturesFactory.class) {
            // Checked inside the lock, so concurrent first calls still create only one instance.
            if (checkRoot == null) {
                checkRoot = new CheckRootFeature(new BuildHelper(), new FilesHelper());
            }

            return checkRoot;
        }
    }

    /**
     * Methods for getting FromStoreFeature
     *
     * @return {@link FromStoreFeature}
     */
    public static FromStoreFeature getFromStore() {
        // Thread-safe singleton
        synchronized (FeaturesFactory.class) {
            if (fromStore == null) {
                fromStore = new FromStoreFeature(new BuildHelper());
            }

            return fromStore;
        }
    }


    /**
     * Method for getting EmulatorFeature
     *
     * @return {@link EmulatorFeature}
     */
    public static EmulatorFeature getEmulator() {
        // Thread-safe singleton
        synchronized (FeaturesFactory.class) {
            if (emulator == null) {
                emulator = new EmulatorFeature(new BuildHelper());
            }

            return emulator;
        }
    }

    /**
     * Set EmulatorFeature
     *
     * @param emulator {@link EmulatorFeature}
     */
    public static void setEmulator(final EmulatorFeature emulator) {
        // Thread-safe singleton
        synchronized (FeaturesFactory.class) {
            // Overrides the cached instance; passing null makes the next getEmulator call build a
            // default one again.
            FeaturesFactory.emulator = emulator;
        }
    }

    /**
     * Method for getting WifiFeature
     *
     * @param context - Application context needed to instance a PermissionManager
     * @return {@link WifiFeature}
     */
    public static WifiFeature getWifi(final Context context) {
        // Thread-safe singleton
        synchronized (FeaturesFactory.class) {
            if (wifiFeature == null) {
                // Only the context of the first call is captured; any context passed later is
                // ignored.
                wifiFeature = new WifiFeature(new PermissionWrapper(new PermissionManager(context)));
            }
            return wifiFeature;
        }
    }

    /**
     * Method for getting RebootFeature
     *
     * @return {@link RebootFeature}
     */
    public static RebootFeature getReboot() {
        // Thread-safe singleton
        synchronized (FeaturesFactory.class) {
            if (rebootFeature == null) {
                rebootFeature = new RebootFeature();
            }

            return rebootFeature;
        }
    }

    /**
     * Method for getting AccessibilityFeature
     *
     * @param context - Application context needed to instance AccessibilityFeature
     * @return {@link AccessibilityFeature}
     */
    public static AccessibilityFeature getAccessibility(final Context context) {
        // Thread-safe singleton
        synchronized (FeaturesFactory.class) {
            if (accessibilityFeature == null) {
                // Built from the first caller's context; later contexts are ignored until
                // setAccessibility replaces the instance.
                accessibilityFeature = new AccessibilityFeature(context);
            }
            return accessibilityFeature;
        }
    }

    /**
     * Method for setting AccessibilityFeature
     *
     * @param accessibilityFeature - AccessibilityFeature
     */
    public static void setAccessibility(final AccessibilityFeature accessibilityFeature) {
        // Thread-safe singleton
        synchronized (FeaturesFactory.class) {
            // Overrides the cached instance; null makes getAccessibility rebuild from the next
            // context it receives.
            FeaturesFactory.accessibilityFeature = accessibilityFeature;
        }
    }

    /**
     * Method for getting ScreenBrightnessFeature
     *
     * @return {@link ScreenBrightnessFeature}
     */
    public static ScreenBrightnessFeature getScreenBrightnessFeature() {
        // Thread-safe singleton
        synchronized (FeaturesFactory.class) {
            if (screenBrightnessFeature == null) {
                screenBrightnessFeature = new ScreenBrightnessFeature();
            }

            return screenBrightnessFeature;
        }
    }

    /**
     * Method for getting TimezoneOffsetFeature
     *
     * @return {@link TimezoneOffsetFeature}
     */
    public static TimezoneOffsetFeature getTimezoneOffsetFeature() {
        // Thread-safe singleton
        synchronized (FeaturesFactory.class) {
            if (timezoneOffsetFeature == null) {
                timezoneOffsetFeature = new TimezoneOffsetFeature();
            }

            return timezoneOffsetFeature;
        }
    }

    /**
     * Method for getting RemoteAccessFeature
     *
     * @return {@link RemoteAccessFeature}
     */
    public static RemoteAccessFeature getRemoteAccessFeature() {
        // Thread-safe singleton
        synchronized (FeaturesFactory.class) {
            if (remoteAccessFeature == null) {
                remoteAccessFeature = new RemoteAccessFeature();
            }

            return remoteAccessFeature;
        }
    }

    /**
     * Method for getting getInstallInfo
     *
     * @return {@link InstallInfoFeature}
     */
    public static InstallInfoFeature getInstallInfo(final Context context) {
        // Thread-safe singleton
        synchronized (FeaturesFactory.class) {
            if (installInfoFeature == null) {
                // InstallInfoFeature holds this context and memoizes the installer name, so both
                // persist while the instance stays cached.
                installInfoFeature = new InstallInfoFeature(context, new BuildHelper());
            }
            return installInfoFeature;
        }
    }

    /**
     * Method for setting getInstallInfo
     *
     * @param installInfoFeature - InstallInfoFeature
     */
    public static void setInstallInfo(final InstallInfoFeature installInfoFeature) {
        // Thread-safe singleton
        synchronized (FeaturesFactory.class) {
            // Overrides the cached instance, which also drops its memoized installer name; null
            // forces a rebuild on the next getInstallInfo.
            FeaturesFactory.installInfoFeature = installInfoFeature;
        }
    }

    /**
     * Method for getting CallStatusFeature
     *
     * @return {@link CallStatusFeature}
     */
    public static CallStatusFeature getCallStatusFeature(final Context context) {
        // Thread-safe singleton
        synchronized (FeaturesFactory.class) {
            if (callStatusFeature == null) {
                // CallStatusFeature resolves its AudioManager once in its constructor, so only the
                // first context matters.
                callStatusFeature = new CallStatusFeature(context);
            }
            return callStatusFeature;
        }
    }

    /**
     * Method for getting BatteryFeatures
     *
     * @return {@link BatteryFeatures}
     */
    public static BatteryFeatures getBatteryFeatures(final Context context) {
        // Thread-safe singleton
        synchronized (FeaturesFactory.class) {
            if (batteryFeatures == null) {
                // Each BatteryFeatures gets its own BatteryIntentProvider, whose 5000 ms battery
                // cache lasts as long as this cached instance.
                batteryFeatures = new BatteryFeatures(context, new BatteryIntentProvider());
            }
            return batteryFeatures;
        }
    }

    /**
     * Method for getting getVpn
     *
     * @return {@link VPNFeature}
     */
    public static VPNFeature getVpn(final Context context) {
        // Thread-safe singleton
        synchronized (FeaturesFactory.class) {
            if (vpn == null) {
                // Built once from the first caller's context.
                vpn = new VPNFeature(context);
            }
            return vpn;
        }
    }

    /**
     * Method for getting MockLocationFeature
     *
     * @return {@link MockLocationFeature}
     */
    public static MockLocationFeature getMockLocation(final Context context) {
        // Thread-safe singleton
        synchronized (FeaturesFactory.class) {
            if (mockLocation == null) {
                // MockLocationFeature keeps this context and its own PermissionWrapper; a later
                // context is ignored.
                mockLocation = new MockLocationFeature(context, new PermissionWrapper(new PermissionManager(context)));
            }
            return mockLocation;
        }
    }

}
