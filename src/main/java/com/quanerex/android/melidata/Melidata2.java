/*
 * Process-wide entry point for tracking: it hands out TrackBuilders for view, event and app
 * tracks, and initialize wires the SDK together. initialize registers the login, logout and
 * country listeners on the Dispatcher2 bus. Then, only while no user info is stored, it shares the
 * context and user info with the statistics, blocklist and auth token singletons, and sets up the
 * track sender and a token service client. It also starts the track queue on its own thread,
 * fetches ids, schedules the first dispatch and hooks experiments into feature flags. The getters
 * assume that setup has already run.
 */
package com.quanerex.android.melidata;

import android.content.Context;

import androidx.appcompat.widget.b0;

import com.quanerex.android.commons.data.dispatcher.Dispatcher2;
import com.quanerex.android.melidata.authtoken.AuthTokenRequester;
import com.quanerex.android.melidata.authtoken.AuthTokenService;
import com.quanerex.android.melidata.authtoken.PublicHeadersInterceptor;
import com.quanerex.android.melidata.experiments.ExperimentsManager;
import com.quanerex.android.melidata.featureflags.FeatureFlagsConfig;
import com.quanerex.android.melidata.featureflags.FeatureFlagsManager;
import com.quanerex.android.melidata.storage.AuthTokenManager;
import com.quanerex.android.melidata.storage.MelidataStorageManager;
import com.quanerex.android.melidata.storage.UidManager;
import com.quanerex.android.melidata.utils.LoginSuccessListener;
import com.quanerex.android.melidata.utils.PageLoadListener;
import com.quanerex.android.melidata.utils.SiteChangedListener;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.restclient.RestClient;
import com.quanerex.android.restclient.RestClientBuilder;
import com.quanerex.android.restclient.adapter.bus.BusCallAdapterFactory;

import java.util.Objects;
import java.util.concurrent.Executors;

public final class Melidata2 {
    /**
     * Created eagerly at class load; getInstance returns it, and MelidataBehaviour reads its
     * uidManager field directly.
     */
    public static final Melidata2 instance = new Melidata2();

    public static Melidata2 getInstance() {
        return instance;
    }

    /** A view track to path, to be filled and sent. */
    public TrackBuilder newView(String path) {
        return new TrackBuilder(TrackType.VIEW, path);
    }

    /** An event track to path, to be filled and sent. */
    public TrackBuilder newEvent(String path) {
        return new TrackBuilder(TrackType.EVENT, path);
    }

    public TrackedScreen actionBarBehavior;
    public Context context;
    public boolean initialized;
    public UserInfo trackeable;
    public b0 uidManager;
    public TrackClient apiClient;
    public AuthTokenRequester authTokenManager;
    public TrackQueue queue;
    public TrackDispatcher scheduler;
    public boolean sendingPaused;
    public boolean trackingEnabled;
    public LoginSuccessListener loginListener;
    public PageLoadListener logoutListener;
    public SiteChangedListener countryListener;

    /**
     * The dispatcher is built here rather than in initialize, so scheduleNext in initialize has a
     * target. Tracking starts enabled and sending starts unpaused.
     */
    public Melidata2() {
        this.trackingEnabled = true;
        this.sendingPaused = false;
        this.scheduler = new TrackDispatcher();
    }

    /**
     * Same as trackEvent(null): an event track with no path yet.
     */
    public static TrackBuilder track() {
        return trackEvent(null);
    }

    public static TrackBuilder trackApp(String path) {
        return new TrackBuilder(TrackType.APP, path);
    }

    public static TrackBuilder trackView(String path) {
        return new TrackBuilder(TrackType.VIEW, path);
    }

    public final void initialize(Context applicationContext, UserInfo trackeable2) {
        if (applicationContext == null) {
            throw new IllegalArgumentException("'applicationContext' argument cannot be null");
        }
        // Each listener is created and registered once per instance, even across repeated calls
        // and whether or not the rest of initialize runs. All three are bound to the
        // FeatureFlagsManager singleton.
        if (this.loginListener == null) {
            this.loginListener = new LoginSuccessListener(FeatureFlagsManager.getInstance());
            Dispatcher2.register2("login_finish", this.loginListener);
        }
        if (this.logoutListener == null) {
            this.logoutListener = new PageLoadListener(FeatureFlagsManager.getInstance());
            Dispatcher2.register2("auth_logout", this.logoutListener);
        }
        if (this.countryListener == null) {
            this.countryListener = new SiteChangedListener(FeatureFlagsManager.getInstance());
            Dispatcher2.register2("country_updated", this.countryListener);
        }
        // The rest of setup runs only while trackeable is null, so a later call with user info
        // already stored does nothing beyond the listener checks. Context and user info reach the
        // statistics, blocklist and auth token singletons before any network client is built.
        if (this.trackeable == null) {
            this.context = applicationContext;
            this.trackeable = trackeable2;
            TrackDispatcherStatistics.getInstance().startTrackDispatcherStatistics(applicationContext);
            MelidataBlocklist instance2 = MelidataBlocklist.getInstance();
            Context context2 = this.context;
            instance2.appContext = context2;
            instance2.userInfo = trackeable2;
            // The blocklist starts from the copy kept in local storage for this context.
            instance2.blocklist = MelidataStorageManager.Companion.getLocalBlocklist(context2);
            AuthTokenManager authTokenManager2 = AuthTokenManager.getInstance();
            Context context3 = this.context;
            authTokenManager2.applicationContext = context3;
            authTokenManager2.trackeable = trackeable2;
            // A sender assigned before initialize is kept; a new HttpTrackSender is created only
            // when none is set.
            if (this.apiClient == null) {
                this.apiClient = new HttpTrackSender();
            }
            ((HttpTrackSender) this.apiClient).initService(this.trackeable, "https://api.marketplace.example/");
            if (this.authTokenManager == null) {
                this.authTokenManager = new AuthTokenRequester();
            }
            AuthTokenRequester authTokenRequester = this.authTokenManager;
            UserInfo trackeable3 = this.trackeable;
            Objects.requireNonNull(authTokenRequester);
            LandingUtils.checkParameterNotNull(trackeable3, "meliDataTrackeable");
            PublicHeadersInterceptor publicHeadersInterceptor = new PublicHeadersInterceptor(trackeable3);
            // The token service gets its own client on the same base URL. Every request through it
            // passes PublicHeadersInterceptor, which adds the public headers and no Authorization
            // header.
            RestClientBuilder builder = RestClient.builder("https://api.marketplace.example/");
            builder.addCallAdapterFactory(new BusCallAdapterFactory());
            builder.addInterceptor(publicHeadersInterceptor);
            Object create = builder.create(AuthTokenService.class);
            LandingUtils.checkNotNullValue(create, "newBuilder(melidataEndpo\u2026TokenService::class.java)");
            authTokenRequester.mMelidataAuthTokenService = (AuthTokenService) create;
            // The queue is submitted to a new single-thread executor, so it runs off the calling
            // thread from now on.
            this.queue = new TrackQueue(this.context);
            Executors.newSingleThreadExecutor().submit(this.queue);
            // The UidManager held in the new object's d_2 member starts fetching ids at once,
            // using the context and user info passed in.
            this.uidManager = new b0(this.context, this.trackeable);
            ((UidManager) this.uidManager.d_2).fetchIds();
            // The first dispatch is scheduled only now, after the queue and sender exist.
            this.scheduler.scheduleNext();
            ExperimentsManager experimentsManager = new ExperimentsManager(this.context);
            // The experiments singleton keeps the first manager it was given; the one built above
            // is used only if none was set.
            MeliDataExperiments instance3 = MeliDataExperiments.getInstance();
            if (instance3.experimentsManager == null) {
                instance3.experimentsManager = experimentsManager;
            }
            ExperimentsManager experimentsManager2 = instance3.experimentsManager;
            // The field was filled just above when empty, so this branch normally runs.
            // Experiments are refreshed, and feature flags get a config bound to that manager only
            // if they have none yet.
            if (experimentsManager2 != null) {
                experimentsManager2.refresh();
                FeatureFlagsManager featureFlags = FeatureFlagsManager.getInstance();
                if (featureFlags.config == null) {
                    featureFlags.config = new FeatureFlagsConfig(experimentsManager2);
                    return;
                }
                return;
            }
            // Reached only if the experiments manager is still null. It reports the field as
            // uninitialized and ends initialize with an exception.
            LandingUtils.throwUninitialized("experimentsManager");
            throw null;
        }
    }

    public static TrackBuilder trackEvent(String path) {
        return new TrackBuilder(TrackType.EVENT, path);
    }

    /**
     * Reads from storage with the context saved by initialize; before that, the context passed is
     * null.
     */
    public final String getDeviceId() {
        return MelidataStorageManager.getDeviceId(this.context);
    }

    /**
     * Requires initialize to have stored a non-null user info, since trackeable is dereferenced
     * directly.
     */
    public final String getUniqueId() {
        return this.trackeable.getUniqueId();
    }

    /**
     * True only once initialize has created the queue.
     */
    public final boolean hasQueue() {
        return this.queue != null;
    }
}
