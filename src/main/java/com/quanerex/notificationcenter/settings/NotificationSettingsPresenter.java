/*
 * Drives the notification settings screen. attachView starts loadPreferences and sends screen
 * tracking. loadPreferences checks connectivity, shows the progress bar, and fetches Preferences
 * for this device and site on the io scheduler; PreferencesObserver receives the result on the
 * main thread and fills preferencesList. updatePreference swaps one item in that list and saves
 * the whole list, and PreferenceUpdateObserver reverts the row on failure. Every subscription goes
 * into disposables, which detachView clears. View access assumes the view is a
 * NotificationSettingsActivity.
 */
package com.quanerex.notificationcenter.settings;

import android.content.Context;
import android.view.View;

import com.google.gson.JsonObject;
import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.analytics.GATrackerManager;
import com.quanerex.android.devices_sdk.devices.MobileDeviceProfileSession;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.uicomponents.mvp.MvpView;
import com.quanerex.android.uicomponents.mvp.Presenter;
import com.quanerex.notificationcenter.settings.core.NotificationPreferencesService;
import com.quanerex.notificationcenter.settings.core.NotificationSettingsRepository;
import com.quanerex.notificationcenter.settings.model.PreferenceItem;
import com.quanerex.notificationcenter.settings.model.Preferences;
import com.quanerex.notificationcenter.settings.networking.DefaultConnectivityChecker;
import com.quanerex.notificationcenter.settings.networking.NetworkSettingsMarker;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class NotificationSettingsPresenter extends Presenter {
    /**
     * Flat list of PreferenceItems. It stays null until PreferencesObserver succeeds, and
     * updatePreference throws while it is null.
     */
    public ArrayList preferencesList;
    /**
     * Holds the observers of in-flight requests so that detachView can dispose them.
     */
    public final CompositeDisposable disposables;
    public final NotificationSettingsRepository repository;
    /**
     * Must be a DefaultConnectivityChecker, because both request methods cast it to that type.
     */
    public final NetworkSettingsMarker connectivityChecker;

    @Override
    public void attachView(MvpView mvpView) {
        NotificationSettingsView view = (NotificationSettingsView) mvpView;
        LandingUtils.checkNotNullParameter(view, "view");
        super.attachView(view);
        // Loading starts only after super.attachView, so the progress bar has a view to reach.
        this.loadPreferences();
        NotificationSettingsActivity activity = (NotificationSettingsActivity) this.getView();
        if (activity != null) {
            // Screen-view analytics use the site and user ids from SessionManager2.
            GATrackerManager.sendScreenView(String.valueOf(SessionManager2.getSiteId()), "/MYML/NOTIFICATIONS/", null, String.valueOf(SessionManager2.getUserId()), null, activity.getApplicationContext());
        }

        view = (NotificationSettingsView) this.getView();
        if (view != null) {
            Melidata2.trackView(null).withApplicationContext("notification_center").setPath("/notification_center/config").send();
        }

    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // clear disposes pending requests but keeps the container usable for the next attach.
        this.disposables.clear();
    }

    public NotificationSettingsPresenter(NotificationSettingsRepository repository, NetworkSettingsMarker connectivityChecker) {
        this.repository = repository;
        this.connectivityChecker = connectivityChecker;
        this.disposables = new CompositeDisposable();
    }

    public final void loadPreferences() {
        // When offline, no request is made and the activity shows its error state instead.
        if (!((DefaultConnectivityChecker) this.connectivityChecker).isConnected()) {
            NotificationSettingsView view = (NotificationSettingsView) this.getView();
            if (view != null) {
                ((NotificationSettingsActivity) view).refreshErrorState();
            }

        } else {
            NotificationSettingsView view = (NotificationSettingsView) this.getView();
            if (view != null) {
                NotificationSettingsActivity activity = (NotificationSettingsActivity) view;
                View progressBar = activity.progressBar;
                if (progressBar == null) {
                    // The activity must have set progressBar before a load, otherwise this throws.
                    LandingUtils.throwUninitializedPropertyAccessException("progressBar");
                    throw null;
                }

                progressBar.setVisibility(View.VISIBLE);
            }

            PreferencesObserver observer = new PreferencesObserver(this);
            CompositeDisposable disposables = this.disposables;

            NotificationSettingsRepository repository = this.repository;
            // The repository gives the service and the Context used for the device id.
            NotificationPreferencesService service = repository.service;
            // Preferences are fetched per device id and the session's site id.
            String deviceId = MobileDeviceProfileSession.getDeviceId(repository.context);
            LandingUtils.checkNotNullExpressionValue(deviceId, "getDeviceId(context)");

            String siteId = String.valueOf(SessionManager2.getSiteId());

            Single<Preferences> call = service.get(deviceId, siteId);

            // Observe on the main thread, subscribe on the io scheduler
            Scheduler androidScheduler = AndroidSchedulers.mainThread();
            Objects.requireNonNull(call);
            // Results arrive on the main thread so the observer can touch views, while subscribeOn
            // runs the request on the io scheduler.
            Single observedCall = call.observeOn(androidScheduler);
            Scheduler ioScheduler = Schedulers.io();
            Objects.requireNonNull(ioScheduler, "scheduler is null");
            observedCall.subscribeOn(ioScheduler).subscribe(observer);

            // Registered so detachView can dispose it if the response comes after detach.
            disposables.add(observer);
        }
    }

    /**
     * Puts the edited item at position and sends every item in the list as one preference payload,
     * not only the change. position must be a valid index of preferencesList or remove throws.
     */
    public final void updatePreference(PreferenceItem item, int position) {
        if (!((DefaultConnectivityChecker) this.connectivityChecker).isConnected()) {
            NotificationSettingsView view = (NotificationSettingsView) this.getView();
            if (view != null) {
                ((NotificationSettingsActivity) view).refreshErrorState();
            }

        } else {
            if (this.preferencesList == null) {
                LandingUtils.throwUninitializedPropertyAccessException("preferencesList");
                throw null;
            } else {
                // Removing and then adding at the same index keeps size and order; for example, a
                // list of size 5 with position 2 stays at size 5 with the new item at index 2.
                this.preferencesList.remove(position);
                if (this.preferencesList == null) {
                    LandingUtils.throwUninitializedPropertyAccessException("preferencesList");
                    throw null;
                } else {
                    this.preferencesList.add(position, item);
                    PreferenceItem.Preference preference = new PreferenceItem.Preference();
                    if (this.preferencesList == null) {
                        LandingUtils.throwUninitializedPropertyAccessException("preferencesList");
                        throw null;
                    } else {
                        Iterator iterator = ((Iterable) this.preferencesList).iterator();

                        while (iterator.hasNext()) {
                            PreferenceItem listItem = (PreferenceItem) iterator.next();
                            Preferences.Category category = listItem.getCategory();
                            // Each item becomes a PreferenceType of its category name (null when
                            // there is no category), its type name and its current value.
                            preference.getCategories().add(new Preferences.PreferenceType(category != null ? category.getName() : null, listItem.getType().getName(), listItem.getType().getValue()));
                        }

                        // Keeps the item and position so a failed save can revert that row.
                        PreferenceUpdateObserver observer = new PreferenceUpdateObserver(this, item, position);
                        CompositeDisposable disposables = this.disposables;

                        NotificationSettingsRepository repository = this.repository;
                        // The payload is sent as the string form of the Preference object.
                        String preferenceJS = preference.toString();
                        Objects.requireNonNull(repository);
                        LandingUtils.checkNotNullParameter(preferenceJS, "preference");
                        NotificationPreferencesService service = repository.service;
                        String deviceId = MobileDeviceProfileSession.getDeviceId(repository.context);

                        LandingUtils.checkNotNullExpressionValue(deviceId, "getDeviceId(context)");

                        String siteId = String.valueOf(SessionManager2.getSiteId());
                        Single<JsonObject> call = service.updatePreferences(deviceId, siteId, preferenceJS);

                        Scheduler androidScheduler = AndroidSchedulers.mainThread();
                        Objects.requireNonNull(call);
                        Single observedCall = call.observeOn(androidScheduler);
                        Scheduler ioScheduler = Schedulers.io();
                        Objects.requireNonNull(ioScheduler, "scheduler is null");
                        observedCall.subscribeOn(ioScheduler).subscribe(observer);

                        disposables.add(observer);
                    }
                }
            }
        }
    }
}
