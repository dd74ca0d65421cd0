/*
 * Receives bundles published on the "OFFLINE_TOPIC_NAME" topic and turns them into WorkManager
 * jobs for the offline module. initialize must run first: it stores the Application in a static
 * field, hands it to OfflineStorage, keeps the KnownModule entries, builds each module's
 * LibContainer, and subscribes last. onEvent reads "ACTION_TYPE": "TRY_SYNC" schedules the
 * pending-data upload worker, and "LOAD" turns the string entries of "params" into JSON and
 * schedules the load worker with that JSON and a force flag. Both workers require a connected
 * network and run as uniquely named work with REPLACE, so a newer request supersedes an older one
 * of the same name.
 */
package com.tortadex.android.nfc;

import android.app.Application;
import android.os.Bundle;

import androidx.camera.core.processing.i;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.tortadex.android.deliver.DeliverModule;
import com.tortadex.android.deliver.woker.DeliverLoadOfflineModuleWorker;
import com.tortadex.android.deliver.woker.DeliverUploadPendingDataWorker;
import com.tortadex.android.nfc.configuration.KnownModule;
import com.tortadex.android.nfc.configuration.OfflineModuleSetup;
import com.tortadex.android.nfc.storage.OfflineStorage;
import com.quanerex.android.commons.serialization.GsonParser;
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry;
import com.quanerex.android.data_dispatcher.core.Subscriber;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

/**
 * INSTANCE is the object passed to subscribe, but application and knownModules are static, so
 * every instance reads and writes the same state.
 */
public final class OfflineModuleListener implements Subscriber {
    public static final OfflineModuleListener INSTANCE = new OfflineModuleListener();
    /**
     * Null until initialize runs, and onEvent drops every event while it is null.
     */
    public static Application application;
    /**
     * Raw list that holds only KnownModule elements once initialize has run.
     */
    public static List knownModules;

    @Override
    public final ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }

    @Override
    public final Class engineClass() {
        return EventDispatcher.class;
    }

    public final void initialize(Application application, List knowModules) {
        LandingUtils.checkParameterNotNull(application, "application");
        LandingUtils.checkParameterNotNull(knowModules, "knowModules");

        OfflineModuleListener.application = application;
        OfflineStorage offlineStorage = OfflineStorage.INSTANCE;
        Objects.requireNonNull(offlineStorage);
        offlineStorage.packageReference(application);

        // filterIsInstance drops every element that is not a KnownModule, so an empty or unrelated
        // list leaves nothing for onEvent to schedule.
        knownModules = CollectionsKt.filterIsInstance(knowModules, KnownModule.class);
        Iterator it = knownModules.iterator();
        while (it.hasNext()) {
            // Each KnownModule is cast to DeliverModule, so any other implementation fails here
            // with ClassCastException, and a null NFC configuration fails on the next line.
            OfflineModuleSetup offlineModuleSetup = ((DeliverModule) ((KnownModule) it.next())).getNfcConfiguration();
            Objects.requireNonNull(offlineModuleSetup);
            // Builds and caches the module's container up front, while application is known to be
            // non-null; the returned container is not needed here.
            offlineModuleSetup.getOrCreateLibContainer(application);
        }

        // Subscribing comes after application and knownModules are set, so an event delivered
        // through this subscription finds both in place.
        DispatcherRegistry.helper.subscribe("OFFLINE_TOPIC_NAME", this);
    }

    @Override
    public void onEvent(Bundle bundle) {
        LandingUtils.checkParameterNotNull(bundle, "data");
        // Events that arrive before initialize are ignored without any error.
        if (OfflineModuleListener.application == null) {
            return;
        }
        String actionType = bundle.getString("ACTION_TYPE");
        if (actionType != null) {
            // Dispatches on hashCode and then confirms with equals, so a null or unknown action
            // type, or a different string sharing a hash, falls through and schedules nothing.
            switch (actionType.hashCode()) {
                case -1528639809:
                    if (actionType.equals("TRY_SYNC")) {
                        Iterator it = knownModules.iterator();
                        while (it.hasNext()) {
                            // The module is only null-checked, and every pass enqueues the same
                            // named request with REPLACE, so each enqueue cancels the previous one
                            // and one upload job remains; an empty list enqueues none.
                            Objects.requireNonNull((KnownModule) it.next());

                            OneTimeWorkRequest.Builder pendingDataWorkerBuilder = new OneTimeWorkRequest.Builder(DeliverUploadPendingDataWorker.class);

                            NetworkType networkType = NetworkType.CONNECTED;
                            Constraints constraints = new Constraints.Builder().setRequiredNetworkType(networkType).build();
                            pendingDataWorkerBuilder.setConstraints(constraints);
                            Application application = OfflineModuleListener.application;
                            LandingUtils.checkNotNull(application);
                            WorkManager.getInstance(application).enqueueUniqueWork("STOPS-DELIVER_update_pending_data_worker_tag", ExistingWorkPolicy.REPLACE, pendingDataWorkerBuilder.build());
                        }
                    }
                    break;
                case 2342118:
                    if (actionType.equals("LOAD")) {
                        Bundle rawParamsBundle = bundle.getBundle("params");
                        Set<String> keys;
                        AbstractMap paramsMap;
                        // A missing "params" bundle leads to an empty map, which serialises to the
                        // JSON text {}.
                        if (rawParamsBundle != null && (keys = rawParamsBundle.keySet()) != null) {
                            int capacity = com.facebook.appevents.integrity.a.y(CollectionsKt.collectionSizeOrDefault(keys, 10));
                            // The capacity is derived from the key count and raised to at least
                            // 16.
                            AbstractMap rawParams = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                            for (String it : keys) {
                                // getString gives null for a missing or non-String value, so
                                // checkNotNull is where a non-string param is caught.
                                Object keySet = rawParamsBundle.getString(it);
                                LandingUtils.checkNotNull(keySet);
                                rawParams.put(it, keySet);
                            }

                            // Second pass keeps insertion order and copies only entries with
                            // non-null values.
                            paramsMap = new LinkedHashMap();
                            for (Map.Entry entry : (Set<Map.Entry>) rawParams.entrySet()) {
                                if (entry.getValue() != null) {
                                    paramsMap.put(entry.getKey(), entry.getValue());
                                }
                            }
                        } else {
                            paramsMap = new LinkedHashMap();
                        }

                        // A missing MODULE_NAME becomes "" and a missing FORCE_RELOAD becomes
                        // false.
                        String moduleName = bundle.getString("MODULE_NAME", "");
                        boolean isForce = bundle.getBoolean("FORCE_RELOAD", false);

                        // first known module whose name matches the requested one
                        KnownModule module = null;
                        Iterator it2 = knownModules.iterator();
                        while (it2.hasNext()) {
                            Object module2 = it2.next();
                            Objects.requireNonNull((KnownModule) module2);
                            // The test looks only at the requested name, so the first known module
                            // is chosen when that name equals "STOPS-DELIVER" and none is chosen
                            // otherwise.
                            if (LandingUtils.equalsNullSafe("STOPS-DELIVER", moduleName)) {
                                module = (KnownModule) module2;
                                break;
                            }
                        }

                        // Without a chosen module the LOAD event is dropped and no work is
                        // enqueued.
                        if (module != null) {
                            // Example: params holding id=7 become the JSON string {"id":"7"},
                            // which is passed on under RAW_PARAMS.
                            String serialized = GsonParser.getInstance().toJson(paramsMap);

                            OneTimeWorkRequest.Builder loadBuilder = new OneTimeWorkRequest.Builder(DeliverLoadOfflineModuleWorker.class);

                            NetworkType networkType = NetworkType.CONNECTED;
                            Constraints constraints = new Constraints.Builder().setRequiredNetworkType(networkType).build();
                            loadBuilder.setConstraints(constraints);

                            HashMap values = i.w("RAW_PARAMS", serialized);
                            // IS_FORCE carries the boolean read from FORCE_RELOAD next to the JSON
                            // string, both as values Data accepts.
                            values.put("IS_FORCE", isForce);
                            Data inputData = new Data.Builder().putAll(values).build();
                            loadBuilder.setInputData(inputData);

                            Application application = OfflineModuleListener.application;
                            LandingUtils.checkNotNull(application);
                            // A fixed unique name with REPLACE means a newer LOAD cancels a
                            // pending or running load and takes its place.
                            WorkManager.getInstance(application).enqueueUniqueWork("STOPS-DELIVER_load_offline_worker_tag", ExistingWorkPolicy.REPLACE, loadBuilder.build());
                        }
                    }
                    break;
            }
        }
    }

    static {
        // Starts as an empty list, so iterating it before initialize is valid and finds nothing.
        List emptyList = EmptyList.INSTANCE;
        knownModules = emptyList;
    }
}
