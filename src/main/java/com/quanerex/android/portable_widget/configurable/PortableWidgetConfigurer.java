package com.quanerex.android.portable_widget.configurable;

import android.app.Application;
import android.content.Context;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.quanerex.android.commons.core.logout.LogoutListener;
import com.quanerex.android.commons.core.logout.LogoutListeners;
import com.quanerex.android.commons.core.login.LoginListeners;
import com.quanerex.android.configuration.manager.Configurable;
import com.quanerex.android.login.listeners.LoginListener;
import com.quanerex.android.portable_widget.workers.PortableWidgetWorker;

import de.greenrobot.event.g;

import java.util.ArrayList;

/**
 * Registers itself for login and logout events as soon as it is constructed. The application setup
 * runs later, in configure. After a sign-in the account widget is fetched and cached in the
 * background (PortableWidgetWorker).
 */
public final class PortableWidgetConfigurer implements Configurable, LogoutListener, LoginListener {
    private Application application;

    @Override
    public final int getPriority() {
        return 7;
    }

    /**
     * Registers this configurer in the login and logout listener lists.
     */
    public PortableWidgetConfigurer() {
        final PortableWidgetConfigurer[] listeners = new PortableWidgetConfigurer[]{this};
        // Locking the class keeps the contains check and the addAll together, so concurrent
        // constructions cannot add the same listener twice.
        synchronized (LoginListeners.class) {
            ArrayList newListeners = new ArrayList<>();
            // The bound matches the one-element array, so this instance is added at most once.
            for (int i = 0; i < 1; i++) {
                PortableWidgetConfigurer listener = listeners[i];
                if (!LoginListeners.listeners.contains(listener)) {
                    newListeners.add(listener);
                }
            }
            LoginListeners.listeners.addAll(newListeners);
        }
        LogoutListeners.addListeners(this);
    }

    @Override
    public void configure(Context context) {
        // Precondition: the context must be an Application, otherwise this cast throws
        // ClassCastException.
        application = (Application) context;
        new g(application);
    }

    @Override
    public void onLoginSuccess() {
        WorkManager.getInstance(application).enqueue(new OneTimeWorkRequest.Builder(PortableWidgetWorker.class).build());
    }

    @Override
    public void onLoginFailure() {
    }
}
