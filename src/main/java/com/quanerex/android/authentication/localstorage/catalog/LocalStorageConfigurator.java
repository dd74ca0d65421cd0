/*
 * Implements Configurable by building a Configuration from an ApplicationCatalog that holds both
 * auth catalogs, variant 0 and variant 1. It adds KVS and file storage factories made from the
 * Context that configure receives.
 */
package com.quanerex.android.authentication.localstorage.catalog;

import android.content.Context;

import com.quanerex.android.configuration.manager.Configurable;
import com.quanerex.android.local.storage.catalog.ApplicationCatalog;
import com.quanerex.android.local.storage.kvs.defaults.DefaultFileStorageFactory;
import com.quanerex.android.local.storage.kvs.defaults.DefaultKvsStorageFactory;
import com.quanerex.android.local.storage.provider.Configuration;

public final class LocalStorageConfigurator implements Configurable {

    /**
     * Built once per configurator instance, when the field is initialised, so repeated configure
     * calls reuse the same two catalog objects.
     */
    public final ApplicationCatalog catalog = new ApplicationCatalog(com.facebook.appevents.integrity.a.v(
            new AuthCatalog[]{new AuthPropertyCatalog(0),
            new AuthPropertyCatalog(1)})
    );

    @Override
    public void configure(Context context) {
        io.reactivex.internal.operators.observable.b.C(new Configuration(catalog, new DefaultKvsStorageFactory(context), new DefaultFileStorageFactory(context)));
    }

    /**
     * Fixed value reported through Configurable.
     */
    @Override
    public final int getPriority() {
        return 7;
    }
}
