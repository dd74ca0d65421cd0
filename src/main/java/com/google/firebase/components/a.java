/*
 * Bundles many small callbacks into one class: each instance keeps an int id and a target object,
 * and each callback method casts that target to the type it needs and forwards to it. Methods with
 * a switch use the id to pick a branch; the others ignore it and expect one target type. Ids are
 * not unique across methods, since e matches 10 and execute matches 5, so an id only has meaning
 * together with the method called. A target of the wrong type fails with ClassCastException at the
 * cast.
 */
package com.google.firebase.components;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.view.MenuItem;

import androidx.appcompat.widget.v3;
import androidx.camera.camera2.internal.b2;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.b0;
import com.google.firebase.messaging.c0;
import com.google.firebase.messaging.d0;
import com.google.firebase.messaging.y;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.tortadex.driver.R;
import com.tortadex.driver.manager.GeofenceManager;
import com.tortadex.driver.util.RemoteConfigHelper;
import com.tortadex.driver.view.components.map.MapComponentLayout;
import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.andesui.button.hierarchy.AndesButtonHierarchy;
import com.quanerex.android.andesui.buttongroup.AndesButtonGroup;
import com.quanerex.android.andesui.buttongroup.distribution.AndesButtonGroupDistribution;
import com.quanerex.android.andesui.modal.common.AndesButtonGroupData;
import com.quanerex.android.andesui.modal.common.AndesModalInterface;
import com.quanerex.android.andesui.modal.common.ButtonGroupProvider;
import com.quanerex.android.andesui.radiobuttongroup.RadioButtonGroupListener;
import com.quanerex.android.authentication.session.domain.interfaces.SessionContract;
import com.quanerex.android.barcode.internal.provider.mlkit.processor.VisionProcessorBase;
import com.quanerex.android.commons.location.model.Geolocation;
import com.quanerex.android.commons.location.model.GeolocationError;
import com.quanerex.android.commons.location.model.GeolocationErrorId;
import com.quanerex.android.commons.location.model.GeolocationProviders;
import com.quanerex.android.commons.location.providers.GpsLocationProvider;
import com.quanerex.android.cx.support.yoshi.meliphone.UninstallDfAction;
import com.quanerex.android.dynamic.callbacks.ModuleCallback;
import com.quanerex.android.melidata.storage.AppSetManager;
import com.quanerex.android.melidata.storage.MelidataStorageManager;
import com.quanerex.android.melidata.storage.UidManager;
import com.quanerex.android.mlwebkit.core.js.message.JsResult;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.landing.helper.LandingCustomTabs;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext;
import com.quanerex.android.mlwebkit.pagenativeactions.eventbus.EventPublisher;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback;
import com.quanerex.android.mlwebkit.webkitcomponent.utils.ExecutableAction;
import com.quanerex.android.notifications_helpers.notifications_permissions.ModalButtonClickListener;
import com.quanerex.android.notifications_helpers.notifications_permissions.ModalViewBuilder;
import com.quanerex.android.remedy.challenges.multiple_options.MultipleOptionsFragment;
import com.quanerex.android.remedy.challenges.multiple_options.MultipleOptionsViewModel;
import com.quanerex.android.remedy.core.dialogs.DialogActionListener;
import com.quanerex.android.remedy.core.dialogs.RemedyDialog;
import com.quanerex.android.remedy.unified_onboarding.challenges.options.OptionsFragment;
import com.quanerex.android.remedy.unified_onboarding.challenges.options.OptionsViewModel;
import com.quanerex.android.remedy.unified_onboarding.challenges.options.model.OptionsChallenge;
import com.quanerex.android.remedy.unified_onboarding.challenges.review.ActionListener;
import com.quanerex.android.remedy.unified_onboarding.challenges.review.ReviewFragment;
import com.quanerex.android.remedy.unified_onboarding.challenges.review.ReviewViewModel;
import com.quanerex.android.remedy.unified_onboarding.core.base.middle_base.MiddleBaseFragment;
import com.quanerex.android.remedy.unified_onboarding.core.base.middle_base.MiddleBaseViewModel;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEvent2;
import com.quanerex.android.remedy.unified_onboarding.widgets.TrackListener;
import com.quanerex.android.remedy.unified_onboarding.widgets.option_widget.SelectionChangeListener;
import com.quanerex.android.remedy.unified_onboarding.widgets.review_widget.DetailClickListener;
import com.quanerex.android.remedy.unified_onboarding.widgets.review_widget.ReviewAdapter;
import com.quanerex.android.remedy.unified_onboarding.widgets.review_widget.ReviewWidget;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ScheduledFuture;

import kotlin.jvm.functions.Function0;

public final class a implements g, OnSuccessListener, OnCompleteListener, OnFailureListener,
        GoogleMap.OnMapLoadedCallback, SessionContract, OnCanceledListener, v3, ExecutableAction,
        DialogActionListener, SelectionChangeListener, TrackListener, DetailClickListener,
        RadioButtonGroupListener, ButtonGroupProvider {
    // Selects which callback this instance stands for.
    public final int a_3;
    // The object the callback acts on.
    public final Object b_2;

    @Override
    public AndesButtonGroupData getButtonGroup(AndesModalInterface modalInterface) {
        // Id 0 builds a new button group on every call; any other id returns the stored group.
        switch (this.a_3) {
            case 0:
                ModalViewBuilder modalViewBuilder = (ModalViewBuilder) this.b_2;
                int defaultValue = ModalViewBuilder.DEFAULT_VALUE;
                LandingUtils.checkParameterNotNull(modalViewBuilder, "this$0");
                LandingUtils.checkParameterNotNull(modalInterface, "modalInterface");
                // Two buttons, activate and not now, each get a ModalButtonClickListener whose
                // last argument, 0 or 1, tells them apart.
                String string = modalViewBuilder.getString(R.string.notifications_helpers_notifications_permissions_btnActivate);
                AndesButton andesButton = new AndesButton(modalViewBuilder, null, null, string, 14);
                andesButton.setOnClickListener(new ModalButtonClickListener(modalViewBuilder, modalInterface, 0));
                String string2 = modalViewBuilder.getString(R.string.notifications_helpers_notifications_permissions_btnNotNow);
                AndesButtonHierarchy andesButtonHierarchy = AndesButtonHierarchy.TRANSPARENT;
                AndesButton andesButton2 = new AndesButton(modalViewBuilder, null, andesButtonHierarchy, string2, 10);
                andesButton2.setOnClickListener(new ModalButtonClickListener(modalViewBuilder, modalInterface, 1));
                // The two buttons go into a vertical group in that order, and the group data's
                // second argument is null.
                return new AndesButtonGroupData(new AndesButtonGroup(modalViewBuilder, com.facebook.appevents.integrity.a.v(new AndesButton[]{andesButton, andesButton2}), AndesButtonGroupDistribution.VERTICAL, 4), null);
            default:
                AndesButtonGroupData buttonGroupData = (AndesButtonGroupData) this.b_2;
                LandingUtils.checkParameterNotNull(buttonGroupData, "$andesButtonGroupData");
                LandingUtils.checkParameterNotNull(modalInterface, "it");
                // Every call returns this same stored object, whichever modal is passed.
                return buttonGroupData;
        }
    }

    @Override // com.google.android.gms.tasks.OnCanceledListener
    public void onCanceled() {
        // Ignores the id: any instance whose target is a Function0 works, and the function runs
        // with no arguments.
        Function0 function0 = (Function0) this.b_2;
        int flags = VisionProcessorBase.DEFAULT_FLAGS;
        LandingUtils.checkParameterNotNull(function0, "$callback");
        function0.invoke();
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        // Cases 0 to 2 and 5 ignore the task and its outcome, so they run the same way on success
        // and failure; cases 3, 4 and the default pass the task on or read it.
        switch (this.a_3) {
            case 0:
                b0.a((Intent) this.b_2);
                return;
            case 1:
                d0 pending = (d0) this.b_2;
                int flag = c0.b;
                pending.a();
                return;
            // Cancels the pending scheduled work once the task finishes; false means work that is
            // already running is not interrupted.
            case 2:
                ((ScheduledFuture) this.b_2).cancel(false);
                return;
            case 3:
                // Hands the stored list and the finished task together to the static handler.
                GeofenceManager.handleAddGeofencesResult((List) this.b_2, task);
                return;
            case 4:
                RemoteConfigHelper.handleFetchComplete((RemoteConfigHelper) this.b_2, task);
                return;
            case 5:
                Function0 function0 = (Function0) this.b_2;
                int flags = VisionProcessorBase.DEFAULT_FLAGS;
                LandingUtils.checkParameterNotNull(function0, "$callback");
                LandingUtils.checkParameterNotNull(task, "it");
                function0.invoke();
                return;
            default:
                // Any id from 6 up, or below 0, ends here: it stores the app set id and scope,
                // then updates the device id through the manager's appSetInfo.
                AppSetManager appSetManager = (AppSetManager) this.b_2;
                LandingUtils.checkParameterNotNull(appSetManager, "this$0");
                LandingUtils.checkParameterNotNull(task, "taskCompleted");
                if (task.isSuccessful()) {
                    appSetManager.appSetId = ((AppSetIdInfo) task.getResult()).getId();
                    appSetManager.appSetScope = Integer.valueOf(((AppSetIdInfo) task.getResult()).getScope());
                    MelidataStorageManager.Companion companion = MelidataStorageManager.Companion;
                    Context context = appSetManager.context;
                    String str = appSetManager.appSetId;
                    // Both writes lock the storage companion, so this check-and-save and the scope
                    // save below don't interleave with other code that locks it.
                    synchronized (companion) {
                        LandingUtils.checkParameterNotNull(context, "context");
                        // The id is saved only when it is non-empty and differs from the stored
                        // device id. For example, null or "" is skipped, and an id equal to the
                        // current device id is not stored again.
                        if (!(str == null || str.length() == 0) && !LandingUtils.equalsNullSafe(str, companion.getDeviceId(context))) {
                            MelidataStorageManager.appSetId = str;
                            // The id goes both into the static appSetId field and, under the key
                            // "appSetId", to saveValue.
                            companion.saveValue(context, "appSetId", str);
                        }
                    }
                    Integer num = appSetManager.appSetScope;
                    if (num != null) {
                        int intValue = num.intValue();
                        Context context2 = appSetManager.context;
                        synchronized (companion) {
                            LandingUtils.checkParameterNotNull(context2, "context");
                            // The scope is stored as text, so scope 1 is saved as "1"; unlike the
                            // id, it is saved on every successful task.
                            MelidataStorageManager.appSetScope = String.valueOf(intValue);
                            String str2 = MelidataStorageManager.appSetScope;
                            LandingUtils.checkNotNull(str2);
                            companion.saveValue(context2, "appSetScope", str2);
                        }
                    }
                } else {
                    // On failure nothing is stored; a non-null exception is wrapped in a Throwable
                    // tagged "/app-set-id/error" and passed to h.b.
                    Exception exception = task.getException();
                    if (exception != null) {
                        androidx.camera.core.impl.utils.executor.h.b(com.facebook.imagepipeline.cache.k.m, new Throwable("/app-set-id/error", exception), null, 2, null);
                    }
                }
                // Runs after both success and failure; appSetInfo is itself an instance of this
                // class, and its target is read as a UidManager.
                a appSetInfo = appSetManager.appSetInfo;
                if (appSetInfo != null) {
                    UidManager uidManager = (UidManager) appSetInfo.b_2;
                    LandingUtils.checkParameterNotNull(uidManager, "this$0");
                    // When enabled is true or there is no app set id, a random "<uuid>-r" id is
                    // stored only if no device id exists yet; otherwise the app set id replaces
                    // the device id.
                    if (UidManager.enabled || uidManager.getAppSetId() == null) {
                        MelidataStorageManager.Companion companion2 = MelidataStorageManager.Companion;
                        if (companion2.getDeviceId(uidManager.context) == null) {
                            Context context3 = uidManager.context;
                            StringBuilder sb = new StringBuilder();
                            sb.append(UUID.randomUUID().toString());
                            sb.append("-r");
                            companion2.setDeviceId(context3, sb.toString());
                            return;
                        }
                        return;
                    }
                    MelidataStorageManager.Companion companion3 = MelidataStorageManager.Companion;
                    Context context4 = uidManager.context;
                    String appSetId = uidManager.getAppSetId();
                    LandingUtils.checkNotNull(appSetId);
                    companion3.setDeviceId(context4, appSetId);
                    return;
                }
                return;
        }
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        switch (this.a_3) {
            // Id 0 forwards the exception to RemoteConfigManager.b; any other id treats the target
            // as an uninstall action.
            case 0:
                RemoteConfigManager.b((RemoteConfigManager) this.b_2, exc);
                return;
            default:
                ModuleCallback moduleCallback = (ModuleCallback) this.b_2;
                LandingUtils.checkParameterNotNull(moduleCallback, "$callback");
                LandingUtils.checkNotNullValue(exc, "exception");
                UninstallDfAction uninstallDfAction = (UninstallDfAction) moduleCallback;
                uninstallDfAction.tracker.track("dynamic_feature_uninstall_show", null);
                uninstallDfAction.completableDeferred.I(JsResult.Companion.error("Error uninstalling Meliphone"));
                return;
        }
    }

    @Override // androidx.appcompat.widget.v3
    public boolean onMenuItemClick(MenuItem menuItem) {
        PageNativeActionContext pageNativeActionContext = (PageNativeActionContext) this.b_2;
        LandingUtils.checkParameterNotNull(pageNativeActionContext, "$nativeApi");
        // Only the close item publishes an event, and only when the event bus is set; true is
        // returned for every item.
        if (menuItem.getItemId() == R.id.ic_chat_close) {
            EventPublisher eventPublisher = pageNativeActionContext.eventBus;
            if (eventPublisher != null) {
                eventPublisher.publish("mobile_melichat_close_pressed", null);
            }
        }
        return true;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        switch (this.a_3) {
            case 0:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.b_2;
                y subscriber = (y) obj;
                // f(0L) is called only when f.b() is true, h.a() is non-null and g, read while
                // holding the subscriber's lock, is false.
                if (firebaseMessaging.f.b() && (subscriber.h.a() != null)) {
                    boolean syncScheduled;
                    synchronized (subscriber) {
                        syncScheduled = subscriber.g;
                    }
                    if (!syncScheduled) {
                        subscriber.f(0L);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // Id 1 casts the task result to Boolean, so the task must produce a Boolean or the
                // cast fails.
                RemoteConfigManager.a((RemoteConfigManager) this.b_2, (Boolean) obj);
                return;
            default:
                GpsLocationProvider gpsLocationProvider = (GpsLocationProvider) this.b_2;
                Location location = (Location) obj;
                // A null location asks for a fresh fix at most once. The first time, if the
                // provider is enabled, active is set and checkSettings gets a single-update
                // request. Later, or when the provider is disabled, the listener gets a
                // NO_LOCATION error.
                if (location == null) {
                    if (!gpsLocationProvider.enabled || gpsLocationProvider.active) {
                        gpsLocationProvider.locationCallback.onLocationError(new GeolocationError(GeolocationProviders.GOOGLE, "Error obtaining location", GeolocationErrorId.NO_LOCATION));
                        return;
                    }
                    // Setting active before calling checkSettings makes a later null result report
                    // an error instead of requesting again.
                    gpsLocationProvider.active = true;
                    gpsLocationProvider.checkSettings(new LocationRequest().setNumUpdates(1).setInterval(5000L).setFastestInterval(10000L).setPriority(100));
                    return;
                }
                // A non-null location goes straight to the listener, tagged with the GOOGLE
                // provider.
                gpsLocationProvider.locationCallback.onLocationReceived(new Geolocation(location, GeolocationProviders.GOOGLE));
                return;
        }
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback
    public void onMapLoaded() {
        // Ignores the id and passes the stored layout to the static handler.
        MapComponentLayout.onMapLoaded((MapComponentLayout) this.b_2);
    }

    @Override // com.google.firebase.components.g
    public Object g(c container) {
        // Both branches return the stored object, so as a factory this instance gives the same
        // object for every container; b.d in this package builds it with id 0.
        switch (this.a_3) {
            case 0:
                return this.b_2;
            default:
                return this.b_2;
        }
    }

    /**
     * The constructor checks nothing: the id and the target's type must match the branch of
     * whichever callback is invoked later.
     */
    public a(Object obj, int id) {
        this.a_3 = id;
        this.b_2 = obj;
    }

    @Override // com.quanerex.android.remedy.core.dialogs.DialogActionListener
    public void onButtonClicked(RemedyDialog remedyDialog) {
        MultipleOptionsFragment multipleOptionsFragment = (MultipleOptionsFragment) this.b_2;
        io.reactivex.internal.operators.observable.b observable = MultipleOptionsFragment.OBSERVABLE;
        LandingUtils.checkParameterNotNull(multipleOptionsFragment, "this$0");
        // Dismisses the dialog first, then rebuilds the challenge bodies and hands them to
        // challengeBodies.l.
        remedyDialog.dismiss();
        MultipleOptionsViewModel multipleOptionsViewModel = (MultipleOptionsViewModel) multipleOptionsFragment.getViewModel();
        multipleOptionsViewModel.challengeBodies.l(multipleOptionsViewModel.buildChallengeBodies());
    }

    public void e(String str) {
        // Id 10 passes the string on to the adapter's listener, another instance of this class,
        // and drops it when that listener is null. Other ids record a "challenge_review" event
        // with the string, and do nothing when the target is null.
        switch (this.a_3) {
            case 10:
                a listener = ((ReviewAdapter) this.b_2).listener;
                if (listener != null) {
                    listener.e(str);
                    return;
                }
                return;
            default:
                int defaultIndex = ReviewWidget.defaultIndex;
                ActionListener actionListener = (ActionListener) this.b_2;
                if (actionListener != null) {
                    int reviewIndex = ReviewFragment.DEFAULT_INDEX;
                    // Reads the view model from the listener's fragment content and passes the
                    // event built by createEvent to trackingEvents.k.
                    ReviewViewModel reviewViewModel = (ReviewViewModel) actionListener.fragment.content;
                    reviewViewModel.trackingEvents.k(reviewViewModel.remoteDataSource.createEvent("challenge_review", str));
                    return;
                }
                return;
        }
    }

    @Override
    public void track(TrackingEvent2 trackingEvent) {
        // Ignores the id and forwards the event to the fragment's view model through
        // trackAndMarkShown.
        MiddleBaseFragment middleBaseFragment = (MiddleBaseFragment) this.b_2;
        int defaultIndex = MiddleBaseFragment.DEFAULT_INDEX;
        ((MiddleBaseViewModel) middleBaseFragment.content).trackAndMarkShown(trackingEvent);
    }

    @Override
    public void onDismissSearch() {
        OptionsFragment optionsFragment = (OptionsFragment) this.b_2;
        int defaultPosition = OptionsFragment.DEFAULT_POSITION;
        // Re-runs field validation with the current challenge's rules when the search closes.
        OptionsViewModel optionsViewModel = (OptionsViewModel) optionsFragment.content;
        optionsViewModel.validateFields(((OptionsChallenge) optionsViewModel.challenge).validations);
    }

    @Override
    public void execute() {
        switch (this.a_3) {
            case 5:
                // Id 5 stores a callback and then a connection on the helper; other ids send an
                // empty-value message with a null value through the ResultCallback.
                LandingCustomTabs landingCustomTabs = (LandingCustomTabs) this.b_2;
                androidx.work.impl.model.l secondary = landingCustomTabs.secondary;
                Context context = landingCustomTabs.context;
                b2 callback = new b2(landingCustomTabs, 5);
                // Fails with NullPointerException before any field is written when secondary is
                // null.
                Objects.requireNonNull(secondary);
                // The callback is held through a WeakReference, so secondary does not keep it
                // reachable on its own.
                secondary.a_3 = new WeakReference<>(callback);
                androidx.browser.customtabs.a connection = new androidx.browser.customtabs.a(secondary, 1);
                secondary.b_2 = connection;
                // Passes the context, a fixed browser package name and the new connection to f.a,
                // and keeps its boolean result in serviceBound.
                landingCustomTabs.serviceBound = androidx.browser.customtabs.f.a(context, "com.android.chrome", connection);
                return;
            default:
                ((ResultCallback) this.b_2).onResult(null, "The value receive is empty string or null.");
                return;
        }
    }
}
