package com.tortadex.android.login;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;

import com.tortadex.android.charlie_toolkit.storage.KeyValueStorage;
import com.tortadex.android.components.event.ComponentEventManager;
import com.tortadex.android.components.event.StepEventManager;
import com.tortadex.android.components.event.StepEventRepositoryImpl;
import com.tortadex.android.components.ui.ValidationRegistry;
import com.tortadex.android.components.ui.modal.ModalOutputResolver;
import com.tortadex.android.echo_modules.FeatureModule;
import com.tortadex.android.golf.usercase.RequestOutUseCase;
import com.tortadex.android.login.repository.LoginRepository;
import com.tortadex.login.model.event.AcceptTermAndConditionEvent;

import de.greenrobot.event.g;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Pair;

/**
 * Exposes the login feature to the module system and serves its shared objects. A single static
 * LoginDependencies is created on the first call to any Application-taking method, and every later
 * call returns the fields of that same instance. Getters hand back those shared objects, while
 * getModalManager and getStepEventManager build a new object on each call.
 */
public final class LoginModule implements FeatureModule {

    /**
     * Process-wide and created lazily. Only the Application passed to the first call is used;
     * later arguments are ignored once this is set.
     */
    public static LoginDependencies dependencies;
    public static final LoginModule instance = new LoginModule();
    public static final ArrayList<com.tortadex.android.echo_modules.StringSupplier> registeredEvents = new ArrayList<>();

    @Override
    public final String getModuleName() {
        return "LOGIN";
    }

    @Override
    public final Pair getFragmentNavigationForUri(Uri uri, Bundle bundle) {
        // Returns null for every uri and bundle, so no fragment navigation is resolved through
        // this module.
        return null;
    }

    public final ModalOutputResolver getModalManager(Application application) {
        if (dependencies == null) {
            dependencies = new LoginDependencies(application);
        }

        LoginDependencies loginDependencies = dependencies;
        LoginModule loginModule = instance;
        // A new resolver is returned on every call, but each part it receives is one of the shared
        // dependency objects. The getters are handed the stored Application, not the caller's
        // argument.
        return new ModalOutputResolver(
                loginDependencies.sessionStorage,
                loginDependencies.installationStorage,
                loginModule.getComponentsMap(loginDependencies.application),
                loginModule.getEventBus(loginDependencies.application),
                loginModule.getComponentEventManager(loginDependencies.application),
                loginDependencies.componentState);
    }

    public final StepEventManager getStepEventManager(Application application) {
        if (dependencies == null) {
            dependencies = new LoginDependencies(application);
        }

        // The step event manager is built with AcceptTermAndConditionEvent as its one event class
        // and a new repository on each call.
        return new StepEventManager(com.facebook.appevents.integrity.a.u(AcceptTermAndConditionEvent.class),
                new StepEventRepositoryImpl());
    }

    @Override
    public final void clearSessionModuleData(Application application) {
        if (dependencies == null) {
            dependencies = new LoginDependencies(application);
        }
        com.quanerex.android.commons.logging.Logger2.error("LOGIN");

        // Only the LOGINSESSION file is emptied, and commit writes it synchronously before
        // returning. Installation data in LOGININSTALLATION survives.
        dependencies.sessionPreferences.edit().clear().commit();
    }

    /**
     * Returns the storage wrapper over the session preferences, the same file that
     * clearSessionModuleData empties.
     */
    public final KeyValueStorage getSessionStorage(Application application) {
        if (dependencies == null) {
            dependencies = new LoginDependencies(application);
        }

        return dependencies.sessionStorage;
    }

    public final g getEventBus(Application application) {
        if (dependencies == null) {
            dependencies = new LoginDependencies(application);
        }
        return dependencies.eventBus;
    }

    public final ComponentEventManager getComponentEventManager(Application application) {
        if (dependencies == null) {
            dependencies = new LoginDependencies(application);
        }

        return dependencies.componentEventManager;
    }

    public final ValidationRegistry getComponentState(Application application) {
        if (dependencies == null) {
            dependencies = new LoginDependencies(application);
        }

        return dependencies.componentState;
    }

    public final Map<String, com.tortadex.android.components.ui.ComponentType2> getComponentsMap(Application application) {
        if (dependencies == null) {
            dependencies = new LoginDependencies(application);
        }

        return dependencies.componentsMap;
    }

    public final LoginRepository getLoginRepository(Application application) {
        if (dependencies == null) {
            dependencies = new LoginDependencies(application);
        }

        return dependencies.loginRepository;
    }

    public final RequestOutUseCase getUseCase(Application application) {
        if (dependencies == null) {
            dependencies = new LoginDependencies(application);
        }

        return dependencies.useCase;
    }
}
