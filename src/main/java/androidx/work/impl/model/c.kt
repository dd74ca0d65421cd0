package androidx.work.impl.model

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.text.TextUtils
import androidx.camera.core.o1
import androidx.camera.core.w0
import androidx.cardview.widget.CardView
import androidx.room.c0
import androidx.room.RoomDatabase as x
import com.facebook.FacebookException
import com.facebook.internal.q1
import com.facebook.login.z
import com.facebook.soloader.NoBaseApkException
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVCodeValidationRequestBody
import com.quanerex.android.commons.core.model.SiteId
import com.quanerex.android.commons.core.utils.CountryConfigManager
import com.quanerex.android.on.demand.resources.core.pipeline.Pipeline
import com.quanerex.android.on.demand.resources.core.pipeline.action.PipelineAction
import com.quanerex.android.registration.core.model.Component
import com.quanerex.android.registration.core.view.default_step.DefaultStepHost
import com.quanerex.android.registration.core.view.default_step.setup.component.ComponentSetup
import com.quanerex.android.registration.core.view.events.GenericTrackEvent
import com.quanerex.android.registration.core.view.events.UserValidationErrorEvent
import com.quanerex.android.security.security_preferences.ScreenLockManager
import com.quanerex.android.security.security_preferences.util.IntentUtils
import com.quanerex.android.security.security_ui.data.remote.RemoteConfig
import com.quanerex.android.security.security_ui.exception.NullIntentException
import com.quanerex.android.security.security_ui.provider.ScreenLockInformationProvider
import com.quanerex.android.security.security_ui.securityblocker.SecurityBlockerFlags
import com.quanerex.android.registration.core.networking.StatusCodes
import com.quanerex.android.on.demand.resources.internal.action.PaginatedFetchCallback
import com.quanerex.android.on.demand.resources.internal.action.ActionHandler
import com.quanerex.android.on.demand.resources.internal.pipeline.DefaultPipeline
import com.quanerex.android.mobile_cryptography.core.infrastructure.service.SecretKeyService
import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap
import com.quanerex.android.mlwebkit.page.ui.TaggedDelegate
import com.quanerex.android.security.security_ui.track.ScreenLockTrackBuilder
import com.quanerex.android.authentication.SessionManager2
import com.quanerex.android.login.LoginCallback
import com.quanerex.android.melidata.Melidata2
import com.quanerex.android.commons.utils.logging.Logger2
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags
import io.opentelemetry.sdk.common.export.MemoryMode
import `j$`.util.DesugarCollections
import `j$`.util.function.Supplier
import java.io.File
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.util.Locale
import java.util.concurrent.Executor
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class c : androidx.camera.core.impl.utils.futures.d<Void?>, androidx.work.impl.utils.taskexecutor.b,
    com.facebook.common.internal.e<Any>, q1, com.facebook.soloader.recovery.a,
    PipelineAction,
    ComponentSetup,
    io.opentelemetry.sdk.metrics.internal.aggregator.e {
    @JvmField
    var primaryValue: Any? = null

    @JvmField
    var secondaryValue: Any? = null

    companion object {
        @JvmField
        var sharedInstance: c? = null
    }

    constructor()

    @Throws(IOException::class, KeyStoreException::class, NoSuchAlgorithmException::class, CertificateException::class)
    constructor(mode: Int) {
        when (mode) {
            13 -> {
                primaryValue = ArrayList<IntArray>()
                secondaryValue = ArrayList<String>()
            }

            21 -> {
                primaryValue = com.facebook.appevents.ondeviceprocessing.e()
                secondaryValue = ScreenLockInformationProvider()
            }

            else -> {
                primaryValue = null
                secondaryValue = null
                val tinkConstant = com.google.crypto.tink.integration.android.c.c
                try {
                    val keyStore = KeyStore.getInstance("AndroidKeyStore")
                    secondaryValue = keyStore
                    keyStore.load(null)
                } catch (e: GeneralSecurityException) {
                    throw IllegalStateException(e)
                } catch (e: IOException) {
                    throw IllegalStateException(e)
                }
            }
        }
    }

    constructor(executor: androidx.work.impl.utils.taskexecutor.a) {
        secondaryValue = executor
        primaryValue = androidx.camera.core.impl.utils.executor.a(2)
    }

    constructor(callback: com.quanerex.android.authentication_enrollment.data.repository.EnrollmentRepository?) {
        this.primaryValue = callback
        if (com.facebook.appevents.h.Y == null) {
            val secretKeyService = SecretKeyService(
                com.quanerex.android.mobile_cryptography.core.infrastructure.encoder.PublicKeyEncoder(),
                androidx.activity.result.contract.a()
            )
            com.facebook.appevents.h.Y = TaggedDelegate(secretKeyService)
        }
        this.secondaryValue = com.facebook.appevents.h.Y
    }

    constructor(provider: com.google.firebase.inject.a?) {
        this.secondaryValue = DesugarCollections.synchronizedMap(HashMap<Any?, Any?>())
        this.primaryValue = provider
    }

    constructor(view: CardView?) {
        secondaryValue = view
    }

    constructor(iBinder: IBinder?, bundle: Bundle?) {
        this.primaryValue = Messenger(iBinder)
        this.secondaryValue = bundle
    }

    constructor(workDatabase: x) {
        this.primaryValue = workDatabase
        this.secondaryValue = b(this, workDatabase, 0)
    }

    constructor(data: String?, callback: LoginCallback?) {
        this.primaryValue = data
        this.secondaryValue = callback
    }

    constructor(data: String?, body: PVCodeValidationRequestBody) {
        this.primaryValue = data
        this.secondaryValue = body
    }

    constructor(enc: Any?, dec: Any?, marker: com.bugsnag.android.d?) {
        this.primaryValue = enc
        this.secondaryValue = dec
    }

    constructor(enc: Any?, dec: Any?) {
        this.secondaryValue = enc
        this.primaryValue = dec
    }

    override fun a(bundle: Bundle?, e2: FacebookException?) {
        (secondaryValue as z).m(
            primaryValue as com.facebook.login.o, bundle, e2
        )
    }

    override fun apply(t: Any): Boolean {
        return ((t as com.facebook.cache.common.c).a(primaryValue as Uri))
    }

    override fun setup(component: Component, stepHost: DefaultStepHost) {
        primaryValue = stepHost
        secondaryValue = component.instances[0].output
        val host = primaryValue as DefaultStepHost
        val challenge = component.data.challenge
        val eventBus = host.eventBus
        val requiredTrack = challenge.requiredTrack
        eventBus.f(GenericTrackEvent(requiredTrack))
        val challengeHolder = host.challengeHolder
        challengeHolder.b_2 = challenge
        challengeHolder.d_2 = this
        challengeHolder.c_2 = null
        if (component.hasValidationError()) {
            val errorHost = primaryValue as DefaultStepHost
            val errorCode = StatusCodes.errorCode
            val event = UserValidationErrorEvent()
            errorHost.eventBus.f(event)
        }
    }

    fun addPrefixRange(range: IntArray, prefix: String?) {
        (primaryValue as MutableList<IntArray>).add(range)
        (secondaryValue as MutableList<String?>).add(prefix)
    }

    override fun apply(p0: Pipeline) {
        val pipeline = p0 as DefaultPipeline
        val id = if (pipeline.storage.contains(primaryValue as String)) {
            pipeline.storage.read(primaryValue as String).toLong()
        } else {
            0L
        }
        // No stored id: queue the initial action.
        if (id == 0L) {
            pipeline.addAction(ActionHandler(primaryValue as String))
        }
        // No expiry time stored.
        else if (!pipeline.storage.contains(secondaryValue as String)) {
            scheduleDownload(p0, id.toString(), 0)
        }
        // Expiry time stored.
        else {
            val endStamp =
                (pipeline.storage.read(secondaryValue as String)).toLong()
            val currentTimeMillis = System.currentTimeMillis()
            // Fetch again once the stored expiry time has passed.
            if (currentTimeMillis > endStamp) {
                scheduleDownload(p0, id.toString(), 0)
            }
        }
    }

    override fun j(runnable: Runnable) {
        (secondaryValue as androidx.work.impl.utils.taskexecutor.a).execute(runnable)
    }

    fun scheduleDownload(inputPipeline: Pipeline, id: String, version: Int) {
        inputPipeline.getCache().fetch(id, version)
            .Y(PaginatedFetchCallback(this, inputPipeline, version, id))
    }

    override fun f(): io.opentelemetry.sdk.metrics.internal.aggregator.g {
        val reservoir = (primaryValue as Supplier<*>).get() as io.opentelemetry.sdk.metrics.internal.exemplar.b
        return io.opentelemetry.sdk.metrics.internal.aggregator.s(
            reservoir,
            secondaryValue as MemoryMode
        )
    }

    override fun d(): io.opentelemetry.sdk.metrics.data.d {
        return io.opentelemetry.sdk.metrics.internal.data.i()
    }

    // Reads the value under the stored key, or under the property name; null if it has another type.
    fun getDelegatedValue(property: KProperty<*>, type: KClass<*>): Any? {
        val value = (secondaryValue as ReadOnlyMap).get((primaryValue as String?) ?: property.name)
        return try {
            type.java.cast(value)
        } catch (e: ClassCastException) {
            null
        }
    }

    fun getDependentWorkSpecIds(str: String?): List<String?> {
        val acquire = c0.d(
            "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", 1
        )
        if (str == null) {
            acquire.q0(1)
        } else {
            acquire.f(1, str)
        }
        (primaryValue as x).b()
        val query =
            com.facebook.appevents.codeless.internal.d.P(primaryValue as x, acquire, false)
        try {
            val arrayList = ArrayList<String?>(query.getCount())
            while (query.moveToNext()) {
                arrayList.add(if (query.isNull(0)) null else query.getString(0))
            }
            return arrayList
        } finally {
            query.close()
            acquire.release()
        }
    }

    override fun g(): Executor {
        return this.primaryValue as Executor
    }

    override fun h(): androidx.work.impl.utils.taskexecutor.a {
        return this.secondaryValue as androidx.work.impl.utils.taskexecutor.a
    }

    override fun k(t: Throwable) {
        (primaryValue as w0).close()
    }

    override fun onSuccess(result: Void?) {
        // Nothing to do on success.
    }

    override fun e(e: UnsatisfiedLinkError, recoveryState: Array<com.facebook.soloader.n>): Boolean {
        val path = (primaryValue as Context).applicationInfo.sourceDir
        if (!File(path).exists()) {
            StringBuilder("Base apk does not exist: ").also { builder ->
                builder.append(path).append(". ").also {
                    (secondaryValue as o1).k(it)
                    throw NoBaseApkException("$it", e)
                }
            }
        }
        return false
    }

    fun hasNoUnfinishedPrerequisites(str: String?): Boolean {
        val acquire = c0.d(
            "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)",
            1
        )
        if (str == null) {
            acquire.q0(1)
        } else {
            acquire.f(1, str)
        }
        (primaryValue as x).b()
        val query = com.facebook.appevents.codeless.internal.d.P(primaryValue as x, acquire, false)
        try {
            if (query.moveToFirst()) {
                val i = query.getInt(0)
                return if (i == 0) false else true
            }
            return false
        } finally {
            query.close()
            acquire.release()
        }
    }

    fun isCornerOverlapPrevented(): Boolean {
        return (this.secondaryValue as CardView).getPreventCornerOverlap()
    }

    // Prefix ranges and their country codes; filled only once.
    @Synchronized
    fun populateCountryPrefixes() {
        if ((primaryValue as List<*>).any()) {
            return
        }
        addPrefixRange(intArrayOf(0, 19), "US/CA")
        addPrefixRange(intArrayOf(30, 39), "US")
        addPrefixRange(intArrayOf(60, 139), "US/CA")
        addPrefixRange(intArrayOf(300, 379), "FR")
        addPrefixRange(intArrayOf(380), "BG")
        addPrefixRange(intArrayOf(383), "SI")
        addPrefixRange(intArrayOf(385), "HR")
        addPrefixRange(intArrayOf(387), "BA")
        addPrefixRange(intArrayOf(400, 440), "DE")
        addPrefixRange(intArrayOf(450, 459), "JP")
        addPrefixRange(intArrayOf(460, 469), "RU")
        addPrefixRange(intArrayOf(471), "TW")
        addPrefixRange(intArrayOf(474), "EE")
        addPrefixRange(intArrayOf(475), "LV")
        addPrefixRange(intArrayOf(476), "AZ")
        addPrefixRange(intArrayOf(477), "LT")
        addPrefixRange(intArrayOf(478), "UZ")
        addPrefixRange(intArrayOf(479), "LK")
        addPrefixRange(intArrayOf(480), "PH")
        addPrefixRange(intArrayOf(481), "BY")
        addPrefixRange(intArrayOf(482), "UA")
        addPrefixRange(intArrayOf(484), "MD")
        addPrefixRange(intArrayOf(485), "AM")
        addPrefixRange(intArrayOf(486), "GE")
        addPrefixRange(intArrayOf(487), "KZ")
        addPrefixRange(intArrayOf(489), "HK")
        addPrefixRange(intArrayOf(490, 499), "JP")
        addPrefixRange(intArrayOf(500, 509), "GB")
        addPrefixRange(intArrayOf(520), "GR")
        addPrefixRange(intArrayOf(528), "LB")
        addPrefixRange(intArrayOf(529), "CY")
        addPrefixRange(intArrayOf(531), "MK")
        addPrefixRange(intArrayOf(535), "MT")
        addPrefixRange(intArrayOf(539), "IE")
        addPrefixRange(intArrayOf(540, 549), "BE/LU")
        addPrefixRange(intArrayOf(560), "PT")
        addPrefixRange(intArrayOf(569), "IS")
        addPrefixRange(intArrayOf(570, 579), "DK")
        addPrefixRange(intArrayOf(590), "PL")
        addPrefixRange(intArrayOf(594), "RO")
        addPrefixRange(intArrayOf(599), "HU")
        addPrefixRange(intArrayOf(600, 601), "ZA")
        addPrefixRange(intArrayOf(603), "GH")
        addPrefixRange(intArrayOf(608), "BH")
        addPrefixRange(intArrayOf(609), "MU")
        addPrefixRange(intArrayOf(611), "MA")
        addPrefixRange(intArrayOf(613), "DZ")
        addPrefixRange(intArrayOf(616), "KE")
        addPrefixRange(intArrayOf(618), "CI")
        addPrefixRange(intArrayOf(619), "TN")
        addPrefixRange(intArrayOf(621), "SY")
        addPrefixRange(intArrayOf(622), "EG")
        addPrefixRange(intArrayOf(624), "LY")
        addPrefixRange(intArrayOf(625), "JO")
        addPrefixRange(intArrayOf(626), "IR")
        addPrefixRange(intArrayOf(627), "KW")
        addPrefixRange(intArrayOf(628), "SA")
        addPrefixRange(intArrayOf(629), "AE")
        addPrefixRange(intArrayOf(640, 649), "FI")
        addPrefixRange(intArrayOf(690, 695), "CN")
        addPrefixRange(intArrayOf(700, 709), "NO")
        addPrefixRange(intArrayOf(729), "IL")
        addPrefixRange(intArrayOf(730, 739), "SE")
        addPrefixRange(intArrayOf(740), "GT")
        addPrefixRange(intArrayOf(741), "SV")
        addPrefixRange(intArrayOf(742), "HN")
        addPrefixRange(intArrayOf(743), "NI")
        addPrefixRange(intArrayOf(744), "CR")
        addPrefixRange(intArrayOf(745), "PA")
        addPrefixRange(intArrayOf(746), "DO")
        addPrefixRange(intArrayOf(750), "MX")
        addPrefixRange(intArrayOf(754, 755), "CA")
        addPrefixRange(intArrayOf(759), "VE")
        addPrefixRange(intArrayOf(760, 769), "CH")
        addPrefixRange(intArrayOf(770), "CO")
        addPrefixRange(intArrayOf(773), "UY")
        addPrefixRange(intArrayOf(775), "PE")
        addPrefixRange(intArrayOf(777), "BO")
        addPrefixRange(intArrayOf(779), "AR")
        addPrefixRange(intArrayOf(780), "CL")
        addPrefixRange(intArrayOf(784), "PY")
        addPrefixRange(intArrayOf(785), "PE")
        addPrefixRange(intArrayOf(786), "EC")
        addPrefixRange(intArrayOf(789, 790), "BR")
        addPrefixRange(intArrayOf(800, 839), "IT")
        addPrefixRange(intArrayOf(840, 849), "ES")
        addPrefixRange(intArrayOf(850), "CU")
        addPrefixRange(intArrayOf(858), "SK")
        addPrefixRange(intArrayOf(859), "CZ")
        addPrefixRange(intArrayOf(860), "YU")
        addPrefixRange(intArrayOf(865), "MN")
        addPrefixRange(intArrayOf(867), "KP")
        addPrefixRange(intArrayOf(868, 869), "TR")
        addPrefixRange(intArrayOf(870, 879), "NL")
        addPrefixRange(intArrayOf(880), "KR")
        addPrefixRange(intArrayOf(885), "TH")
        addPrefixRange(intArrayOf(888), "SG")
        addPrefixRange(intArrayOf(890), "IN")
        addPrefixRange(intArrayOf(893), "VN")
        addPrefixRange(intArrayOf(896), "PK")
        addPrefixRange(intArrayOf(899), "ID")
        addPrefixRange(intArrayOf(900, 919), "AT")
        addPrefixRange(intArrayOf(930, 939), "AU")
        addPrefixRange(intArrayOf(940, 949), "AZ")
        addPrefixRange(intArrayOf(955), "MY")
        addPrefixRange(intArrayOf(958), "MO")
    }

    @Throws(RemoteException::class)
    fun sendMessage(what: Int, data: Bundle?, replyTo: Messenger?) {
        val message: Message = Message.obtain()
        message.what = what
        message.arg1 = 1
        message.setData(data)
        message.replyTo = replyTo
        (primaryValue as Messenger).send(message)
    }

    fun setCardPadding(left: Int, top: Int, right: Int, bottom: Int) {
        (secondaryValue as CardView).f_2.set(left, top, right, bottom)
        CardView.e(
            secondaryValue as CardView,
            left + (secondaryValue as CardView).e_2.left,
            top + (secondaryValue as CardView).e_2.top,
            right + (secondaryValue as CardView).e_2.right,
            bottom + (secondaryValue as CardView).e_2.bottom
        )
    }

    fun launchBlockerScreen(activity: Activity, code: Int) {
        applyCountryLocale(activity)
        try {
            val source = getSourceForBlockerType(code)
            val intent = createBlockerIntent(activity, source, code)
            intent.putExtra("last.intent", activity.intent)
            trackBlockerLaunch(source, code)
            activity.startActivity(intent)
            activity.finish()
        } catch (e: NullIntentException) {
            e.message
            Logger2.logException(e)
            RemoteConfig(activity.applicationContext)
            if (FeatureFlags.isEnabled(
                    "security_preferences_null_intent_finish_not_allowed_activities_for_facetec",
                    true
                )
            ) {
                val canonicalName = activity.javaClass.name
                // Activities of these packages are never finished here.
                if (!(canonicalName.startsWith("com.facetec.sdk") ||
                        canonicalName.startsWith("com.quanerex.android.liveness_detection") ||
                        canonicalName.startsWith("com.quanerex.android.login") ||
                        canonicalName.startsWith("com.quanerex.android.security.native_reauth") ||
                        canonicalName.startsWith("com.quanerex.android.security_two_fa") ||
                        canonicalName.startsWith("com.quanerex.android.user_blocker"))
                ) {
                    activity.finish()
                }
            }
        }
    }

    fun createBlockerIntent(activity: Activity, source: String?, code: Int): Intent {
        if (SecurityBlockerFlags.forceNullIntent) {
            throw NullIntentException()
        }
        val intentTypeBlockerAutoenroll = listOf(8, 11)
        val intentTypeBlockerCongrats = listOf(10, 13, 15)
        val uri: Uri = when {
            intentTypeBlockerAutoenroll.contains(code) -> Uri.parse("security-ui://blocker-autoenroll")

            intentTypeBlockerCongrats.contains(code) -> Uri.parse("security-ui://blocker-congrats")

            code == 14 -> Uri.parse("security-ui://blocker-mixed-use-ask")

            code == 19 -> Uri.parse("security-ui://blocker-mixed-use-ask-retry")

            code == 20 -> Uri.parse("security-ui://blocker-mixed-use-ask-without_facetec")

            code == 17 -> Uri.parse("security-ui://blocker-suggest-enroll-fingerprint-invitation")

            code == 18 -> Uri.parse("security-ui://blocker-suggest-enroll-fingerprint-retry")

            else -> Uri.parse("security-ui://blocker-screenlock")
        }
        val intent: Intent = IntentUtils.createIntent(activity, uri)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intent.putExtra("type.from", source)
        intent.putExtra("type.blocker", code)
        return intent
    }

    fun getSourceForBlockerType(code: Int): String {
        if (code == 11 || code == 12 || code == 13) {
            return "flow_enrollment"
        }
        return when ((secondaryValue as ScreenLockInformationProvider).getOnboardingType()) {
            ScreenLockManager.OnboardingType.FROM_LOGIN -> {
                "login"
            }

            ScreenLockManager.OnboardingType.FROM_REGIS -> {
                "registration"
            }

            ScreenLockManager.OnboardingType.FROM_SSO -> {
                "sso"
            }

            else -> {
                "campaign"
            }
        }
    }

    fun trackBlockerLaunch(source: String?, code: Int) {
        val eventHelper = primaryValue as com.facebook.appevents.ondeviceprocessing.e
        val informationProvider = secondaryValue as ScreenLockInformationProvider
        val builder = Melidata2.trackEvent("/screenlock/security_blocker/launch")
        val track = ScreenLockTrackBuilder(informationProvider)
        track.trackBuilder = builder
        track.addBaseData()
        track.addUserData()
        track.addScreenLockData()
        track.setAction("launch")
        track.trackBuilder.withData("blocker_type", code)
        track.setSource(source)
        track.trackBuilder.send()
    }

    fun applyCountryLocale(context: Context) {
        val config = Configuration()
        val oldLocale: Locale = context.resources.configuration.locale
        val siteId = SessionManager2.getSiteId()
        if (!TextUtils.isEmpty(siteId)) {
            val newLocale = CountryConfigManager
                .getCountriesConfig(context)
                .get(SiteId.valueOfCheckingNullability(siteId))!!
                .getLocale()
            config.locale = newLocale
            if (newLocale != null && oldLocale != newLocale) {
                context.resources.updateConfiguration(config, null)
            }
        }
    }
}
