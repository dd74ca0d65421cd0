/*
 * Sets up the app process for every subclass. onCreate configures storage over a list of catalogs,
 * then authentication, metrics, fonts, image loading, tracking, remote flags and three step
 * registries, all before any activity exists. Storage is configured first because the
 * authentication setup right after it reads catalogs from that list. The registries map server
 * step types to activities, component DTO classes to layouts, and row keys to list view types. The
 * constructor publishes the instance through the companion, and the offline module starts on
 * whichever call first finds a driver signed in.
 */
package com.tortadex.driver

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.multidex.MultiDexApplication
import com.facebook.common.memory.b
import com.facebook.drawee.view.DraweeView
import com.google.firebase.FirebaseApp
import com.tortadex.android.gorgory.RestrictionManager
import com.tortadex.android.rtt.RealTimeTrackingManager
import com.tortadex.android.nfc.OfflineModuleListener
import com.tortadex.android.stimulator.storage.catalogs.StimulatorCatalogs
import com.quanerex.android.mlwebkit.internaldeeplinks.storage.DeeplinksStorageKeys
import androidx.lifecycle.ProcessLifecycleOwner
import com.quanerex.android.commons.data.dispatcher.LifecycleDispatcher
import com.quanerex.android.notifications_helpers.notifications_permissions.utils.PermissionsStorageKeys
import com.tortadex.android.components.ui.component.camera.storage.catalog.StorageCatalog
import com.tortadex.driver.base.step.registration.view.FormActivity
import com.tortadex.driver.base.step.registration.view.NonCollapsibleFormActivity
import com.tortadex.driver.notifications.configuration.MeliDriverNotificationConfigurator
import com.tortadex.driver.step.congrats.view.CongratsActivity
import com.tortadex.driver.step.detail.view.DetailActivity
import com.tortadex.driver.step.detail.view.PickupDetailActivity
import com.tortadex.driver.step.deeplink.DeeplinkActivity
import com.tortadex.driver.step.scanerror.ScanErrorActivity
import com.tortadex.driver.step.webview.WebviewActivity
import com.tortadex.driver.model.components.webview.WebviewComponentDTO
import com.tortadex.driver.view.components.webview.WebviewComponentLayout
import com.tortadex.driver.model.components.scanner.HandheldScannerComponentDTO
import com.tortadex.driver.view.components.scanner.HandheldComponentLayout
import com.tortadex.driver.step.listing.ListingActivity
import com.tortadex.driver.step.keyword.view.KeywordFormActivity
import com.tortadex.driver.step.conciliationbakercart.view.ConciliationBakerCartActivity
import com.tortadex.driver.step.forceGps.ForceGpsActivity
import com.tortadex.driver.presenterview.DefaultActivity
import com.tortadex.driver.step.loading.view.LoadingStepActivity
import com.tortadex.driver.step.logout.LogoutActivity
import com.tortadex.driver.step.notdelivered.view.NotDeliveredActivity
import com.tortadex.driver.step.profile.ProfileActivity
import com.tortadex.driver.util.AppUniqueIdGenerator
import com.tortadex.driver.util.RemoteConfigHelper
import com.tortadex.driver.util.RemoteConfigFlagProvider
import com.tortadex.driver.step.scanner.view.PackageScannerActivity
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags
import com.tortadex.driver.view.components.RecyclerViewTypeFactory
import com.tortadex.driver.view.components.list.adapter.RecyclerViewType
import com.tortadex.driver.view.components.list.viewtypes.CheckboxRowViewType
import com.tortadex.driver.model.components.action.ActionComponentGroupDTO
import com.tortadex.driver.view.components.ComponentViewFactory
import com.tortadex.driver.model.components.detailrow.DetailRowComponentDTO
import com.tortadex.driver.model.components.header.home.HomeHeaderComponentDTO
import com.tortadex.driver.model.components.header.list.PickupListHeaderComponentDTO
import com.tortadex.driver.model.components.qr.QRImageComponentDTO
import com.tortadex.driver.model.components.tab.TabComponentDTO
import com.tortadex.driver.model.components.map.TabMapComponentDTO
import com.tortadex.driver.view.components.map.TabMapComponentLayout
import com.tortadex.driver.step.list.view.FirstmileListActivity
import com.tortadex.driver.step.list.view.ListActivity
import com.tortadex.driver.util.LogisticsConstants
import com.tortadex.driver.util.MeliDriverConstants
import com.tortadex.driver.view.components.detailrow.DetailRowComponentLayout
import com.tortadex.driver.view.components.header.list.PickupListHeaderComponentLayout
import com.tortadex.driver.view.components.header.tabs.HomeHeaderComponentLayout
import com.tortadex.driver.view.components.qr.QRImageLayout
import com.tortadex.driver.view.components.tab.TabComponentLayout
import com.tortadex.driver.view.components.action.ActionGroupComponentLayout
import com.tortadex.driver.view.components.list.viewtypes.DeliveryItemRowActionViewType
import com.tortadex.driver.view.components.list.viewtypes.DeliveryItemRowEndTripActionViewType
import com.tortadex.driver.view.components.list.viewtypes.DeliveryItemRowViewType
import com.tortadex.driver.view.components.list.viewtypes.DeliveryItemRowVisitedViewType
import com.tortadex.driver.view.components.list.viewtypes.InfoRowViewType
import com.tortadex.driver.view.components.list.viewtypes.LoginRowViewType
import com.tortadex.driver.view.components.list.viewtypes.LogisticsRowViewType
import com.tortadex.driver.view.components.list.viewtypes.LogisticsVisitedRowViewType
import com.tortadex.driver.view.components.list.viewtypes.OrderRowViewType
import com.tortadex.driver.view.components.list.viewtypes.OrderRowVisitedViewType
import com.tortadex.driver.view.components.list.viewtypes.PackageInfoRowViewType
import com.tortadex.driver.view.components.list.viewtypes.PickupDetailListViewType
import com.tortadex.driver.view.components.list.viewtypes.ProfileRowViewType
import com.tortadex.driver.view.components.list.viewtypes.ScannedListRowViewType
import com.tortadex.driver.view.components.list.viewtypes.SectionRowViewType
import com.tortadex.driver.view.components.list.viewtypes.SelectionRowViewType
import com.tortadex.driver.webkit.WebViewConfigProvider
import com.quanerex.android.authentication.localstorage.catalog.AuthPropertyCatalog
import com.quanerex.android.authentication_enrollment.data.source.EnrollmentStorageCatalog
import com.quanerex.android.commons.gatekeeper.GateKeeper
import com.quanerex.android.commons.utils.fresco.FrescoInitializer
import com.quanerex.android.authentication.AuthenticationManager
import com.quanerex.android.authentication.SessionManager2
import com.quanerex.android.configuration.manager.ConfigurationManager
import com.quanerex.android.local.storage.catalog.ApplicationCatalog
import com.quanerex.android.mobile_cryptography.core.domain.model.CryptoStorageKeys
import com.quanerex.android.local.storage.catalog.TeamCatalog
import com.quanerex.android.hub.data.source.RegistrationStorageKeys
import com.quanerex.android.portable_widget.data.local.PortableWidgetStorageSchema
import com.quanerex.android.local.storage.kvs.defaults.DefaultFileStorageFactory
import com.quanerex.android.local.storage.kvs.defaults.DefaultKvsStorageFactory
import com.quanerex.android.local.storage.provider.Configuration as StorageConfiguration
import com.quanerex.android.metrics.MetricsFactory
import com.quanerex.android.metrics.source.FirebaseMetricsSource
import com.quanerex.android.mlwebkit.landing.LandingUtils
import com.quanerex.android.mlwebkit.webkitcomponent.WebViewConfigManager
import com.quanerex.android.on.demand.resources.core.Configurations
import com.quanerex.android.on.demand.resources.core.ConfigurationsBuilder
import com.quanerex.android.on.demand.resources.core.FrescoRendererFactory
import com.quanerex.android.on.demand.resources.core.RemoteResources
import com.quanerex.android.security.attestation.playIntegrity.utils.AttestationStorageKeys
import com.quanerex.android.ui.font.Font
import java.util.EnumMap
import uk.co.chrisjenx.calligraphy.CalligraphyConfig

abstract class BaseApplication : MultiDexApplication() {
    /**
     * Built with the instance, before onCreate runs, so it already exists when the first step
     * screen is set up.
     */
    val workFlowManager = WorkFlowManager()

    init {
        // Runs during construction, so getApplication works as soon as the instance exists. Before
        // that, reading the lateinit field throws UninitializedPropertyAccessException.
        application = this
    }

    private fun startOfflineModule() {
        // Both conditions are checked again on every call. A driver who signs in after launch is
        // picked up at the next activity creation. Without a session the module list is never
        // handed over.
        if (OfflineModuleListener.application == null && SessionManager2.isLoggedIn()) {
            OfflineModuleListener.INSTANCE.initialize(this, ModuleHub.modules)
        }
    }

    private fun configureNotificationsCenter() {
        // Stores the empty-state text resource and two drawable resource ids in the static fields
        // k, l and m of b. These are compiled resource ids, so renaming the resources updates them
        // here.
        b.k = R.string.melidriver_notifcenter_empty_text
        b.l = R.drawable.melidriver_notifcenter_zrp
        b.m = R.drawable.melidriver_notifcenter_thumbnail_empty
    }

    /**
     * The catalogs in the order added: StorageCatalog, AuthPropertyCatalog with 0, then with 1,
     * then the enrollment and crypto-key catalogs that AuthenticationManager.init reads.
     */
    private fun getStorageCatalogs(): List<TeamCatalog> {
        // A fresh list is built on each call. onCreate calls this only once, so one catalog set
        // backs the storage configuration.
        val storageCatalogs = mutableListOf<TeamCatalog>()
        storageCatalogs.add(StorageCatalog())
        storageCatalogs.add(AuthPropertyCatalog(0))
        storageCatalogs.add(AuthPropertyCatalog(1))
        storageCatalogs.add(EnrollmentStorageCatalog())
        storageCatalogs.add(CryptoStorageKeys())
        storageCatalogs.add(AttestationStorageKeys())
        storageCatalogs.add(DeeplinksStorageKeys())
        // The web page's own store of the default query params (same team name, its own keys).
        storageCatalogs.add(com.quanerex.android.mlwebkit.page.deafultqueryparams.storage.DeeplinksStorageKeys.delegate)
        storageCatalogs.add(StimulatorCatalogs())
        storageCatalogs.add(PortableWidgetStorageSchema())
        // Uses the catalog's shared instance rather than a new one, unlike most entries above.
        storageCatalogs.add(RegistrationStorageKeys.catalogInstance)
        storageCatalogs.add(PermissionsStorageKeys())
        return storageCatalogs
    }

    override fun onCreate() {
        super.onCreate()
        // Combines all catalogs into one ApplicationCatalog, backed by key-value and file storage
        // factories bound to this context. It runs before the authentication setup on the next
        // line so the catalogs that setup reads are already registered.
        io.reactivex.internal.operators.observable.b.C(
            StorageConfiguration(ApplicationCatalog(getStorageCatalogs()), DefaultKvsStorageFactory(this), DefaultFileStorageFactory(this))
        )
        // The client id comes from a string resource, so each build flavor can supply its own.
        AuthenticationManager.getInstance().init(this, getString(R.string.client_id))
        ConfigurationManager.configure(this)
        // The app's start and stop, published on the "lifecycle" topic that the configurators above subscribed to.
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleDispatcher())
        WebViewConfigManager.provider = WebViewConfigProvider()
        WebViewConfigManager.provider = WebViewConfigProvider()
        configureNotificationsCenter()

        val firebaseMetricsSource = FirebaseMetricsSource()

        // Every trace recorded through MetricsFactory after this point goes to the Firebase
        // source.
        MetricsFactory.traceSource = firebaseMetricsSource

        // Calligraphy reads each view's font path from the fontPath attribute. Inflation of custom
        // views is turned off in the builder.
        CalligraphyConfig.initDefault(
            CalligraphyConfig.Builder()
                .setFontAttrId(R.attr.fontPath)
                .disableCustomViewInflation()
                .build()
        )

        FrescoInitializer.initialize(this, false)

        initFonts()

        // The id is read from the application context and passed, together with the resources, to
        // the tracking setup.
        val value = AppUniqueIdGenerator.getValue(this.applicationContext)
        TrackingInitializer.initMeliDataTracker(value, this.resources, this)

        // These three registries must be filled before the first activity is created. Android runs
        // Application.onCreate before any activity, which guarantees that here.
        configureActivities()
        configureComponents()
        configureViewTypes()

        // The DraweeView renderer is added to the builder's renderer map first. The Configurations
        // then built from the pipeline and that map includes it, and RemoteResources renders
        // through Fresco into DraweeViews.
        val builder: ConfigurationsBuilder = Configurations.create(this)
        val rendererFactory = FrescoRendererFactory()
        builder.renderers.put(DraweeView::class.java, rendererFactory)
        RemoteResources.configure(
            this,
            Configurations(
                builder.pipeline,
                builder.renderers
            )
        )
        FirebaseApp.initializeApp(this)
        GateKeeper.init(this)
        MeliDriverNotificationConfigurator.configure(this, applicationContext)
        RealTimeTrackingManager.register(this)
        // The offline module's storage and its LOAD and TRY_SYNC events, for the modules that know it. Their offline
        // setups keep the site of the session that they are built in, so the listener starts once a driver is signed
        // in: now, or when the first screen after the sign-in is created.
        startOfflineModule()
        // Only onActivityCreated does work. It retries starting the offline module each time a
        // screen is created, and the other callbacks are empty.
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) = startOfflineModule()
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        // Device restrictions are checked on every activity resume and fragment event.
        registerActivityLifecycleCallbacks(RestrictionManager.registry)
        val remoteConfigHelper = RemoteConfigHelper.getInstance()
        // The default map is empty, so until a fetch succeeds every key has no local default.
        remoteConfigHelper.setDefaultValues(HashMap<String, Any>())
        remoteConfigHelper.fetchData()
        // Flag lookups go through the remote config helper. Flags read before the fetch completes
        // see whatever values the helper holds at that moment.
        FeatureFlags.flagProvider = RemoteConfigFlagProvider(remoteConfigHelper)
    }

    /**
     * Adds the step components that the factory's built-in map lacks.
     */
    private fun configureComponents() {
        // The lambda returns nine DTO-to-layout pairs, each keyed by the DTO's class. A DTO
        // without an entry here or in the factory's own map has no layout to build.
        ComponentViewFactory.getInstance().configureComponents {
            mapOf(
                ActionComponentGroupDTO::class.java to ActionGroupComponentLayout::class.java,
                TabComponentDTO::class.java to TabComponentLayout::class.java,
                HomeHeaderComponentDTO::class.java to HomeHeaderComponentLayout::class.java,
                DetailRowComponentDTO::class.java to DetailRowComponentLayout::class.java,
                QRImageComponentDTO::class.java to QRImageLayout::class.java,
                PickupListHeaderComponentDTO::class.java to PickupListHeaderComponentLayout::class.java,
                TabMapComponentDTO::class.java to TabMapComponentLayout::class.java,
                WebviewComponentDTO::class.java to WebviewComponentLayout::class.java,
                HandheldScannerComponentDTO::class.java to HandheldComponentLayout::class.java
            )
        }
    }

    private fun configureActivities() {
        // Keys are step type strings: ten literal layout names and ten constants. HashMap keeps
        // only the last value per key. If, say, a constant equaled "selection_layout", the later
        // entry would replace DefaultActivity for that key.
        ActivityFactory.getInstance().configureComponents {
            val activityMap = HashMap<String, Class<*>>()
            activityMap["loading_layout"] = LoadingStepActivity::class.java
            activityMap["congrats_layout"] = CongratsActivity::class.java
            activityMap["not_delivered_layout"] = NotDeliveredActivity::class.java
            activityMap["delivery_detail_layout"] = DetailActivity::class.java
            activityMap["logout_loading_layout"] = LogoutActivity::class.java
            activityMap["profile_layout"] = ProfileActivity::class.java
            activityMap["form_layout"] = FormActivity::class.java
            activityMap["form_non_collapsible_layout"] = NonCollapsibleFormActivity::class.java
            activityMap["force_gps_layout"] = ForceGpsActivity::class.java
            activityMap["selection_layout"] = DefaultActivity::class.java
            activityMap[MeliDriverConstants.DELIVERY_LIST_STEP_TYPE] = ListActivity::class.java
            activityMap[LogisticsConstants.FIRSTMILE_LIST_STEP_TYPE] = FirstmileListActivity::class.java
            activityMap[MeliDriverConstants.DEEPLINK_STEP_TYPE] = DeeplinkActivity::class.java
            activityMap[LogisticsConstants.SCAN_ERROR_STEP_TYPE] = ScanErrorActivity::class.java
            activityMap[LogisticsConstants.PICKUP_DETAIL_STEP_TYPE] = PickupDetailActivity::class.java
            activityMap[MeliDriverConstants.LISTING_STEP_TYPE] = ListingActivity::class.java
            activityMap[LogisticsConstants.SCORING_KEYWORD_STEP_TYPE] = KeywordFormActivity::class.java
            activityMap[LogisticsConstants.CONCILIATION_BAKER_CART_STEP_TYPE] = ConciliationBakerCartActivity::class.java
            activityMap[MeliDriverConstants.WEBVIEW_STEP_TYPE] = WebviewActivity::class.java
            activityMap[MeliDriverConstants.SCANNER_STEP_TYPE] = PackageScannerActivity::class.java
            activityMap
        }
    }

    private fun configureViewTypes() {
        // Seventeen distinct literal row keys, each mapped to a RecyclerViewType subclass. A row
        // whose key has no entry here gets no view type from this registry.
        RecyclerViewTypeFactory.getInstance().configureRecyclerViewTypes {
            val viewTypes = HashMap<String, Class<out RecyclerViewType<*, *>>>()
            viewTypes["delivery_row_visited_component"] = DeliveryItemRowVisitedViewType::class.java
            viewTypes["delivery_row_action_component"] = DeliveryItemRowActionViewType::class.java
            viewTypes["delivery_row_component"] = DeliveryItemRowViewType::class.java
            viewTypes["delivery_row_end_action_component"] = DeliveryItemRowEndTripActionViewType::class.java
            viewTypes["profile_row_component"] = ProfileRowViewType::class.java
            viewTypes["table_section_row"] = SectionRowViewType::class.java
            viewTypes["table_selection_row"] = SelectionRowViewType::class.java
            viewTypes["checkbox_input_component"] = CheckboxRowViewType::class.java
            viewTypes["info_row_component"] = InfoRowViewType::class.java
            viewTypes["login_row_component"] = LoginRowViewType::class.java
            viewTypes["order_row_component"] = OrderRowViewType::class.java
            viewTypes["order_row_visited_component"] = OrderRowVisitedViewType::class.java
            viewTypes["logistics_row_component"] = LogisticsRowViewType::class.java
            viewTypes["logistics_row_visited_component"] = LogisticsVisitedRowViewType::class.java
            viewTypes["package_info_row_component"] = PackageInfoRowViewType::class.java
            viewTypes["pickup_detail_row_component"] = PickupDetailListViewType::class.java
            viewTypes["scanned_list_row_component"] = ScannedListRowViewType::class.java
            viewTypes
        }
    }

    companion object {

        /**
         * Assigned in init, and reads go through getApplication.
         */
        private lateinit var application: BaseApplication

        /**
         * Asset paths under fonts/, one per weight, used only by initFonts.
         */
        private const val LIGHT = "fonts/ProximaNova-Light.otf"
        private const val REGULAR = "fonts/ProximaNova-Regular.otf"
        private const val MEDIUM = "fonts/ProximaNova-Medium.otf"
        private const val BLACK = "fonts/ProximaNova-Black.otf"
        private const val BOLD = "fonts/ProximaNova-Bold.otf"
        private const val SEMI_BOLD = "fonts/ProximaNova-Semibold.otf"
        private const val EXTRA_BOLD = "fonts/ProximaNova-Extrabold.otf"
        private const val THIN = "fonts/ProximaNova-Thin.otf"

        /**
         * JvmStatic exposes this as a static method on BaseApplication, so Java callers need no
         * Companion qualifier.
         */
        @JvmStatic
        fun getApplication(): BaseApplication {
            return application
        }

        /**
         * Maps each of the eight Font weights set here to its asset path. EnumMap keys on the
         * enum, so any Font value not listed has no entry in LandingUtils.enumCache.
         */
        private fun initFonts() {
            val fonts = EnumMap<Font, String>(Font::class.java)
            fonts[Font.BOLD] = BOLD
            fonts[Font.BLACK] = BLACK
            fonts[Font.EXTRA_BOLD] = EXTRA_BOLD
            fonts[Font.LIGHT] = LIGHT
            fonts[Font.MEDIUM] = MEDIUM
            fonts[Font.REGULAR] = REGULAR
            fonts[Font.SEMI_BOLD] = SEMI_BOLD
            fonts[Font.THIN] = THIN
            LandingUtils.enumCache = fonts
        }
    }
}
