/*
 * Builds a one-shot snapshot of device facts when a MobileDeviceProfileSession is constructed:
 * disk and RAM sizes, screen, identifiers, checks from FeaturesFactory and values cached by
 * DeviceUidManager, all kept in fields for serialization. The private constructor fixes the order:
 * dependencies first, then the static shared-preferences and local StorageMechanism instances are
 * replaced, and only then do the collectors run, since the identifier lookups read those stores.
 * SecureRandomId keeps two random hex identifiers in static fields, reloading them from storage or
 * generating and saving new ones when they are empty or fail the format check.
 */
package com.quanerex.android.devices_sdk.devices;

import android.app.AlarmManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.Keep;

import com.bugsnag.android.d;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.devices_sdk.devices.di.Dependencies;
import com.quanerex.android.devices_sdk.devices.features.AccessibilityPackage;
import com.quanerex.android.devices_sdk.devices.features.FeaturesFactory;
import com.quanerex.android.devices_sdk.devices.storage.repository.StoreRepositoryFactory;
import com.quanerex.android.devices_sdk.devices.storage.repository.TypeStore;

import java.io.RandomAccessFile;
import java.io.Serializable;
import java.math.BigInteger;
import java.net.NetworkInterface;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Keep
@Model
public class MobileDeviceProfileSession implements Serializable {

    /**
     * Bytes in one mebibyte (1,048,576); disk sizes are divided by it so they are reported in
     * whole MB, truncated.
     */
    private static final long DISK_PROPERTY = 1024 * 1024;

    /**
     * Vendor-id type labels; they are the same strings StorageMechanism uses as its storage keys.
     */
    private static final String FSUUID_STRING = "fsuuid";
    private static final String KSUUID_STRING = "ksuuid";

    private static final String ADVERTISING_ID_STRING = "advertising_id";
    private static final String APP_SET_ID_STRING = "app_set_id";
    private static final String WIDEVINE_ID_STRING = "widevine_id";
    /**
     * RandomAccessFile mode string for read-only access.
     */
    private static final String READ_STRING = "r";

    /**
     * Instance values are read by gson serialization, so they are declared as fields instead of
     * static or constants as usual
     */
    private final List<String> smartHashes;
    /**
     * Taken as-is from DeviceUidManager in the constructor, like smartHashes.
     */
    private final Integer smartCount;
    private long diskSpace;
    private long freeDiskSpace;
    private boolean hasExternalMemory;
    private String macP2;
    private List<Map<String, String>> accounts;
    private Long ram;
    private String resolution;
    private boolean hasAlarmSet;
    private Integer batteryLevel;
    private String appName;
    private String installerPackage;
    private Boolean fromStore;
    private Long rebootTime;
    private Long installedTime;
    private Boolean isRooted;
    private Boolean isEmulator;
    private Boolean hasRemoteAccessApp;
    private Boolean mockLocation;
    private Boolean connectedVpn;
    private Long remoteAccessAppInstallTime;
    private Float screenBrightness;
    private String timezoneOffset;
    private Boolean isLimitAdTrackingEnabled;
    private Boolean isCallInProgress;
    private Boolean isCharging;
    private Boolean isUsbConnected;
    /**
     * Fixed from android.os.Build when the instance is created, so they describe the device the
     * snapshot was taken on.
     */
    private final String os = "android";
    private final String model = android.os.Build.MODEL;
    private final String systemVersion = android.os.Build.VERSION.RELEASE;
    private ArrayList<VendorId> vendorIds;
    private VendorSpecificAttributes vendorSpecificAttributes;
    /**
     * Transient so serialization skips it; it is only needed while the constructor gathers values.
     */
    private transient final Context context;
    private List<AccessibilityPackage> accessibilityPackages;
    private WifiInformation wifiInformation;
    /**
     * Selects the synced or the stored Android ID in getAndroidId: false for the public
     * constructor, true for newInstanceWithSyncedAndroidId.
     */
    private final boolean shouldSyncAndroidId;

    /**
     * Static, so all sessions and SecureRandomId share the same stores; each session constructor
     * replaces them, while SecureRandomId.ensureSaveMechanism only fills them when null.
     */
    private static StorageMechanism localStorage;
    private static StorageMechanism sharedPreferencesStorage;

    /**
     * Uses the stored Android ID rather than the synced one.
     */
    public MobileDeviceProfileSession(final Context context) {
        this(context, false);
    }

    // Devices methods

    private boolean externalMemoryAvailable() {

        final Boolean mExternalStorageAvailable;
        final String state = Environment.getExternalStorageState();

        // Only the mounted state counts; read-only or unmounted media give false.
        mExternalStorageAvailable = state.equals(Environment.MEDIA_MOUNTED);

        // Requires removable media as well, so built-in emulated external storage counts as
        // absent.
        return Environment.isExternalStorageRemovable() && mExternalStorageAvailable;
    }

    private String getAndroidId() {
        return shouldSyncAndroidId
                ? AndroidIdProvider.getInstance().getSyncedAndroidId()
                : AndroidIdProvider.getInstance().getStoredAndroidId();
    }

    private long getDiskSpace() {

        // Measures the data partition that holds app data, not external storage.
        final StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());

        final long blockSize = statFs.getBlockSize();
        final long blockCount = statFs.getBlockCount();

        // Both factors are long, so large partitions don't overflow int; e.g. 4096-byte blocks
        // times 1,000,000 blocks is 4,096,000,000 bytes, which the division below turns into 3906
        // MB.
        final long diskSize = blockSize * blockCount;

        return diskSize / DISK_PROPERTY;

    }

    private long getFreeDiskSpace() {

        final StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());

        // Available blocks are those usable by apps, which can be fewer than all free blocks
        // because of reserved space.
        final long freeBlocks = statFs.getAvailableBlocks();
        final long blockSize = statFs.getBlockSize();

        final long freeDiskSize = blockSize * freeBlocks;

        return freeDiskSize / DISK_PROPERTY;
    }

    /**
     * Get the p2p mac address.
     *
     * @return the mac address
     */
    public static String getMACP2PAddress() {
        // Any exception while listing interfaces is reported to CrashTracker and the method falls
        // back to an empty string.
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only the interface named p2p0, matched case-insensitively, is used; one without
                // a hardware address is skipped and the search continues.
                if (nif.getName().equalsIgnoreCase("p2p0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        continue;
                    }

                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        // Each byte becomes two uppercase hex digits plus a colon; a negative byte
                        // such as -1 still prints as FF because Formatter treats a Byte as
                        // unsigned for %X.
                        res1.append(String.format("%02X:", b));
                    }

                    if (res1.length() > 0) {
                        // Drops the trailing colon left by the loop.
                        res1.deleteCharAt(res1.length() - 1);
                    }

                    // Appends the display name, then strips every "p2p0" and every colon; bytes 02
                    // 1A 2B 3C 4D 5E with display name p2p0 give 021A2B3C4D5E.
                    return (res1.toString() + nif.getDisplayName()).replace("p2p0", "").replace(":", "");
                }
            }
        } catch (Exception ex) {
            CrashTracker.notifyException(new TrackableException(String.format(Locale.US, "Couldn't get mac2p2 address"), ex));
        }

        return "";
    }

    private Long getRam() {
        Long ram = null;
        RandomAccessFile reader = null;
        try {
            // Reads only the first line of /proc/meminfo and keeps its first run of digits; on
            // Linux that line is MemTotal in kilobytes, so "MemTotal: 3876544 kB" yields 3876544.
            reader = new RandomAccessFile("/proc/meminfo", READ_STRING);
            final String line = reader.readLine();
            final Matcher matcher = Pattern.compile("(\\d+)").matcher(line);
            if (matcher.find()) {
                ram = Long.valueOf(matcher.group(0));
            }
        } catch (Exception ignored) {
            // RAM stays unknown
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                    // nothing to do when closing fails
                }
            }
        }
        // Null when the file can't be read or its first line holds no digits.
        return ram;
    }

    private String getResolution() {
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // A missing window service yields an empty resolution instead of a failure.
        if (windowManager == null) {
            return "";
        }
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        // Fills the metrics from the default display; the result is formatted as width x height,
        // e.g. 1080x2220.
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        return displayMetrics.widthPixels + "x" + displayMetrics.heightPixels;
    }

    private ArrayList<VendorId> getVendorIds() {
        // Builds the list in a fixed order; android_id is always added, even when empty, while
        // each other id is added only when present.
        ArrayList<VendorId> vendorIds = new ArrayList<>();

        String androidId = getAndroidId();
        vendorIds.add(new VendorId("android_id", androidId));

        // May load or generate the fsuuid synchronously if the cached one is missing or malformed.
        String fsuuid = SecureRandomId.getValue(context);
        if (!TextUtils.isEmpty(fsuuid)) {
            vendorIds.add(new VendorId(FSUUID_STRING, fsuuid));
        }

        // Returns only what SecureRandomId already caches; that value is set on a background
        // thread started by create, so it can be absent here and is then left out.
        String ksuuid = SecureRandomId.getKSUUID(context);
        if (!TextUtils.isEmpty(ksuuid)) {
            vendorIds.add(new VendorId(KSUUID_STRING, ksuuid));
        }

        String advertisingId = DeviceUidManager.getInstance().getAdvertisingId();
        if (!TextUtils.isEmpty(advertisingId)) {
            vendorIds.add(new VendorId(ADVERTISING_ID_STRING, advertisingId));
        }

        String widevineId = DeviceUidManager.getInstance().getWidevineId();
        if (!TextUtils.isEmpty(widevineId)) {
            vendorIds.add(new VendorId(WIDEVINE_ID_STRING, widevineId));
        }

        String appSetId = DeviceUidManager.getInstance().getAppSetId();
        // Only null is skipped for the app set id, so an empty value would still be added.
        if (appSetId != null) {
            vendorIds.add(new VendorId(APP_SET_ID_STRING, appSetId));
        }

        return vendorIds;
    }

    private VendorSpecificAttributes getVendorSpecificAttributes() {
        VendorSpecificAttributes vendorSpecificAttributes = null;
        // A RuntimeException from getting the package manager or building the attributes is
        // reported and leaves the result null instead of aborting the snapshot.
        try {
            final PackageManager packageManager = context.getPackageManager();
            vendorSpecificAttributes = new VendorSpecificAttributes(context, packageManager);
        } catch (RuntimeException e) {
            CrashTracker.notifyException(new TrackableException("Dead package manager", e));
        }
        return vendorSpecificAttributes;
    }

    private boolean hasAlarmSet() {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // True when a next alarm clock is scheduled.
        return alarmManager.getNextAlarmClock() != null;
    }

    private MobileDeviceProfileSession(
            final Context context,
            final boolean shouldSyncAndroidId) {

        // Runs before everything else because the FeaturesFactory and DeviceUidManager calls below
        // depend on initialized dependencies.
        initDependencies(context);

        this.context = context;

        this.shouldSyncAndroidId = shouldSyncAndroidId;

        // Must precede the collectors because getVendorIds reaches SecureRandomId, which reads and
        // writes these stores; every new session replaces both stores.
        initStorageProviders(context);

        diskSpace = getDiskSpace();
        freeDiskSpace = getFreeDiskSpace();
        hasExternalMemory = externalMemoryAvailable();
        macP2 = getMACP2PAddress();
        ram = getRam();
        accounts = DeviceUidManager.getInstance().getAccounts();
        resolution = getResolution();
        vendorIds = getVendorIds();
        vendorSpecificAttributes = getVendorSpecificAttributes();
        hasAlarmSet = hasAlarmSet();
        isLimitAdTrackingEnabled = isLimitAdTrackingEnabled();
        batteryLevel = getBatteryLevel();
        appName = getAppName(context);
        smartHashes = DeviceUidManager.getInstance().getSmartHashes();
        // Values cached by DeviceUidManager are copied without further checks.
        smartCount = DeviceUidManager.getInstance().getSmartCount();
        isEmulator = isEmulator();
        connectedVpn = isConnectedVPN();
        isRooted = deviceIsRooted();
        mockLocation = isMockedLocation();
        // installerPackage has to be set before fromStore, which is derived from it.
        installerPackage = getInstallerPackageName();
        fromStore = installedFromStore(installerPackage);
        rebootTime = getRebootTime();
        installedTime = getInstalledTime();
        accessibilityPackages = DeviceUidManager.getInstance().getAccessibilityPackages();
        wifiInformation = getWifiInformation();
        isCallInProgress = isCallInProgress();
        screenBrightness = getScreenBrightness();
        timezoneOffset = getTimezoneOffset();
        isCharging = isCharging();
        isUsbConnected = isUsbConnected();
        // Computed before hasRemoteAccessApp, which is simply whether this time is non-null.
        remoteAccessAppInstallTime = remoteAccessAppInstallTime();
        hasRemoteAccessApp = remoteAccessAppInstallTime != null;
    }

    /**
     * Null until a session is constructed or SecureRandomId.ensureSaveMechanism runs.
     */
    public static StorageMechanism getLocalStorage() {
        return MobileDeviceProfileSession.localStorage;
    }

    public static StorageMechanism getSharedPreferencesStorage() {
        return MobileDeviceProfileSession.sharedPreferencesStorage;
    }

    /**
     * Replaces the store seen by every session and by SecureRandomId.
     */
    public static void setLocalStorage(
            final StorageMechanism localStorage) {

        MobileDeviceProfileSession.localStorage = localStorage;
    }

    public static void setSharedPreferencesStorage(
            final StorageMechanism sharedPreferencesStorage) {

        MobileDeviceProfileSession.sharedPreferencesStorage = sharedPreferencesStorage;
    }

    private Boolean deviceIsRooted() {
        return FeaturesFactory.getCheckRoot().deviceIsRooted();
    }

    private String getAppName(final Context context) {
        return context.getPackageName();
    }

    private Integer getBatteryLevel() {
        return FeaturesFactory.getBatteryFeatures(context).getBatteryLevel();
    }

    /**
     * Get a deviceId from the storage tool.
     *
     * @param context the app context
     * @return deviceId
     * @deprecated Use getFSUUID instead.
     */
    @Deprecated
    public static String getDeviceId(final Context context) {
        return getFSUUID(context);
    }

    /**
     * Get a deviceId from the storage tool.
     *
     * @param context the app context
     * @return deviceId
     */
    public static String getFSUUID(final Context context) {
        // Loads, repairs or generates the id when the cached one is missing or malformed;
        // otherwise returns the cache directly.
        return SecureRandomId.getValue(context);
    }

    private Long getInstalledTime() {
        return FeaturesFactory.getInstallInfo(context).getInstalledTime();
    }

    private String getInstallerPackageName() {
        return FeaturesFactory.getInstallInfo(context).getInstallerPackageName();
    }

    private Long getRebootTime() {
        return FeaturesFactory.getReboot().getRebootTime();
    }

    private Float getScreenBrightness() {
        return FeaturesFactory.getScreenBrightnessFeature().getScreenBrightness(context);
    }

    private String getTimezoneOffset() {
        return FeaturesFactory.getTimezoneOffsetFeature().getTimezoneOffset();
    }

    private WifiInformation getWifiInformation() {
        return FeaturesFactory.getWifi(context).getWifiInformation(context);
    }

    private Boolean installedFromStore(final String installationPackageName) {
        return FeaturesFactory.getFromStore().installedFromStore(installationPackageName);
    }

    private Boolean isCallInProgress() {
        return FeaturesFactory.getCallStatusFeature(context).isCallInProgress();
    }

    private Boolean isCharging() {
        return FeaturesFactory.getBatteryFeatures(context).isCharging();
    }

    private Boolean isConnectedVPN() {
        return FeaturesFactory.getVpn(context).isConnectedVPN();
    }

    private Boolean isEmulator() {
        return FeaturesFactory.getEmulator().isEmulator();
    }

    private Boolean isLimitAdTrackingEnabled() {
        return DeviceUidManager.getInstance().getLimitAdTrackingEnabled();
    }

    private Boolean isMockedLocation() {
        return FeaturesFactory.getMockLocation(context).isMockedLocation();
    }

    private Boolean isUsbConnected() {
        return FeaturesFactory.getBatteryFeatures(context).isUsbConnected();
    }

    private void initDependencies(final Context context) {
        Dependencies.getInstance().initialize(context.getApplicationContext());
    }

    private void initStorageProviders(final Context context) {
        final StoreRepositoryFactory storeRepositoryFactory =
                new StoreRepositoryFactory(context.getApplicationContext());

        setSharedPreferencesStorage(new StorageMechanism(storeRepositoryFactory.getStore(
                TypeStore.SHARED_PREFERENCES)));
        setLocalStorage(new StorageMechanism(storeRepositoryFactory.getStore(
                TypeStore.LOCAL_STORAGE)));
    }

    /**
     * Same snapshot as the public constructor, but getAndroidId then returns the synced Android
     * ID.
     */
    public static MobileDeviceProfileSession newInstanceWithSyncedAndroidId(final Context context) {
        return new MobileDeviceProfileSession(
                context,
                true);
    }

    private Long remoteAccessAppInstallTime() {
        // Null here means no remote-access app, as the constructor reads it.
        return FeaturesFactory.getRemoteAccessFeature().secondsSinceRemoteAccessAppInstall(context);
    }

    /**
     * Caches fsuuid (kept in the shared-preferences store) and ksuuid (kept in the local store) in
     * static fields; each is a random 64-bit number in hex, reloaded from storage or regenerated
     * when empty or malformed.
     */
    public static class SecureRandomId implements Serializable {

        /**
         * A 64-bit random value in base 16 gives 1 to 16 lowercase hex digits because BigInteger
         * drops leading zeros; e.g. the value 255 gives "ff".
         */
        private static final int NUM_BITS = 64;
        private static final int RADIX = 16;
        /**
         * Valid ids are 1 to 32 letters, digits, underscores or hyphens; generated hex ids always
         * fit.
         */
        private static final Pattern PATTERN = Pattern.compile("^[a-zA-Z0-9_-]{1,32}$");
        /**
         * Serializes callers of getValue that find the id missing or malformed.
         */
        private static final Object fsuuidLock = new Object();

        private static String fsuuid = null;
        private static String ksuuid = null;

        /**
         * Clears both the cached and the stored copy, so the next retrieve finds nothing and
         * generates a new id.
         */
        public static synchronized void cleanUpDeviceId() {
            SecureRandomId.fsuuid = null;
            deleteFSSUIDOnStorage();
        }

        public static synchronized void cleanUpKSUUID() {
            SecureRandomId.ksuuid = null;
            deleteKSUUIDOnStorage();
        }

        /**
         * Storage is set up first because both create paths read and write it; the fsuuid is made
         * on the calling thread, the ksuuid on a new one.
         */
        public static void create(final Context context) {
            ensureSaveMechanism(context);
            createDeviceId();
            createKSUUID();
        }

        private static void createDeviceId() {
            // An empty cache is filled from storage, or generated if storage is empty too.
            if (TextUtils.isEmpty(SecureRandomId.fsuuid)) {
                retrieveDeviceId();
            }
            // If the result still fails the format check, e.g. a stored value containing a space,
            // both copies are cleared and retrieve then generates a fresh id.
            if (isCorruptedDeviceId()) {
                cleanUpDeviceId();
                retrieveDeviceId();
            }
        }

        private static void createKSUUID() {
            // Runs on a new thread, so create returns before the ksuuid exists and getKSUUID
            // returns null until the thread sets it.
            new Thread(() -> {
                if (TextUtils.isEmpty(SecureRandomId.ksuuid)) {
                    retrieveKSUUID();
                }
                if (isCorruptedKSUUID()) {
                    cleanUpKSUUID();
                    retrieveKSUUID();
                }
            }).start();
        }

        private static synchronized void deleteFSSUIDOnStorage() {
            // Saving null is how the stored copy is removed.
            getSharedPreferencesStorage().saveFSUUID(null);
        }

        private static synchronized void deleteKSUUIDOnStorage() {
            getLocalStorage().saveKSUUID(null);
        }

        /**
         * Fills only stores that are still null, unlike the session constructor, which always
         * replaces them.
         */
        public static void ensureSaveMechanism(final Context context) {

            final StoreRepositoryFactory storeRepositoryFactory =
                    new StoreRepositoryFactory(context.getApplicationContext());

            if (getSharedPreferencesStorage() == null) {
                setSharedPreferencesStorage(new StorageMechanism(storeRepositoryFactory.getStore(
                        TypeStore.SHARED_PREFERENCES)));
            }

            if (getLocalStorage() == null) {
                setLocalStorage(new StorageMechanism(storeRepositoryFactory.getStore(
                        TypeStore.LOCAL_STORAGE)));
            }
        }

        private static void generateDeviceId() {
            try {
                final SecureRandom secureRandom = new SecureRandom();

                fsuuid = new BigInteger(NUM_BITS, secureRandom).toString(RADIX);
                // sanitize only strips newlines, which a hex string never has here.
                fsuuid = sanitize(fsuuid);

                // Only a non-empty id is persisted; an exception is logged and leaves fsuuid as
                // last assigned.
                if (!TextUtils.isEmpty(fsuuid)) {
                    saveFSUUIDToStorage();
                }
            } catch (Exception error) {
                d.t("Error generating deviceId: @Device urgente", error);
            }
        }

        private static void generateKSUUID() {
            try {
                final SecureRandom secureRandom = new SecureRandom();

                // Same generation as for the fsuuid, but saved to the local store.
                ksuuid = new BigInteger(NUM_BITS, secureRandom).toString(RADIX);
                ksuuid = sanitize(ksuuid);

                if (!TextUtils.isEmpty(ksuuid)) {
                    saveKSUUIDToStorage();
                }
            } catch (Exception error) {
                d.t("Error generating Ksuuid: @Device urgente", error);
            }
        }

        public static String getValue(final Context context) {
            // Fast path: a well-formed cached id is returned without taking the lock.
            if (isCorruptedDeviceId()) {
                synchronized (fsuuidLock) {
                    // Under the lock, storage is prepared and the id is loaded, repaired or
                    // generated before being returned.
                    ensureSaveMechanism(context);
                    createDeviceId();
                    return fsuuid;
                }
            }

            return fsuuid;
        }

        private synchronized static void retrieveDeviceId() {
            try {
                // The stored value wins; only an empty one triggers generation.
                fsuuid = getFSUUIDFromStorage();
                if (TextUtils.isEmpty(fsuuid)) {
                    generateDeviceId();
                }
            } catch (Throwable ignored) {
                // storage failures are ignored
            }
        }

        private static synchronized void retrieveKSUUID() {
            try {
                ksuuid = getKSUUIDFromStorage();
                if (TextUtils.isEmpty(ksuuid)) {
                    generateKSUUID();
                }
            } catch (Throwable ignored) {
                // storage failures are ignored
            }
        }

        private static synchronized void saveFSUUIDToStorage() {
            getSharedPreferencesStorage().saveFSUUID(fsuuid);
        }

        private static synchronized void saveKSUUIDToStorage() {
            getLocalStorage().saveKSUUID(ksuuid);
        }

        private static synchronized String getFSUUIDFromStorage() {
            // A null from storage becomes an empty string via sanitize, which makes
            // retrieveDeviceId generate a new id.
            return sanitize(getSharedPreferencesStorage().getFSUUID());
        }

        public static String getKSUUID(Context context) {
            // Returns the cached ksuuid without loading or generating it.
            return ksuuid;
        }

        private static synchronized String getKSUUIDFromStorage() {
            return sanitize(getLocalStorage().getKSUUID());
        }

        private static boolean isCorruptedDeviceId() {
            // Empty or pattern-failing ids count as corrupted; e.g. "abc 123" fails because of the
            // space.
            return TextUtils.isEmpty(fsuuid) || !PATTERN.matcher(fsuuid).matches();
        }

        private static boolean isCorruptedKSUUID() {
            return TextUtils.isEmpty(ksuuid) || !PATTERN.matcher(ksuuid).matches();
        }

        private static String sanitize(final String fsuuid) {
            // Removes newline characters and maps null to an empty string; used for both ids.
            return fsuuid != null ? fsuuid.replaceAll("\n", "") : "";
        }

    }
}
