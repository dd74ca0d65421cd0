/*
 * Implements several unrelated interfaces, mostly with constant or empty answers, and adds static
 * helpers that build a repository, show an error, and upload crash reports. The companion creates
 * several shared instances when it loads, and getInstance creates one more lazily.
 * createRepository keeps its REST service in RepositoryProvider and its repository in
 * PortableWidgetRepositoryImpl.instance, so both are built on the first call and reused by every
 * later call. sendCrashReports reads report files, keeps up to five valid ones for the upload, and
 * clears reports only when the server answers success.
 */
package com.quanerex.android.scanner.base.behaviour

import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.print.PrintAttributes
import android.view.View
import android.view.ViewGroup
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.appevents.codeless.d
import com.facebook.appevents.iap.k
import com.facebook.internal.Utility
import com.facebook.internal.Validate
import com.facebook.internal.FacebookRequestErrorClassification
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.datadog.android.api.context.UserInfo
import com.datadog.android.core.internal.user.MutableUserInfoProvider
import io.opentelemetry.api.common.Attributes
import io.opentelemetry.context.Context as OtelContext
import io.opentelemetry.sdk.metrics.internal.exemplar.ExemplarFilterInternal
import com.tortadex.driver.R
import com.quanerex.android.andesui.card.type.CardTypeColor
import com.quanerex.android.andesui.modal.full.headertype.HeaderType
import com.quanerex.android.andesui.color.AndesColor
import com.quanerex.android.errorhandler.utils.ErrorCodeContext
import com.quanerex.android.flox.networking.factory.FloxConverterFactory
import com.quanerex.android.local.storage.result.StorageResult
import com.quanerex.android.mlwebkit.page.deafultqueryparams.datasource.DeeplinksLocalDataSource
import com.quanerex.android.mlwebkit.page.deafultqueryparams.storage.DeeplinksStorageKeys
import com.quanerex.android.portable_widget.core.networking.interceptors.ConnectivityInterceptor
import com.quanerex.android.portable_widget.core.networking.interceptors.DeviceHeadersInterceptor
import com.quanerex.android.portable_widget.core.networking.interceptors.TimeoutInterceptor
import com.quanerex.android.portable_widget.data.local.PortableWidgetLocalStore
import com.quanerex.android.portable_widget.data.remote.PortableWidgetServiceAdapter
import com.quanerex.android.portable_widget.data.repositories.PortableWidgetRepository
import com.quanerex.android.portable_widget.data.repositories.PortableWidgetRepositoryImpl
import com.quanerex.android.portable_widget.data.services.PortableWidgetService
import com.quanerex.android.portable_widget.models.PortableWidgetData
import com.quanerex.android.remedy.validators.kyc.local.LocalValidator
import com.quanerex.android.restclient.RestClientBuilder
import java.io.File
import java.util.Objects
import java.util.concurrent.TimeUnit
import kotlin.math.min
import org.json.JSONArray

class ScannerBehaviour2
    : MutableUserInfoProvider
    , ComponentFactory<Any>
    , com.quanerex.android.andesui.bottomsheet.state.AndesBottomSheetContentMargins
    , CardTypeColor
    , HeaderType
    , com.quanerex.android.andesui.switchandes.status.AndesSwitchStatusValue
    , DeeplinksLocalDataSource
    , LocalValidator
    , ExemplarFilterInternal {

    companion object {

        /**
         * Set only by getInstance here, but it is a public var, so assigning it from elsewhere
         * changes what getInstance returns.
         */
        @JvmField
        var instance: ScannerBehaviour2? = null

        // Shared stateless instances.
        @JvmField val DEFAULT = ScannerBehaviour2()
        /**
         * Each of these is a distinct object created when the companion loads, and each is
         * separate from the getInstance singleton, so comparing them by identity is false.
         */
        @JvmField val NO_OP = ScannerBehaviour2()
        @JvmField val EMPTY = ScannerBehaviour2()
        @JvmField val SHARED = ScannerBehaviour2()
        @JvmField val STATELESS = ScannerBehaviour2()
        @JvmField val CONSTANT = ScannerBehaviour2()
        @JvmField val FALLBACK = ScannerBehaviour2()
        @JvmField val BASIC = ScannerBehaviour2()

        /**
         * Returns a ScannerBehaviour2 instance (singleton)
         *
         * @return the ScannerBehaviour2 instance
         */
        @JvmStatic fun getInstance(): ScannerBehaviour2 {
            // Every call takes the class lock, even after creation, so the null check and the
            // creation cannot interleave between threads.
            synchronized(ScannerBehaviour2::class.java) {
                if (instance == null) {
                    instance = ScannerBehaviour2()
                }
                return instance!!
            }
        }

        /**
         * Creates a repository instance.
         *
         * @return the repository instance
         */
        @JvmStatic fun createRepository(
            context: Context?,
            portableWidgetData: PortableWidgetData?
        ): PortableWidgetRepository {
            val lock = PortableWidgetRepositoryImpl.LOCK
            // The double bang throws for a null context on every call, even when the service and
            // repository already exist; the cast expects the system to return a
            // ConnectivityManager.
            val connManager = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // The service is built once and cached in RepositoryProvider, so the timeouts and
            // interceptors here apply only on the first call.
            if (RepositoryProvider.portableWidgetService == null) {
                val builder = RestClientBuilder()
                builder.setBaseUrl("https://api.marketplace.example/portable-widget/")
                val unit = TimeUnit.SECONDS
                builder.connectTimeout(10L, unit)
                builder.readTimeout(10L, unit)
                builder.writeTimeout(10L, unit)
                builder.addConverterFactory(FloxConverterFactory.createDefault())
                builder.addInterceptor(ConnectivityInterceptor(connManager))
                builder.addInterceptor(TimeoutInterceptor())
                builder.addInterceptor(DeviceHeadersInterceptor())
                RepositoryProvider.portableWidgetService = builder.create(PortableWidgetService::class.java)
            }
            val service = RepositoryProvider.portableWidgetService as PortableWidgetService
            val remoteAdapter = PortableWidgetServiceAdapter(service)
            // A null portableWidgetData throws here, even on calls that end up returning an
            // already cached repository.
            val localAdapter = PortableWidgetLocalStore(
                context, portableWidgetData!!
            )
            // The unlocked read is the fast path; the read is repeated inside the lock so two
            // first-time callers cannot both store a repository. Only the adapters from the call
            // that creates it are kept, and later calls' adapters are discarded.
            var repository = PortableWidgetRepositoryImpl.instance
            if (repository == null) {
                repository = synchronized(lock) {
                    PortableWidgetRepositoryImpl.instance
                        ?: PortableWidgetRepositoryImpl(remoteAdapter, localAdapter).also {
                            PortableWidgetRepositoryImpl.instance = it
                        }
                }
            }
            return repository
        }

        /**
         * Shows an error inside the given container. Each set bit of [defaults]
         * makes the matching argument take its default value.
         */
        @JvmStatic fun showError(
            behaviour: ScannerBehaviour2?, container: ViewGroup, errorType: String?,
            cls: Int, module: String?, onClickListener: View.OnClickListener?,
            defaults: Int,
        ) {
            // For example, defaults = 6 (bits 2 and 4) gives code "01" and status 500, and keeps
            // the given module and listener; defaults = 0 keeps all four arguments as passed.
            val code = if ((defaults and 2) != 0) "01" else errorType
            val status = if ((defaults and 4) != 0) 500 else cls
            val requestModule = if ((defaults and 8) != 0) null else module
            val listener = if ((defaults and 0x20) != 0) null else onClickListener
            // A null behaviour throws here, after the defaults are resolved and before anything is
            // shown.
            Objects.requireNonNull(behaviour)
            k.K(
                container, listener,
                ErrorCodeContext("REG", code, status, null, requestModule)
            )
        }
    }

    // The margins are ordered left, top, right, bottom: the left and right sides use the default
    // sheet margin, the top is 0, and the bottom uses the title's bottom margin. The dimensions
    // are read as floats and then passed through b.L.
    override fun c(resources: Resources): PrintAttributes.Margins {
        return PrintAttributes.Margins(
            com.facebook.appevents.aam.b.L(resources.getDimension(R.dimen.andes_bottom_sheet_default_margin)),
            0,
            com.facebook.appevents.aam.b.L(resources.getDimension(R.dimen.andes_bottom_sheet_default_margin)),
            com.facebook.appevents.aam.b.L(resources.getDimension(R.dimen.andes_bottom_sheet_title_bottom_margin))
        )
    }

    // Runs synchronized on this instance. If the SDK is not initialized, the Validate call throws.
    // If no settings are cached for the application id, the SDK's default classification is
    // returned.
    @Synchronized fun getFacebookConfig(): FacebookRequestErrorClassification {
        Validate.sdkInitialized()
        val settings = FetchedAppSettingsManager.getAppSettingsWithoutQuery(FacebookSdk.getApplicationId())
        if (settings != null) {
            return settings.errorClassification
        }
        return FacebookRequestErrorClassification.defaultErrorClassification
    }

    fun getStoredParams(): StorageResult {
        return io.reactivex.internal.operators.observable.b.H(
            DeeplinksStorageKeys.internalDeeplinksKey,
            DeeplinksStorageKeys.storeNamespace
        )
    }

    /**
     * Sends up to five valid crash reports, sorted by the report comparator.
     */
    fun sendCrashReports() {
        // When processing is restricted, nothing is read, sent or cleared.
        if (Utility.isDataProcessingRestricted) {
            return
        }
        // A missing report directory counts as no files; the upload below still runs, with an
        // empty array.
        val files: Array<File> = InstrumentUtility.listExceptionReportFiles()
        val reports = files.map { InstrumentData.Builder.load(it) }
        // Invalid reports are dropped before sorting, so they never reach the upload or the clear
        // step.
        val validReports = reports.filter { it.isValid }.sortedWith { a, b -> a.compareTo(b) }
        val array = JSONArray()
        // The limit keeps the upload at five entries: with 8 valid reports, indices 0 to 4 are
        // sent; with 3, all three are sent.
        for (index in 0 until min(validReports.size, 5)) {
            array.put(validReports[index])
        }
        // The callback gets every valid report, including any beyond the five put in the array,
        // and clears them once the server answers success.
        InstrumentUtility.sendReports("crash_reports", array, GraphRequest.Callback { response ->
            if (response.error == null && response.getJSONObject()?.optBoolean("success") == true) {
                validReports.forEach { it.clear() }
            }
        })
    }

    override fun a(): AndesColor {
        return d.t(R.color.andes_green_500)
    }

    // Properties passed in are discarded.
    override fun addUserProperties(map: Map<String, Any?>) {}

    // The info passed in is discarded; getUserInfo never returns it.
    override fun setUserInfo(info: UserInfo) {}

    // Always false, so no long-valued measurement is sampled.
    override fun shouldSampleMeasurement(value: Long, attributes: Attributes, context: OtelContext): Boolean {
        return false
    }

    // Returns a new UserInfo on each call, so callers never share or see earlier state.
    override fun getUserInfo(): UserInfo {
        return UserInfo()
    }

    // Each call builds a new MlKitThreadPool and ignores the container.
    override fun create(container: ComponentContainer): Any {
        return com.google.mlkit.common.sdkinternal.MlKitThreadPool()
    }

    // Always false for double-valued measurements as well.
    override fun shouldSampleMeasurement(value: Double, attributes: Attributes, context: OtelContext): Boolean {
        return false
    }

    override fun k(): Int {
        return 0
    }

    override fun l(): Int {
        return 0
    }

    // Any non-empty string passes, including one made only of spaces; only "" fails.
    override fun isValid(value: String): Boolean {
        return value.isNotEmpty()
    }

    // Constant 1.0f regardless of state.
    override fun n(): Float {
        return 1.0f
    }

    override fun q(): Int {
        return 0
    }
}
