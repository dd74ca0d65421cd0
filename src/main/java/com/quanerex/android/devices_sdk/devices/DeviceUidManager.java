/*
 * Process-wide singleton that collects device signals for a profile: the advertising id and its
 * limit-ad-tracking flag, the app set id, the id from WidevineClient, hashed app data,
 * accessibility packages and hashed account data. start stores the context, builds the permission
 * wrapper, subscribes to flag events and runs one full load. A later flags-loaded event reloads
 * once and drops the subscription. sendFingerprint reloads on a new thread and posts a
 * MobileDeviceProfileSession through the REST client. Most values sit in static fields read
 * through synchronized getters, while the app set id arrives later from an asynchronous task.
 */
package com.quanerex.android.devices_sdk.devices;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bugsnag.android.d;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.appset.AppSet;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.data.dispatcher.Dispatcher;
import com.quanerex.android.commons.data.dispatcher.Subscriber;
import com.quanerex.android.commons.data.dispatcher.ThreadMode;
import com.quanerex.android.commons.data.dispatcher.base.ThreadedDispatchEngine;
import com.quanerex.android.devices_sdk.devices.features.AccessibilityPackage;
import com.quanerex.android.devices_sdk.devices.features.FeaturesFactory;
import com.quanerex.android.devices_sdk.devices.helpers.Utils;
import com.quanerex.android.devices_sdk.devices.restclient.DevicesRestClient;
import com.quanerex.android.devices_sdk.devices.wrappers.PermissionWrapper;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mobile_permissions.permissions.Permission;
import com.quanerex.android.mobile_permissions.permissions.PermissionManager;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.remote.configuration.keepnite.FlagProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DeviceUidManager {

    public static final String FINGERPRINT_SECTION = "fingerprint";
    public static final String CHECKOUT_SECTION = "checkout";

    private static final String GET_ACCOUNTS_FLAG = "device_get_accounts_enabled";
    private static final String TAG = DeviceUidManager.class.getSimpleName();
    private static final String ADVERTISING_ID_TAG = "ADVERTISING_ID";
    private static final String IGNITE_FLAGS_LOADED = "flags_loaded";
    private static final String IGNITE_FLAGS_KEY = "flags_key";
    private static final String IGNITE_FLAGS_TOPIC = "ignite";
    /**
     * Pause in milliseconds after each advertising id attempt.
     */
    private static final int THREAD_SLEEP_TIME = 250;

    /**
     * These values are static, so they outlive any one load; each load overwrites them, except the
     * advertising id, which is fetched only while it is still empty.
     */
    @Nullable
    private static String advertisingId;
    @Nullable
    private static String appSetId;
    @Nullable
    private static Boolean isLimitAdTrackingEnabled;
    @Nullable
    private static String widevineId;
    @Nullable
    private static Integer smartCount;
    @Nullable
    private static List<String> smartHashes;
    /**
     * With a single thread, invokeAny runs the batched attempts one after another, and every load
     * reuses this executor.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * Rebuilt on every load with MAX_RETRY fresh tasks.
     */
    private Collection<Callable<AdvertisingIdClient.Info>> requestBatch;
    private List<AccessibilityPackage> accessibilityPackages;
    private List<Map<String, String>> accounts;
    @NonNull
    private static final DeviceUidManager INSTANCE = new DeviceUidManager();
    //Generates Singleton DeviceUidManager Thread safe.
    public static DeviceUidManager getInstance() {
        return INSTANCE;
    }
    /**
     * Attempts per load: 10 tasks means at most 10 tries.
     */
    private static int MAX_RETRY = 10;

    /**
     * Cleared when Play services are unavailable or the client throws IllegalStateException.
     * Nothing sets it back to true, so every later task returns null at once.
     */
    private boolean shouldRetryAdvertiserId = true;
    private Subscriber subscriber;

    @Nullable
    private Context context;
    private PermissionWrapper permissionWrapper;
    private final DevicesRestClient restClient = new DevicesRestClient();

    private DeviceUidManager() {
        // Private constructor to avoid instantiation without getInstance()
    }

    private void flagDispatcherSubscriber(Context context) {
        subscriber = new Subscriber() {
            @Override
            public Class engineClass() {
                return ThreadedDispatchEngine.class;
            }

            @Override
            public void onEvent(Bundle bundle) {
                handleFlagsLoaded(bundle);
            }

            @Override
            public ThreadMode threadMode() {
                return ThreadMode.CALLER;
            }
        };
        // Subscribes only when the package check passes; otherwise no flag-driven reload happens
        // and only the load in start runs.
        if (PackageHelper.INSTANCE.isMpPackage(context)) {
            Dispatcher.register(IGNITE_FLAGS_TOPIC, subscriber);
        }
    }

    /**
     * Each AdvertiserIdTask is one attempt, so with MAX_RETRY at 10 the batch holds 10.
     */
    private Collection<Callable<AdvertisingIdClient.Info>> generateAdvertiserIdRequest() {
        Collection<Callable<AdvertisingIdClient.Info>> requests = new ArrayList<>();
        for (int index = 0; index < DeviceUidManager.MAX_RETRY; index++) {
            requests.add(new AdvertiserIdTask());
        }
        return requests;
    }

    private void handleFlagsLoaded(@NonNull Bundle bundle) {
        // Only a bundle whose flags_key is flags_loaded triggers the reload; other events leave
        // the subscriber registered.
        if (IGNITE_FLAGS_LOADED.equals(bundle.getString(IGNITE_FLAGS_KEY))) {
            loadAsyncInfo();
            // Unregistering after the first match stops later flag events from reloading again.
            Dispatcher.unregister(IGNITE_FLAGS_TOPIC, subscriber);
        }
    }

    /**
     * Reloads every signal before building the profile, so the post uses current values. An
     * IllegalArgumentException is dropped without a report, and any other exception goes to d.t
     * with a message.
     */
    private void sendProfileInternal(@NonNull Context context, @NonNull String device) {
        try {
            loadAsyncInfo();
            MobileDeviceProfileSession profile = new MobileDeviceProfileSession(context);
            restClient.doPost(profile, device);
        } catch (IllegalArgumentException e) {
            e.getMessage();
        } catch (Exception e) {
            d.t("Couldn't send profile", e);
        }
    }

    /**
     * synchronized, so loads from start, the flag event and sendFingerprint threads run one at a
     * time, and the getters wait while a load is running.
     */
    private synchronized void loadAsyncInfo() {
        requestBatch = generateAdvertiserIdRequest();

        // The blocking fetch is skipped once an id is stored. If every attempt fails with an I/O
        // error, each one pauses 250 ms, so the lock is held for at least 10 × 250 = 2500 ms.
        if (TextUtils.isEmpty(advertisingId)) {
            retryAdvertisingIdRequest();
        }

        WidevineClient widevineClient = new WidevineClient();
        widevineId = widevineClient.getWidevineId();

        // AppsData scans in its constructor, so this line runs the package lookups.
        AppsData appsData = new AppsData(context);
        smartHashes = appsData.getSmartHashes();
        smartCount = appsData.getSmartCount();

        accessibilityPackages = generateAccessibilityPackages();

        // Starts its own thread and returns at once, so appSetId may still be empty when the load
        // ends.
        updateAppSetId();

        calculateAccounts();
    }

    private List<AccessibilityPackage> generateAccessibilityPackages() {
        return FeaturesFactory.getAccessibility(context).getAccessibilityPackages();
    }

    private void sleepThread() {
        try {
            Thread.sleep(THREAD_SLEEP_TIME);
        } catch (InterruptedException e) {
            e.getMessage();
        }
    }

    private boolean shouldRetryAdvertiserIdRequest() {
        return shouldRetryAdvertiserId && TextUtils.isEmpty(advertisingId);
    }

    /**
     * Builds one map per device account whose hashed name is not the empty string: email holds the
     * SHA-256 of the account name, domain holds its email domain, and type holds the account type.
     * The list stays empty when the permission is denied or the flag is off. If AccountManager
     * throws, the accounts added before the error are kept.
     */
    public void calculateAccounts() {
        ArrayList<Map<String, String>> result = new ArrayList<>();

        // permissionWrapper must be set first, by start or setPermissionWrapper, or this line
        // throws NullPointerException.
        if (!permissionWrapper.isPermissionDenied(Permission.GetAccounts.INSTANCE)) {
            final Context nonNullContext = this.context;
            LandingUtils.checkParameterNotNull(nonNullContext, "context");
            boolean flagEnabled = false;
            FlagProvider flagProvider = FeatureFlags.flagProvider;
            if (flagProvider != null) {
                flagEnabled = flagProvider.isFlagEnabled(nonNullContext, "device_get_accounts_enabled", false);
            }

            FeatureFlags.trackFlag("device_get_accounts_enabled", flagEnabled);

            if (flagEnabled) {
                try {
                    Account[] accounts = AccountManager.get(this.context).getAccounts();
                    for (Account account : accounts) {
                        HashMap<String, String> accountInfoMap = new HashMap<>();
                        String email = Utils.hashSha256(account.name);

                        if (!Objects.equals(email, "")) {
                            accountInfoMap.put("email", email);
                            String domain = Utils.getEmailDomain(account.name);
                            accountInfoMap.put("domain", domain);
                            accountInfoMap.put("type", account.type);

                            result.add(accountInfoMap);
                        }
                    }
                } catch (Exception ex) {
                    d.t("Error while getting accounts", ex);
                }
            }
        }
        // The whole list is swapped in at the end rather than filled in place.
        this.accounts = result;
    }

    @Nullable
    public List<AccessibilityPackage> getAccessibilityPackages() {
        synchronized (this) {
            if (this.accessibilityPackages == null) {
                return null;
            }
            // An empty list reads as null, the same as a list that has not been loaded yet.
            return this.accessibilityPackages.isEmpty() ? null : this.accessibilityPackages;
        }
    }

    public List<Map<String, String>> getAccounts() {
        return this.accounts;
    }

    @Nullable
    public String getAdvertisingId() {
        synchronized (this) {
            // An empty string, such as the reset value left by a null fetch result, reads as null.
            return TextUtils.isEmpty(DeviceUidManager.advertisingId) ? null : DeviceUidManager.advertisingId;
        }
    }

    @Nullable
    public String getAppSetId() {
        synchronized (this) {
            return TextUtils.isEmpty(DeviceUidManager.appSetId) ? null : DeviceUidManager.appSetId;
        }
    }

    @Nullable
    public Boolean getLimitAdTrackingEnabled() {
        synchronized (this) {
            return isLimitAdTrackingEnabled;
        }
    }

    @Nullable
    public Integer getSmartCount() {
        synchronized (this) {
            return smartCount;
        }
    }

    @Nullable
    public List<String> getSmartHashes() {
        synchronized (this) {
            return smartHashes;
        }
    }

    @Nullable
    public String getWidevineId() {
        synchronized (this) {
            return TextUtils.isEmpty(DeviceUidManager.widevineId) ? null : DeviceUidManager.widevineId;
        }
    }

    /**
     * invokeAny runs the batch until one task returns without throwing and takes that result. A
     * task that returns null, because retries are off or an id is already known, also counts as a
     * success. The id is reset to "" before use, so a null result leaves it empty. If all 10 tasks
     * throw, ExecutionException is reported with the retry count in the message.
     */
    public void retryAdvertisingIdRequest() {
        try {
            AdvertisingIdClient.Info advertisingIdInfo = executorService.invokeAny(requestBatch);
            DeviceUidManager.advertisingId = "";
            if (null != advertisingIdInfo) {
                DeviceUidManager.advertisingId = advertisingIdInfo.getId();
                DeviceUidManager.isLimitAdTrackingEnabled = advertisingIdInfo.isLimitAdTrackingEnabled();
            }
        } catch (InterruptedException e) {
            // Do nothing. The advertisingId will be kept empty
        } catch (ExecutionException e) {
            final TrackableException trackableException = new TrackableException(
                String.format(Locale.US, "Couldn't get advertising_id after %d retries", MAX_RETRY), e);
            CrashTracker.notifyException(trackableException);
        }
    }

    public void sendFingerprint(final Context context, final String sectionData) {
        // The context is stored before the thread starts so that the load on that thread uses it;
        // the lock only covers starting the thread.
        this.context = context;
        synchronized (this) {
            new Thread(() -> sendProfileInternal(context, sectionData)).start();
        }
    }

    /**
     * Order matters: context and permissionWrapper must be set before loadAsyncInfo reads them.
     * This call blocks for the whole load, advertising id attempts included.
     */
    public void start(@NonNull Context context) {
        this.context = context;
        this.permissionWrapper = new PermissionWrapper(new PermissionManager(context));
        flagDispatcherSubscriber(context);
        loadAsyncInfo();
    }

    /**
     * The listener runs on a one-off single-thread executor. That executor is shut down when the
     * task completes, or at once if getting the task throws. A failed task leaves appSetId
     * unchanged.
     */
    public void updateAppSetId() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ExecutorService executor = Executors.newSingleThreadExecutor();
                try {
                    getTaskAppSetIdInfo().addOnCompleteListener(executor, new OnCompleteListener<AppSetIdInfo>() {
                        @Override
                        public void onComplete(@NonNull Task<AppSetIdInfo> task) {
                            executor.shutdown();
                            if (task.isSuccessful()) {
                                DeviceUidManager.appSetId = task.getResult().getId();
                            }
                        }
                    });
                } catch (Exception e) {
                    executor.shutdown();
                    d.t("Error getting set-app-id", e);
                }
            }
        }).start();
    }

    @VisibleForTesting
    public class AdvertiserIdTask implements Callable<AdvertisingIdClient.Info> {

        private AdvertiserIdTask() {
        }

        @Override
        public AdvertisingIdClient.Info call() {
            AdvertisingIdClient.Info advertisingIdInfo = null;
            if (shouldRetryAdvertiserIdRequest()) {
                try {
                    advertisingIdInfo = getAdvertisingIdInfo(context);
                } catch (IOException | GooglePlayServicesRepairableException e) {
                    sleepThread();
                    // This exception leaves call(), because an exception thrown inside a catch
                    // clause is not caught by the sibling catch below.
                    throw new IllegalStateException(e);
                } catch (GooglePlayServicesNotAvailableException e) {
                    // What is here will never work
                    shouldRetryAdvertiserId = false;
                    e.getMessage();
                } catch (IllegalStateException e) {
                    shouldRetryAdvertiserId = false;
                    CrashTracker.notifyException(new TrackableException("Error getting Advertising ID", e));
                }
                // The pause also follows a null or successful result.
                sleepThread();
            }
            return advertisingIdInfo;
        }
    }

    @VisibleForTesting
    public void setContext(Context context) {
        this.context = context;
    }

    @VisibleForTesting
    public void setAppSetId(String id) {
        appSetId = id;
    }

    @VisibleForTesting
    public AdvertisingIdClient.Info getAdvertisingIdInfo(Context context) throws IOException,
        GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
        // A blocking Play services call, kept in its own method so tests can override it.
        return AdvertisingIdClient.getAdvertisingIdInfo(context);
    }

    @VisibleForTesting
    public Task<AppSetIdInfo> getTaskAppSetIdInfo() {
        // Needs context set first; with a null context this throws NullPointerException.
        return AppSet.getClient(context.getApplicationContext()).getAppSetIdInfo();
    }

    @VisibleForTesting
    public void setPermissionWrapper(PermissionWrapper permissionWrapper) {
        this.permissionWrapper = permissionWrapper;
    }
}
