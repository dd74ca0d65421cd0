/*
 * Dispatcher subscriber whose behaviour depends on an integer kind. Kind 0 saves the user and site
 * ids from the attributes into local storage, then runs the stored callback if its Boolean flag is
 * still false. Any other kind deletes both stored ids. Both kinds run on the
 * ThreadedDispatchEngine in the caller's thread.
 */
package com.quanerex.android.app_monitoring.setup.infra.configuration;

import android.os.Bundle;

import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.LocalStorageServiceImp;
import com.quanerex.android.commons.data.dispatcher.Subscriber;
import com.quanerex.android.commons.data.dispatcher.ThreadMode;
import com.quanerex.android.commons.data.dispatcher.base.ThreadedDispatchEngine;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.jvm.functions.Function0;

public final class ConfigurationEventListener implements Subscriber {
    public final int kind;
    public final UserConfiguration userConfiguration;

    public ConfigurationEventListener(UserConfiguration userConfiguration, int kind) {
        this.kind = kind;
        this.userConfiguration = userConfiguration;
    }

    @Override
    public final Class engineClass() {
        return ThreadedDispatchEngine.class;
    }

    @Override
    public final ThreadMode threadMode() {
        // Both branches return CALLER, so kind does not change the thread mode.
        switch(this.kind) {
            case 0:
                return ThreadMode.CALLER;
            default:
                return ThreadMode.CALLER;
        }
    }

    @Override
    public final void onEvent(Bundle bundle) {
        switch (this.kind) {
            case 0:
                UserConfiguration userConfiguration = this.userConfiguration;
                LandingUtils.checkParameterNotNull(userConfiguration, "this$0");
                LandingUtils.checkParameterNotNull(bundle, "it");
                userConfiguration.saveUserAndSite();
                // The callback pair holds the function on the left and a Boolean on the right. The
                // function runs only while the right side is false, and nothing in this code sets
                // it to true.
                if (!((Boolean) userConfiguration.getCallback().right).booleanValue()) {
                    ((Function0) userConfiguration.getCallback().left).invoke();
                    return;
                }
                return;
            default:
                // Any kind other than 0, including negative values, removes the keys localUserId
                // and localSiteId that saveUserAndSite writes.
                UserConfiguration userConfiguration2 = this.userConfiguration;
                LandingUtils.checkParameterNotNull(userConfiguration2, "this$0");
                LandingUtils.checkParameterNotNull(bundle, "it");
                ((LocalStorageServiceImp) userConfiguration2.getLocalStorageService()).remove("localUserId");
                ((LocalStorageServiceImp) userConfiguration2.getLocalStorageService()).remove("localSiteId");
                return;
        }
    }
}
