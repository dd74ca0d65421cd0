/*
 * Acts as the account feature's single entry point: a singleton FeatureModule whose getters build
 * a shared MyAccountDependencies on first call and return one of its fields. Whichever Application
 * reaches the first call is the one captured, and later Application arguments are ignored.
 * getFragmentNavigationForUri maps deep-link URIs with host my-account to navigation destination
 * ids. clearSessionModuleData wipes the session preferences file.
 */
package com.tortadex.android.myaccount;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;

import com.tortadex.android.components.event.ComponentEventManager;
import com.tortadex.android.components.event.StepEventManager;
import com.tortadex.android.components.ui.ComponentType2;
import com.tortadex.android.components.ui.ValidationRegistry;
import com.tortadex.android.echo_modules.FeatureModule;
import com.tortadex.android.golf.usercase.RequestOutUseCase;
import com.tortadex.android.myaccount.repository.AccountRepository;
import com.tortadex.driver.R;
import com.quanerex.android.commons.logging.Logger2;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import de.greenrobot.event.g;

import java.util.Map;

import kotlin.Pair;

public final class MyAccountModule implements FeatureModule {
    /**
     * Null until the first getter runs; after that, every getter returns fields of this same
     * instance.
     */
    public static MyAccountDependencies dependencies;
    public static final MyAccountModule INSTANCE = new MyAccountModule();

    /**
     * There is no parameter check here. A null application is rejected only when it reaches the
     * MyAccountDependencies constructor, and is accepted silently once dependencies already
     * exists.
     */
    public final AccountRepository getRepository(Application application) {
        if (dependencies == null) {
            dependencies = new MyAccountDependencies(application);
        }
        MyAccountDependencies myAccountDependencies = dependencies;
        // The local copy makes the null check and the field read act on one value.
        LandingUtils.checkNotNull(myAccountDependencies);
        return myAccountDependencies.repository;
    }

    public final StepEventManager getStepEventManager(Application application) {
        if (dependencies == null) {
            dependencies = new MyAccountDependencies(application);
        }
        MyAccountDependencies myAccountDependencies = dependencies;
        LandingUtils.checkNotNull(myAccountDependencies);
        return myAccountDependencies.stepEventManager;
    }

    public final ComponentEventManager getComponentEventManager(Application application) {
        LandingUtils.checkNotNullParameter(application, "application");
        if (dependencies == null) {
            dependencies = new MyAccountDependencies(application);
        }
        MyAccountDependencies myAccountDependencies = dependencies;
        LandingUtils.checkNotNull(myAccountDependencies);
        return myAccountDependencies.componentEventManager;
    }

    @Override // com.tortadex.android.echo_modules.FeatureModule
    public final String getModuleName() {
        return "MY_ACCOUNT";
    }

    @Override // com.tortadex.android.echo_modules.FeatureModule
    public final Pair<Integer, Bundle> getFragmentNavigationForUri(Uri uri, Bundle bundle) {
        LandingUtils.checkNotNullParameter(uri, "uri");
        LandingUtils.checkNotNullParameter(bundle, "bundle");
        // Only the host is compared; the scheme is not checked.
        if (LandingUtils.areEqual(uri.getHost(), "my-account")) {
            String path = uri.getPath();
            if (path != null) {
                // Paths must match exactly, so "/toc" opens the list, but "/toc/" or
                // "/profile/edit" falls through to the menu.
                switch (path) {
                    case "/route/incident/congrats":
                        // Each known path marks its destination as not a checkpoint. The menu
                        // fallback leaves is_checkpoint unset.
                        bundle.putBoolean("is_checkpoint", false);
                        return new Pair<>(Integer.valueOf(R.id.my_account_route_incident_congrats_fragment), bundle);
                    case "/profile":
                        bundle.putBoolean("is_checkpoint", false);
                        return new Pair<>(Integer.valueOf(R.id.my_account_information_fragment), bundle);
                    case "/toc":
                        bundle.putBoolean("is_checkpoint", false);
                        return new Pair<>(Integer.valueOf(R.id.my_account_toc_list_fragment), bundle);
                    case "/qr_scan":
                        bundle.putBoolean("is_checkpoint", false);
                        return new Pair<>(Integer.valueOf(R.id.my_account_qr_fragment), bundle);
                    case "/toc/congrats":
                        bundle.putBoolean("is_checkpoint", false);
                        return new Pair<>(Integer.valueOf(R.id.my_account_toc_congrats_fragment), bundle);
                    default:
                        break;
                }
            }
            // Reached for an unknown or null path. For example, path "/settings" gives the menu id
            // with the bundle unchanged.
            return new Pair<>(Integer.valueOf(R.id.my_account_menu), bundle);
        }
        return null;
    }

    public final ValidationRegistry getUiManager(Application application) {
        if (dependencies == null) {
            dependencies = new MyAccountDependencies(application);
        }
        MyAccountDependencies myAccountDependencies = dependencies;
        LandingUtils.checkNotNull(myAccountDependencies);
        return myAccountDependencies.uiManager;
    }

    public final g getEventBus(Application application) {
        LandingUtils.checkNotNullParameter(application, "application");
        if (dependencies == null) {
            dependencies = new MyAccountDependencies(application);
        }
        MyAccountDependencies myAccountDependencies = dependencies;
        LandingUtils.checkNotNull(myAccountDependencies);
        return myAccountDependencies.eventBus;
    }

    public final RequestOutUseCase getAccountUseCase(Application application) {
        if (dependencies == null) {
            dependencies = new MyAccountDependencies(application);
        }
        MyAccountDependencies myAccountDependencies = dependencies;
        LandingUtils.checkNotNull(myAccountDependencies);
        return myAccountDependencies.accountUseCase;
    }

    public final Map<String, ComponentType2> getProfileHeaders(Application application) {
        LandingUtils.checkNotNullParameter(application, "application");
        if (dependencies == null) {
            dependencies = new MyAccountDependencies(application);
        }
        MyAccountDependencies myAccountDependencies = dependencies;
        LandingUtils.checkNotNull(myAccountDependencies);
        return myAccountDependencies.profileHeaders;
    }

    @Override // com.tortadex.android.echo_modules.FeatureModule
    public final void clearSessionModuleData(Application application) {
        LandingUtils.checkNotNullParameter(application, "application");
        // Builds dependencies if needed, so clearing works even before any other getter has run.
        if (dependencies == null) {
            dependencies = new MyAccountDependencies(application);
        }
        // Logs the module name "MY_ACCOUNT" at error level as a marker for the clear.
        Logger2.error(getModuleName());
        MyAccountDependencies myAccountDependencies = dependencies;
        LandingUtils.checkNotNull(myAccountDependencies);
        // apply writes to disk asynchronously. Only the session file is cleared; installation data
        // and in-memory objects such as repository are kept.
        myAccountDependencies.sessionPreferences.edit().clear().apply();
    }
}
