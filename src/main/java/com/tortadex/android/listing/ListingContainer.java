/*
 * Builds the listing feature's data layer for one application. It opens the private
 * SharedPreferences file "STOPS-LISTINGsession-cache", wraps it as the session storage that
 * ListingModule clears on session reset, and layers a session data source and SessionRepository on
 * top of it. It then passes a lazily created ListingCacheService, the step cache store from the
 * module's dependencies, and the configured module version and scope, together with that
 * repository, into one ListingRepository.
 */
package com.tortadex.android.listing;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.tortadex.android.charlie_toolkit.storage.SharedPreferencesStorage;
import com.tortadex.android.fluxclient.datasource.cache.StepCacheStore;
import com.tortadex.android.fluxclient.datasource.session.SessionStorageDataSourceImpl;
import com.tortadex.android.fluxclient.repository.session.SessionRepository;
import com.tortadex.android.listing.networck.ListingCacheService;

import kotlin.Lazy;

public final class ListingContainer {
    public final Lazy api$delegate;
    public final ListingRepository repository;
    public final SharedPreferencesStorage sessionStorage;

    public ListingContainer(Application application) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        // Although declared lazy, the value is read further down in this constructor, so the
        // service is created during construction.
        this.api$delegate = kotlin.LazyKt.lazy(ListingLibContainerApi2.INSTANCE);
        ListingModule listingModule = ListingModule.INSTANCE;
        SharedPreferences sharedPreferences = application.getSharedPreferences("STOPS-LISTINGsession-cache", Context.MODE_PRIVATE);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sharedPreferences, "sessionCachePreference");
        SharedPreferencesStorage sharedPreferencesStorage = new SharedPreferencesStorage(sharedPreferences);
        this.sessionStorage = sharedPreferencesStorage;
        SessionStorageDataSourceImpl sessionStorageDataSourceImpl = new SessionStorageDataSourceImpl(sharedPreferencesStorage);
        SessionRepository sessionRepository = new SessionRepository(sessionStorageDataSourceImpl);
        ListingCacheService listingCacheService = (ListingCacheService) this.api$delegate.getValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(listingCacheService, "api");
        // Reading the configuration through ListingModule builds it if it is absent, so creating a
        // container can also create the shared configurator.
        StepCacheStore stepCacheStore = listingModule.getConfiguration().getDependencies(application).stepCacheStore;
        String moduleVersion = listingModule.getConfiguration().dataSource.getModuleVersion();
        // The data source's scope serves as the repository's cache key.
        String cacheKey = listingModule.getConfiguration().dataSource.getScope();
        this.repository = new ListingRepository(listingCacheService, sessionRepository, stepCacheStore, moduleVersion, cacheKey);
    }
}
