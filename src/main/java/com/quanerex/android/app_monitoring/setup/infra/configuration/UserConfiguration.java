/*
 * Keeps the user and site ids from an attributes source in local storage under the keys
 * localUserId and localSiteId. The constructor registers a listener for the
 * startup-application-completed event. Both the storage service and the callback pair are created
 * lazily on first use. ConfigurationEventListener calls saveUserAndSite and reads the callback
 * pair.
 */
package com.quanerex.android.app_monitoring.setup.infra.configuration;

import com.quanerex.android.app_monitoring.setup.features.attributes.AttributesValues;
import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.LocalStorage;
import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.LocalStorageServiceImp;
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry;
import com.quanerex.android.mlwebkit.utils.events.CallbackEventListener;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.apache.commons.lang3.tuple.MutablePair;

public final class UserConfiguration {

    public final AttributesValues attributes;
    public final Lazy localStorageService;
    public final Lazy callback;

    /**
     * Because the subscription happens in the constructor, each new instance registers its own
     * listener for startup-application-completed.
     */
    public UserConfiguration(AttributesValues attributes, Object helper) {
        this.attributes = attributes;
        this.localStorageService = LazyKt.lazy(UserConfigurationLocalStorageService.INSTANCE);
        this.callback = LazyKt.lazy(UserConfigurationCallback.INSTANCE);

        UserConfigurationInitializer lambda = new UserConfigurationInitializer(this);
        DispatcherRegistry.helper.subscribe("startup-application-completed", new CallbackEventListener(lambda, 2));
    }

    /**
     * Writes both ids on every call and overwrites earlier values. The casts require the lazily
     * created storage to be a LocalStorageServiceImp, otherwise a ClassCastException is thrown.
     */
    public final void saveUserAndSite() {
        LocalStorage localStorage = this.getLocalStorageService();
        String userId = this.attributes.getUserId();

        ((LocalStorageServiceImp)localStorage).put("localUserId", userId);
        LocalStorage localStorage2 = this.getLocalStorageService();
        String siteId = this.attributes.getSiteId();

        ((LocalStorageServiceImp)localStorage2).put("localSiteId", siteId);
    }

    public final MutablePair getCallback() {
        return (MutablePair)this.callback.getValue();
    }

    public final LocalStorage getLocalStorageService() {
        return (LocalStorage)this.localStorageService.getValue();
    }

}
