/*
 * Sets up local storage once at startup. It subscribes the login and logout handlers, adds the
 * given team catalogs to the shared CatalogHolder list while skipping team ids already there, and
 * rebuilds the ApplicationCatalog over that list. It then wraps the catalog and factories in a
 * Configuration, collects entries under FlowTtl on the calling thread, and starts more work on the
 * IO dispatcher. Each call creates new handlers and overwrites the static fields.
 */
package com.quanerex.android.local.storage.provider;

import android.content.Context;

import com.facebook.appevents.codeless.l;
import com.quanerex.android.commons.data.dispatcher.Dispatcher;
import com.quanerex.android.local.storage.catalog.ApplicationCatalog;
import com.quanerex.android.local.storage.catalog.CatalogHolder;
import com.quanerex.android.local.storage.catalog.FlowTtl;
import com.quanerex.android.local.storage.catalog.TeamCatalog;
import com.quanerex.android.local.storage.kvs.defaults.DefaultFileStorageFactory;
import com.quanerex.android.local.storage.kvs.defaults.DefaultKvsStorageFactory;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Dispatchers;

public abstract class StorageInitializer {
    /**
     * Holds the handler subscribed by the most recent initialize call.
     */
    public static LoginSuccessListener loginHandler;
    public static LogoutHandler logoutHandler;

    public static final void initialize(Context context, List<? extends TeamCatalog> list, DefaultKvsStorageFactory kvsStorageFactory, DefaultFileStorageFactory fileStorageFactory, Function0<Boolean> condition) {
        LandingUtils.checkParameterNotNull(context, "context");
        Dispatcher.subscribe("login_finish", loginHandler = new LoginSuccessListener(condition));
        Dispatcher.subscribe("auth_logout", logoutHandler = new LogoutHandler(condition));
        // A null or empty list skips registration, but the catalog is still rebuilt from catalogs
        // that are already registered.
        if (list != null && !list.isEmpty()) {
            // Catalogs added earlier in this loop are checked too. Example: for a list of A and B
            // that both have team x, only A is kept.
            for (TeamCatalog teamCatalog : list) {
                // A team catalog is registered only once per team id.
                ArrayList registered = CatalogHolder.teamCatalogs;
                boolean alreadyRegistered = false;
                for (Object existing : registered) {
                    if (LandingUtils.equalsNullSafe(((TeamCatalog) existing).getTeamId(), teamCatalog.getTeamId())) {
                        alreadyRegistered = true;
                        break;
                    }
                }
                if (!alreadyRegistered) {
                    CatalogHolder.teamCatalogs.add(teamCatalog);
                }
            }
        }
        // Built after registration so that the application catalog sees every team added above.
        CatalogHolder.applicationCatalog = new ApplicationCatalog(CatalogHolder.teamCatalogs);
        io.reactivex.internal.operators.observable.b.C(new Configuration(CatalogHolder.INSTANCE.getApplicationCatalog(), kvsStorageFactory, fileStorageFactory));
        ((ApplicationCatalog) CatalogHolder.INSTANCE.getApplicationCatalog()).collectByTtl(FlowTtl.INSTANCE);
        // The launched work gets the caller's context and runs on the IO dispatcher, so initialize
        // returns without waiting for it.
        LandingUtils.startCoroutineAsync(l.a(Dispatchers.getIO()), null, null, new LocalStorageInitializer$init$4(context, null), 3);
    }
}
