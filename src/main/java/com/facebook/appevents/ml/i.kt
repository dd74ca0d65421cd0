/*
 * Collects unrelated helpers and single-method callbacks on one stateless class so that a single
 * object can be passed wherever any of these interfaces is expected. One group prepares text for a
 * model: it collapses whitespace and encodes the result as a fixed 128-slot byte vector, with the
 * Facebook crash shield turning any failure into null. Other members check list indexes, keep a
 * CardView's shadow drawable and padding in step, and bind a notification-permission modal whose
 * content depends on its model's type. Several accessors lazily create process-wide singletons.
 * All shared state lives in the companion or in other classes' static fields.
 */
package com.facebook.appevents.ml

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.os.IBinder
import android.os.IInterface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.parser.f0
import com.airbnb.lottie.parser.o
import com.facebook.FacebookSdk
import com.facebook.g0
import com.facebook.i0
import com.facebook.imagepipeline.cache.k
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.play.integrity.internal.l
import com.google.android.play.integrity.internal.m
import com.google.android.play.integrity.internal.u
import com.google.firebase.components.s
import com.tortadex.android.rtt.network.RttApi
import com.tortadex.driver.R
import com.quanerex.android.andesui.bottomsheet.state.BottomSheetStateHolder
import com.quanerex.android.andesui.carousel.title.CarouselTitleStyle
import com.quanerex.android.andesui.moneyamount.type.MoneyAmountTypeStyle
import com.quanerex.android.andesui.textfield.TextFieldStateStyle
import com.quanerex.android.andesui.textview.AndesTextView
import com.quanerex.android.app_monitoring.core.services.logs.LogSeverityLevel
import com.quanerex.android.melidata.MelidataRegistry
import com.quanerex.android.melidata.TrackDispatcherStatistics
import com.quanerex.android.melidata.featureflags.MelidataFeatureFlags
import com.quanerex.android.mobile_permissions.permissions.extensions.ExtensionCallbacks
import com.quanerex.android.notifications_helpers.notifications_permissions.models.PermissionsModalModel
import com.quanerex.android.notifications_helpers.typed_modal.models.TypedModalModel
import com.quanerex.android.notifications_helpers.typed_modal.utils.ModalViewType
import com.quanerex.android.on.demand.resources.core.RemoteResources
import com.quanerex.android.on.demand.resources.core.builder.ResourceRequestBuilder
import com.quanerex.android.portable_widget.tracking.WidgetTracker
import com.quanerex.android.remedy.dtos.RemoteValidation
import com.quanerex.android.remedy.validators.kyc.local.LocalValidations
import com.quanerex.android.remedy.validators.kyc.remote.RemoteValidator
import com.quanerex.android.remote.configuration.keepnite.KeepniteFlags
import com.quanerex.android.restclient.RestClient
import com.quanerex.android.security.attestation.SafetynetService
import com.quanerex.android.webkitlms.lms.web.presentation.MessageType
import com.quanerex.android.webkitlms.lms.web.presentation.dialog.BackQuitDialogContent
import com.quanerex.android.webkitlms.lms.web.presentation.dialog.DialogContent
import io.opentelemetry.api.metrics.q
import io.reactivex.functions.Consumer
import org.reactivestreams.Subscription
import java.io.File
import java.nio.charset.Charset
import kotlin.coroutines.suspendCoroutine
import kotlin.text.Regex

/**
 * Every interface method here ignores instance state, because the class has none. Each method
 * either returns a constant or `this`, or forwards its arguments to another object.
 */
class i : f0<Any>, u, com.google.firebase.components.g<Any>, BottomSheetStateHolder, CarouselTitleStyle,
    MoneyAmountTypeStyle, TextFieldStateStyle, RemoteValidator, q, Consumer<Any> {

    // Trims the text, then collapses every run of whitespace into a single space.
    fun A(str: String): String? {
        // Once the crash shield has flagged this object, the method returns null without trying,
        // so every caller has to accept a null result.
        return if (CrashShieldHandler.isObjectCrashing(this)) {
            null
        } else {
            try {
                // For example, "  a \t b\nc " is trimmed to "a \t b\nc", split into [a, b, c] and
                // joined as "a b c". The trim predicate `it <= ' '` also strips control
                // characters, and an empty input comes back as "".
                TextUtils.join(" ", Regex("\\s+").split(str.trim { it <= ' ' }, 0).toTypedArray())
            } catch (th: Throwable) {
                // The throwable goes to the crash shield instead of being rethrown, and the caller
                // gets null.
                CrashShieldHandler.handleThrowable(
                    th,
                    this
                )
                null
            }
        }
    }

    // Encodes the normalized text as 128 unsigned UTF-8 bytes, zero-padded.
    fun F(str: String): IntArray? {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null
        }
        return try {
            // The length is fixed at 128, so any text longer than 128 UTF-8 bytes is cut off,
            // possibly in the middle of a multibyte character.
            val vector = IntArray(128)
            val s = A(str)
            // If A returns null because the object is flagged, `!!` throws, and the catch below
            // turns that into a null result.
            val bytes = s!!.toByteArray(
                Charset.forName("UTF-8")
            )
            for (i in 0..127) {
                // Masking with 0xFF turns signed bytes into 0..255. For example, "é" encodes as
                // bytes -61 and -87, which are stored as 195 and 169.
                vector[i] = if (i < bytes.size) bytes[i].toInt() and 0xFF else 0
            }
            vector
        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(th, this)
            null
        }
    }

    /**
     * Both setters ignore their argument and return the same object, so chained calls keep working
     * without recording anything.
     */
    override fun b(value: String?): q {
        return this
    }

    override fun c(value: String?): q {
        return this
    }

    /**
     * d and f always report false, and h and a do nothing.
     */
    override fun d(): Boolean {
        return false
    }

    override fun f(): Boolean {
        return false
    }

    override fun h() {}

    /**
     * Each call returns the same shared object, not a new one.
     */
    override fun build(): io.opentelemetry.api.metrics.p {
        return io.opentelemetry.api.metrics.f.a
    }

    /**
     * Scales the number read by o.d. A parsed 2.0 with scale 3 gives 6.0, returned boxed as Any.
     */
    override fun i(reader: com.airbnb.lottie.parser.moshi.a?, scale: Float): Any {
        return o.d(reader) * scale
    }

    override fun a() {}

    /**
     * The state is the constant 6 whatever has happened before.
     */
    override fun getState(): Int {
        return 6
    }

    /**
     * The container must be an `s`; any other implementation makes the cast throw
     * ClassCastException.
     */
    override fun g(container: com.google.firebase.components.c): Any {
        return com.google.mlkit.common.sdkinternal.b(
            (container as s).b(com.google.mlkit.common.sdkinternal.a::class.java) as com.google.mlkit.common.sdkinternal.a
        )
    }

    /**
     * Requesting Long.MAX_VALUE signals unbounded demand, so the upstream is never throttled by
     * this consumer. The argument must be a Subscription.
     */
    override fun accept(obj: Any) {
        (obj as Subscription).request(Long.MAX_VALUE)
    }

    override fun e(binder: IBinder?): Any? {
        // Touches l before resolving the binder.
        l.b
        val service: m?
        if (binder == null) {
            service = null
        } else {
            // A binder from the same process can return its local implementation. For any other
            // binder the code wraps it in the proxy class k.
            val localInterface: IInterface? =
                binder.queryLocalInterface("com.google.android.play.core.integrity.protocol.IIntegrityService")
            service = if (localInterface is m) localInterface else com.google.android.play.integrity.internal.k(binder)
        }
        return service
    }

    /**
     * Element-index check: with size 3, indexes 0, 1 and 2 pass, while 3 and -1 throw.
     */
    fun k(index: Int, size: Int) {
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }
    }

    /**
     * Position-index check: unlike k it accepts index == size, so with size 3 the value 3 passes.
     */
    fun l(index: Int, size: Int) {
        if (index < 0 || index > size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }
    }

    /**
     * Bounds are tested before ordering. For size 3, (5, 2) passes the first test and then fails
     * with IllegalArgumentException, while (2, 2) is a valid empty range.
     */
    fun m(fromIndex: Int, toIndex: Int, size: Int) {
        if (fromIndex < 0 || toIndex > size) {
            throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
        }
        if (fromIndex > toIndex) {
            throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
        }
    }

    fun D(delegate: androidx.work.impl.model.c, elevation: Float) {
        val background = delegate.a_3 as androidx.cardview.widget.a
        val useCompatPadding = (delegate.b_2 as CardView).useCompatPadding
        val preventCornerOverlap = delegate.p()
        // The exact float comparison means any change in elevation, even a tiny one, rebuilds the
        // drawable.
        if (elevation != background.e || background.f != useCompatPadding || background.g != preventCornerOverlap) {
            background.e = elevation
            background.f = useCompatPadding
            background.g = preventCornerOverlap
            // c(null) runs before invalidateSelf, so the redraw uses the new values.
            background.c(null)
            background.invalidateSelf()
        }
        // Padding is recomputed on every call, even when the drawable did not change.
        E(delegate)
    }

    fun E(delegate: androidx.work.impl.model.c) {
        // Without compat padding the inset is zero on all sides, whatever the elevation.
        if (!(delegate.b_2 as CardView).useCompatPadding) {
            delegate.u(0, 0, 0, 0)
            return
        }
        val background = delegate.a_3 as androidx.cardview.widget.a
        val elevation = background.e
        val radius = background.a
        // Rounding up turns an inset of 4.2 into 5 pixels, so the applied padding is never smaller
        // than the computed one.
        val horizontalPadding =
            Math.ceil(androidx.cardview.widget.b.a(elevation, radius, delegate.p()).toDouble()).toInt()
        val verticalPadding =
            Math.ceil(androidx.cardview.widget.b.b(
                elevation,
                radius,
                delegate.p()
            ).toDouble()).toInt()
        // The horizontal inset goes on both side edges and the vertical inset on the top and
        // bottom.
        delegate.u(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }

    /**
     * w returns the elevation field that D writes.
     */
    fun w(delegate: androidx.work.impl.model.c): Float {
        return (delegate.a_3 as androidx.cardview.widget.a).e
    }

    /**
     * y returns field `a`, the value E uses as the radius.
     */
    fun y(delegate: androidx.work.impl.model.c): Float {
        return (delegate.a_3 as androidx.cardview.widget.a).a
    }

    fun C(value: g0) {
        i0.e.l().a(value, true)
    }

    /**
     * The when has no else branch, so adding a MessageType constant stops this from compiling
     * until it is mapped.
     */
    fun n(type: MessageType): androidx.camera.core.d {
        return when (type) {
            MessageType.QUIT -> DialogContent(2)
            MessageType.ERROR -> DialogContent(1)
            MessageType.BACK_QUIT -> BackQuitDialogContent()
            MessageType.BACK_QUIT_EXTRA -> DialogContent(0)
        }
    }

    override fun o(userInput: String, validation: RemoteValidation): Boolean {
        // Returns true for blank input, or for input that fails the max-length check when a max is
        // set. A blank input such as "   " short-circuits, so max is never parsed. A non-numeric
        // max throws NumberFormatException.
        return userInput.trim() == "" || (validation.data.max != null && !LocalValidations.isWithinMaxLength(
            userInput,
            Integer.parseInt(validation.data.max)
        ))
    }

    fun p(width: Int, height: Int): Bitmap {
        return try {
            // The fallback config uses 2 bytes per pixel instead of 4 and has no alpha. If that
            // allocation also fails, the error reaches the caller.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        } catch (e: OutOfMemoryError) {
            System.gc()
            Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        }
    }

    // Binds the notifications permission modal and fills it according to the modal type.
    fun q(
        context: Context,
        viewGroup: ViewGroup?,
        model: PermissionsModalModel?,
        flowType: String
    ): View {
        // With attachToRoot false, viewGroup only supplies layout parameters and the view is not
        // added to it.
        val inflate = LayoutInflater.from(context)
            .inflate(R.layout.notifications_helpers_notifications_permissions_modal_view, viewGroup, false)
        // missingId always holds the ID being looked up, so the exception at the end names the
        // first view that was not found.
        var missingId = R.id.animation
        val lottieAnimationView =
            com.facebook.imagepipeline.nativecode.b.p(inflate, R.id.animation) as LottieAnimationView?
        if (lottieAnimationView != null) {
            val constraintLayout = inflate as ConstraintLayout
            missingId = R.id.illustration
            val imageView = com.facebook.imagepipeline.nativecode.b.p(inflate, R.id.illustration) as ImageView?
            if (imageView != null) {
                missingId = R.id.textModal
                val textView: TextView? =
                    com.facebook.imagepipeline.nativecode.b.p(inflate, R.id.textModal) as AndesTextView?
                if (textView != null) {
                    missingId = R.id.titleModal
                    val titleView: TextView? =
                        com.facebook.imagepipeline.nativecode.b.p(inflate, R.id.titleModal) as AndesTextView?
                    if (titleView != null) {
                        // A null model fails this non-null cast with a NullPointerException.
                        when ((model as TypedModalModel).secondaryValue) {
                            ModalViewType.DEFAULT -> {
                                // Only the exact string "default" selects the first copy with the
                                // static image. Any other flowType shows the recovery copy with a
                                // remotely loaded animation.
                                if (flowType == "default") {
                                    titleView.text =
                                        context.getString(R.string.notifications_helpers_typed_modal_titleModal)
                                    textView.text =
                                        context.getString(R.string.notifications_helpers_typed_modal_textModal)
                                    lottieAnimationView.visibility = View.GONE
                                    imageView.visibility = View.VISIBLE
                                    androidx.camera.core.d.P(imageView, "notification-permission")
                                } else {
                                    titleView.text =
                                        context.getString(R.string.notifications_helpers_typed_modal_titleModal_recover)
                                    textView.text =
                                        context.getString(R.string.notifications_helpers_typed_modal_textModal_recover)
                                    lottieAnimationView.visibility = View.VISIBLE
                                    // The animation is fetched by key through RemoteResources,
                                    // with ExtensionCallbacks.loadCallback receiving the load
                                    // result.
                                    imageView.visibility = View.GONE
                                    (RemoteResources.getInstance().load("notification-recovery") as ResourceRequestBuilder).into(
                                        lottieAnimationView,
                                        ExtensionCallbacks.loadCallback
                                    )
                                }
                            }
                            ModalViewType.FAVORITES -> {
                                titleView.text =
                                    context.getString(R.string.notifications_helpers_typed_modal_titleModal_favorite)
                                textView.text =
                                    context.getString(R.string.notifications_helpers_typed_modal_textModal_favorite)
                                lottieAnimationView.visibility = View.GONE
                                imageView.visibility = View.VISIBLE
                                androidx.camera.core.d.P(imageView, "notification-permission-favorite")
                            }
                            ModalViewType.MESSAGING -> {
                                titleView.text =
                                    context.getString(R.string.notifications_helpers_typed_modal_titleModal_messaging)
                                textView.text =
                                    context.getString(R.string.notifications_helpers_typed_modal_textModal_messaging)
                                lottieAnimationView.visibility = View.GONE
                                imageView.visibility = View.VISIBLE
                                androidx.camera.core.d.P(imageView, "notification-permission-messaging")
                            }
                            else -> {}
                        }
                        // Any other ModalViewType leaves the texts and visibilities as inflated.
                        return constraintLayout
                    }
                }
            }
        }
        // getResourceName makes the failure message readable instead of showing a bare integer ID.
        val resourceName = inflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun s(): RttApi {
        // This is double-checked locking on the companion. The @Volatile field lets threads skip
        // the lock once the client is published, and all instances share that one client.
        return f_2 ?: synchronized(Companion) {
            f_2 ?: (RestClient.newBuilder("https://api.marketplace.example/")
                .create(RttApi::class.java) as RttApi).also {
                f_2 = it
            }
        }
    }

    fun t(): TrackDispatcherStatistics {
        // t, u and v follow the same pattern: the first non-null read wins; otherwise the object
        // is created inside the lock and stored in the other class's static field.
        return TrackDispatcherStatistics.instance ?: synchronized(this) {
            TrackDispatcherStatistics.instance ?: TrackDispatcherStatistics().also {
                TrackDispatcherStatistics.instance = it
            }
        }
    }

    fun u(): MelidataFeatureFlags {
        return MelidataFeatureFlags.instance ?: synchronized(this) {
            MelidataFeatureFlags.instance ?: MelidataFeatureFlags().also {
                MelidataFeatureFlags.instance = it
            }
        }
    }

    fun v(): WidgetTracker {
        return WidgetTracker.secondaryInstance ?: synchronized(this) {
            WidgetTracker.secondaryInstance ?: WidgetTracker().also {
                WidgetTracker.secondaryInstance = it
            }
        }
    }

    fun z(context: Context, key: String?, defaultValue: Boolean): Boolean {
        val provider = KeepniteFlags.secondaryValue
        // Without a provider the default is used. The resulting value is recorded either way.
        val isFlagEnabled = if (provider != null) provider.isFlagEnabled(context, key, defaultValue) else defaultValue
        KeepniteFlags.recordFlagValue(key, isFlagEnabled)
        return isFlagEnabled
    }

    fun G(message: String?, throwable: Throwable?) {
        // A null message throws at `!!` before anything is logged. Otherwise the message is
        // wrapped as a WARN entry.
        k.j.a(
            com.facebook.imagepipeline.core.a(
                LogSeverityLevel.WARN,
                message!!,
                throwable
            )
        )
    }

    suspend fun B(application: Application): Any? {
        // The coroutine stays suspended until the callback built by g resumes the continuation. If
        // attest never calls back, it never resumes.
        return suspendCoroutine { continuation ->
            SafetynetService.getInstance().attest(application, com.facebook.common.internal.g(continuation, 1))
        }
    }

    companion object {
        /**
         * Cache for the lazily built client in s; null until the first call.
         */
        @Volatile
        @JvmField
        var f_2: RttApi? = null

        /**
         * Since the class holds no state, these ten instances differ only in identity.
         */
        @JvmField
        val a_3 = i()

        @JvmField
        val b_2 = i()

        @JvmField
        val c_2 = i()

        @JvmField
        val d_2 = i()

        @JvmField
        val e_2 = i()

        @JvmField
        val g = i()

        @JvmField
        val h = i()

        @JvmField
        val i_2 = i()

        @JvmField
        val j = i()

        @JvmField
        val k_2 = i()

        @JvmStatic
        fun j(): String {
            // Maps the two recognized business values to two-letter codes. A null or unknown
            // business gives an empty string.
            val business = MelidataRegistry.current.secondaryValue?.business
            return if (business == "mercadopago") {
                "mp"
            } else if (business == "mercadolibre") {
                "ml"
            } else {
                ""
            }
        }

        @JvmStatic
        fun x(): File? {
            // The crash flag here is checked against the class object, not an instance.
            if (CrashShieldHandler.isObjectCrashing(i::class.java)) {
                return null
            }
            return try {
                val file = File(FacebookSdk.getApplicationContext().filesDir, "facebook_ml/")
                // Returns the directory when it already exists or mkdirs succeeds; otherwise
                // returns null.
                if (!file.exists() && !file.mkdirs()) {
                    null
                } else {
                    file
                }
            } catch (th: Throwable) {
                CrashShieldHandler.handleThrowable(
                    th,
                    i::class.java
                )
                null
            }
        }
    }
}
