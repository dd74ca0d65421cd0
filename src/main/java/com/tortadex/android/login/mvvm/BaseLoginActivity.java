/*
 * Base screen for login flows that wires terms-and-conditions acceptance to an OpenDeepLinkCommand
 * and supplies lazily created key-value storages to the framework. initialize installs the default
 * commands first and then adds a custom decorator keyed by AcceptTermAndConditionEvent. That event
 * type is then handled by the deep-link command, with the start-activity, clear-session,
 * clear-navigation and remove-screen commands as its callbacks.
 */
package com.tortadex.android.login.mvvm;

import com.tortadex.android.charlie_toolkit.storage.KeyValueStorage;
import com.tortadex.android.components.ui.ComponentLayoutManager;
import com.tortadex.android.golf.mvvm.GolfActivity;
import com.tortadex.android.golf.mvvm.GolfScreenHelper;
import com.tortadex.android.login.command.OpenDeepLinkCommand;
import com.tortadex.login.model.event.AcceptTermAndConditionEvent;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class BaseLoginActivity extends GolfActivity {
    /**
     * Each Lazy builds its object on the first getValue, so nothing is created until the framework
     * asks for it.
     */
    public final Lazy modalManager = LazyKt.lazy(new ModalManagerProvider(this));
    public ComponentLayoutManager modal;
    public final Lazy sessionKvsManager = LazyKt.lazy(new SessionKvsManagerProvider(this));
    public final Lazy installationKvsManager = LazyKt.lazy(new InstallationKvsManagerProvider(this));

    @Override // com.tortadex.android.golf.mvvm.GolfActivity
    public final void initialize() {
        GolfScreenHelper.setupDefaultCommands(this);
        getViewModel().addCustomEventDecorators(MapsKt.mutableMapOf(new Pair(AcceptTermAndConditionEvent.class, new OpenDeepLinkCommand(getApplication(), getPackageName(), new StartActivityCommand(getApplication()), new ClearSessionCommand(this), new ClearNavigationCommand(this), new RemoveScreenFromStackCommand(this)))));
    }

    @Override // com.tortadex.android.golf.mvvm.GolfActivity
    public void setupContent() {
        // Runs in onPostCreate, before the observers subscribe, so the step commands (terms
        // acceptance among them) are in place before the first event.
        initialize();
    }

    @Override
    public final KeyValueStorage getCacheStorage() {
        // Backed by sessionKvsManager; updateView empties this same storage.
        return (KeyValueStorage) this.sessionKvsManager.getValue();
    }

    @Override // com.tortadex.android.golf.mvvm.GolfActivity
    public final KeyValueStorage getSessionStorage() {
        // Backed by installationKvsManager, which updateView leaves untouched.
        return (KeyValueStorage) this.installationKvsManager.getValue();
    }

    @Override // com.tortadex.android.golf.mvvm.GolfActivity
    public final ComponentLayoutManager getUiComponent() {
        return this.modal;
    }

    @Override // com.tortadex.android.golf.mvvm.GolfActivity
    public final void updateView() {
        getCacheStorage().clear();
    }
}
