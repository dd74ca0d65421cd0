/*
 * Fetches the user's security status from the API and reconciles it with the screen lock state
 * kept on the device. A successful reply first settles a local block type. It then stores the
 * server's lock time defaults, window time, refresh time and email. When the block type or either
 * lock flag disagrees with the server, it adopts the server's values and resets the candidate
 * flags. Finally it stamps a last check time and copies any fallback thresholds. A failed or empty
 * reply changes nothing that is stored.
 */
package com.quanerex.android.security.security_preferences.api;

import android.content.Context;

import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.restclient.adapter.bus.annotation.Subscribe;
import com.quanerex.android.restclient.adapter.bus.entity.RequestException;
import com.quanerex.android.security.security_preferences.SecurityPreferences;
import com.quanerex.android.security.security_preferences.SecurityPreferencesManager;
import com.quanerex.android.security.security_preferences.api.domain.FallbackStatus;
import com.quanerex.android.security.security_preferences.api.domain.GranularityConfig;
import com.quanerex.android.security.security_preferences.api.domain.ScreenlockStatus;
import com.quanerex.android.security.security_preferences.api.domain.SecurityStatus;
import com.quanerex.android.security.security_ui.SecurityLifecycleCallbacks;

import java.util.Objects;

import retrofit2.Response;

public class SecurityStatusRepository extends SecurityPreferencesRequester {
    /**
     * Supplies, through informationProvider, the SecurityPreferencesManager and lock settings that
     * the success handler reads and writes.
     */
    public SecurityLifecycleCallbacks securityUi;

    public SecurityStatusRepository(SecurityLifecycleCallbacks securityUi2) {
        this.securityUi = securityUi2;
    }

    /**
     * Without a network, nothing is requested and no handler runs, so stored state stays as it
     * was.
     */
    public void checkSecurityStatus(Context context) {
        if (isNetworkAvailable(context)) {
            registerOnBus();
            this.api.getSecurityStatus();
        }
    }

    @Subscribe(identifier = 5)
    public void onFailureSecurityStatus(RequestException requestException) {
        // A failed request only leaves the bus; nothing stored is changed.
        unregisterFromBus();
        Objects.requireNonNull(this.securityUi);
    }

    @Subscribe(identifier = 5)
    public void onSuccessSecurityStatus(Response<SecurityStatus> result) {
        String localBlockType;
        // Leaving the bus comes first, so it happens for every reply, successful or not.
        unregisterFromBus();
        if (result.isSuccessful()) {
            Object body = result.body();
            if (body != null) {
                SecurityLifecycleCallbacks securityLifecycleCallbacks = this.securityUi;
                SecurityStatus securityStatus = (SecurityStatus) body;
                SecurityPreferencesManager securityPreferencesManager = securityLifecycleCallbacks.informationProvider.securityPreferences;
                String operatorId2 = securityPreferencesManager.getUserId();
                Objects.requireNonNull(securityPreferencesManager.remoteConfig);
                // With the flag off (its default is false), the block type comes from
                // SecurityPreferences. With it on, the local store is read first; when that is
                // empty, it is filled once from SecurityPreferences so later reads find the value
                // there. Note that writeLocal takes the value first and the key second.
                if (!FeatureFlags.isFlagEnabled("security_preferences_use_block_type_local_storage", false)) {
                    localBlockType = SecurityPreferences.instance.getStringFor("user.block.type.{0}", operatorId2);
                } else {
                    String storedBlockType = securityPreferencesManager.readLocal("block_type");
                    if (storedBlockType == null) {
                        storedBlockType = SecurityPreferences.instance.getStringFor("user.block.type.{0}", operatorId2);
                        androidx.activity.result.contract.a storage = securityPreferencesManager.blockTypeStore;
                        Objects.requireNonNull(storage);
                        securityPreferencesManager.writeLocal(storedBlockType, "block_type");
                    }
                    localBlockType = storedBlockType;
                }
                // When no block type is recorded yet, one is derived from the candidate flags.
                // Candidate blocking turns both locks and both enrollments on and yields
                // SECURITY_BLOCKER. Auto enrollment turns both locks on without enrolling and
                // yields AUTO_ENROLL. Otherwise the type is NONE. Saving it leaves localBlockType
                // non-null for the comparison further down.
                if (localBlockType == null) {
                    String operatorId22 = securityPreferencesManager.getUserId();
                    if (SecurityPreferences.instance.getBooleanFor("user.candidate.blocking.{0}", operatorId22)) {
                        SecurityPreferences.instance.setAppLock(operatorId22, true);
                        SecurityPreferences.instance.setFlowLock(operatorId22, true);
                        securityPreferencesManager.setAppEnrolled(true);
                        securityPreferencesManager.setFlowEnrolled(true);
                        localBlockType = "SECURITY_BLOCKER";
                    } else if (SecurityPreferences.instance.getBooleanFor("user.auto.enrolled.{0}", operatorId22)) {
                        SecurityPreferences.instance.setAppLock(operatorId22, true);
                        SecurityPreferences.instance.setFlowLock(operatorId22, true);
                        localBlockType = "AUTO_ENROLL";
                    } else {
                        localBlockType = "NONE";
                    }
                    securityPreferencesManager.saveBlockType(localBlockType);
                }
                String email = securityStatus.getEmail();
                ScreenlockStatus screenlockStatus = securityStatus.getScreenlockStatus();
                // The server sends the refresh time in minutes and the lock defaults in seconds,
                // and all are kept in milliseconds. For example, 30 minutes becomes 1,800,000 and
                // 60 seconds becomes 60,000.
                long refreshTime = securityStatus.getRefreshTime() * 60000L;
                GranularityConfig granularityConfig = securityStatus.getGranularityConfig();
                long appLockDefaultSeconds = granularityConfig.getAppLockDefaultSeconds() * 1000L;
                long flowLockDefaultSeconds = granularityConfig.getFlowLockDefaultSeconds() * 1000L;
                String userId = securityLifecycleCallbacks.informationProvider.getUserId();
                if (userId != null) {
                    SecurityPreferences securityPreferences = SecurityPreferences.instance;
                    // The first time a default app lock time is stored for this user, any stored
                    // lockScreen window is removed before the default is written. Later replies
                    // only overwrite the default.
                    if (!securityPreferences.containsKey("user.default.applock.lock.time.{0}", userId)) {
                        securityPreferences.removeFor("user.lockScreen.windowMillis.{0}", userId);
                    }
                    securityPreferences.putLongFor("user.default.applock.lock.time.{0}", userId, appLockDefaultSeconds);
                }
                String userId2 = securityLifecycleCallbacks.informationProvider.getUserId();
                if (userId2 != null) {
                    SecurityPreferences.instance.putLongFor("user.default.flow.lock.time.{0}", userId2, flowLockDefaultSeconds);
                }
                // A value of -1 marks a reply without a window time config, which leaves the
                // stored window alone.
                long defaultScreenlockWindowTime = securityStatus.getWindowTimeConfig() != null ? securityStatus.getWindowTimeConfig().getDefaultScreenlockWindowTime() * 1000L : -1L;
                String userId3 = securityLifecycleCallbacks.informationProvider.getUserId();
                long longWithDefault = SecurityPreferences.instance.getLongWithDefault("user.screenlock.window.time.{0}", userId3, 35000L);
                // The window is written only when the server sent one that differs from the stored
                // value, which is read with a default of 35,000 ms. So a 35-second window with
                // nothing stored writes nothing.
                if (defaultScreenlockWindowTime >= 0 && defaultScreenlockWindowTime != longWithDefault) {
                    String userId4 = securityLifecycleCallbacks.informationProvider.getUserId();
                    if (userId4 != null) {
                        SecurityPreferences.instance.putLongFor("user.screenlock.window.time.{0}", userId4, defaultScreenlockWindowTime);
                    }
                }
                // A refresh time of 0 or less is ignored. Otherwise it is stored only when it
                // differs from the current value, which defaults to 86,400,000 ms (one day).
                if (refreshTime > 0) {
                    String operatorId23 = securityLifecycleCallbacks.informationProvider.securityPreferences.getUserId();
                    if (SecurityPreferences.instance.getLongWithDefault("user.refresh.time.{0}", operatorId23, 86400000L) != refreshTime) {
                        String operatorId24 = securityLifecycleCallbacks.informationProvider.securityPreferences.getUserId();
                        if (operatorId24 != null) {
                            SecurityPreferences.instance.putLongFor("user.refresh.time.{0}", operatorId24, refreshTime);
                        }
                    }
                }
                // Only a non-empty email is written to the local store, under the email key.
                if (email != null && !email.isEmpty()) {
                    SecurityPreferencesManager securityPreferencesManager4 = securityLifecycleCallbacks.informationProvider.securityPreferences;
                    Objects.requireNonNull(securityPreferencesManager4);
                    if (!email.isEmpty()) {
                        androidx.activity.result.contract.a storage3 = securityPreferencesManager4.blockTypeStore;
                        Objects.requireNonNull(storage3);
                        securityPreferencesManager4.writeLocal(email, "email");
                    }
                }
                // Any mismatch between the local block type or either lock flag and the server
                // reply triggers a full resync. getAppLock and getFlowLock are unboxed and
                // getBlockType is required non-null below, so the reply must carry all three.
                if (!localBlockType.equals(screenlockStatus.getBlockType()) || securityLifecycleCallbacks.informationProvider.isFlowLockEnabled() != screenlockStatus.getFlowLock().booleanValue() || securityLifecycleCallbacks.informationProvider.isAppLockEnabled() != screenlockStatus.getAppLock().booleanValue()) {
                    String operatorId25 = securityLifecycleCallbacks.informationProvider.securityPreferences.getUserId();
                    if (operatorId25 != null) {
                        // Both candidate flags are cleared first, so only the branch matching the
                        // new block type sets one back. A type other than the three handled ones
                        // leaves both flags false.
                        SecurityPreferences.instance.putBooleanFor("user.candidate.blocking.{0}", operatorId25, false);
                    }
                    String operatorId26 = securityLifecycleCallbacks.informationProvider.securityPreferences.getUserId();
                    if (operatorId26 != null) {
                        SecurityPreferences.instance.putBooleanFor("user.candidate.auto.enroll.{0}", operatorId26, false);
                    }
                    String blockType = screenlockStatus.getBlockType();
                    // Storing the server's block type means the next reply is compared against it.
                    securityLifecycleCallbacks.informationProvider.securityPreferences.saveBlockType(blockType);
                    boolean appLock = screenlockStatus.getAppLock();
                    String operatorIdForAppLock = securityLifecycleCallbacks.informationProvider.securityPreferences.getUserId();
                    if (operatorIdForAppLock != null) {
                        SecurityPreferences.instance.setAppLock(operatorIdForAppLock, appLock);
                    }
                    boolean flowLock = screenlockStatus.getFlowLock();
                    String operatorIdForFlowLock = securityLifecycleCallbacks.informationProvider.securityPreferences.getUserId();
                    if (operatorIdForFlowLock != null) {
                        SecurityPreferences.instance.setFlowLock(operatorIdForFlowLock, flowLock);
                    }
                    String blockType2 = screenlockStatus.getBlockType();
                    Objects.requireNonNull(blockType2);
                    int blockTypeCase = -1;
                    // Matches the server block type by hash and then by equals, the usual string
                    // switch pattern. blockTypeCase stays -1 for any other value, which skips all
                    // three branches below.
                    switch (blockType2.hashCode()) {
                        case -1157285578:
                            if (blockType2.equals("AUTO_ENROLL")) {
                                blockTypeCase = 0;
                            }
                            break;
                        case -15647781:
                            if (blockType2.equals("SECURITY_BLOCKER")) {
                                blockTypeCase = 1;
                            }
                            break;
                        case 1310163942:
                            if (blockType2.equals("FORCE_STATUS")) {
                                blockTypeCase = 2;
                            }
                            break;
                        default:
                            break;
                    }
                    if (blockTypeCase == 0) {
                        String operatorId27 = securityLifecycleCallbacks.informationProvider.securityPreferences.getUserId();
                        if (operatorId27 != null) {
                            // AUTO_ENROLL and SECURITY_BLOCKER only mark a candidate flag here.
                            // The local derivation above reads those flags when no block type is
                            // stored.
                            SecurityPreferences.instance.putBooleanFor("user.candidate.auto.enroll.{0}", operatorId27, true);
                        }
                    } else if (blockTypeCase == 1) {
                        String operatorId28 = securityLifecycleCallbacks.informationProvider.securityPreferences.getUserId();
                        if (operatorId28 != null) {
                            SecurityPreferences.instance.putBooleanFor("user.candidate.blocking.{0}", operatorId28, true);
                        }
                    } else if (blockTypeCase == 2) {
                        // FORCE_STATUS makes app enrollment and the flow lock setting follow the
                        // server's app and flow lock values exactly.
                        boolean booleanValue = screenlockStatus.getAppLock().booleanValue();
                        securityLifecycleCallbacks.informationProvider.securityPreferences.setAppEnrolled(booleanValue);
                        boolean booleanValue2 = screenlockStatus.getFlowLock().booleanValue();
                        securityLifecycleCallbacks.informationProvider.setFlowLockEnabled(booleanValue2);
                    }
                }
                String operatorId29 = securityLifecycleCallbacks.informationProvider.securityPreferences.getUserId();
                if (operatorId29 != null) {
                    SecurityPreferences securityPreferences3 = SecurityPreferences.instance;
                    Objects.requireNonNull(securityPreferences3);
                    // Stamped on every successful reply with a body, whether or not a resync
                    // happened.
                    securityPreferences3.putLongFor("user.candidate.blocking.lastCheck.{0}", operatorId29, System.currentTimeMillis());
                }
                FallbackStatus fallbackStatus = screenlockStatus.getFallbackStatus();
                // Fallback thresholds are copied only when the reply includes them and a user id
                // is known. Each field goes to its own per-user key.
                if (fallbackStatus != null) {
                    String operatorId210 = securityLifecycleCallbacks.informationProvider.securityPreferences.getUserId();
                    if (operatorId210 != null) {
                        SecurityPreferences securityPreferences4 = SecurityPreferences.instance;
                        Objects.requireNonNull(securityPreferences4);
                        securityPreferences4.putStringFor("user.fallback.status.app.lock.{0}", operatorId210, fallbackStatus.getAppLock());
                        securityPreferences4.putStringFor("user.fallback.status.flow.lock.{0}", operatorId210, fallbackStatus.getFlowLock());
                        securityPreferences4.putBooleanFor("user.fallback.status.req_facetec.{0}", operatorId210, fallbackStatus.getRequiredFacetec());
                        securityPreferences4.putLongFor("user.fallback.status.min_count.{0}", operatorId210, fallbackStatus.getBiometricThresholdMinCount());
                        securityPreferences4.putLongFor("user.fallback.status.percentage.{0}", operatorId210, fallbackStatus.getBiometricThresholdPercentage());
                        securityPreferences4.putLongFor("user.fallback.mixed.use.percentage.{0}", operatorId210, fallbackStatus.getBiometricThresholdMixedUsePercentage());
                        securityPreferences4.putLongFor("user.fallback.without.facetec.mixed.use.percentage.{0}", operatorId210, fallbackStatus.getBiometricThresholdWithoutFacetecPercentage());
                        securityPreferences4.putLongFor("user.fallback.status.basic.total_count.{0}", operatorId210, fallbackStatus.getBasicScreenlockThresholdMinCount());
                        securityPreferences4.putLongFor("user.fallback.status.time_retry.{0}", operatorId210, fallbackStatus.getBasicScreenlockDaysRetry());
                        securityPreferences4.putLongFor("user.fallback.status.mixed_use.time_retry.{0}", operatorId210, fallbackStatus.getMixedUseDaysRetry());
                        return;
                    }
                    return;
                }
                return;
            }
        }
        // Reached only for an unsuccessful code or an empty body, and nothing stored is changed.
        Objects.requireNonNull(this.securityUi);
    }
}
