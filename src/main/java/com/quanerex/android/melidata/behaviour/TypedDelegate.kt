/*
 * Holds one untyped delegate whose role is fixed at construction by an integer kind, so a single
 * class can serve as window-insets listener, accessibility command, object constructor, field
 * writer, status bar helper, tracker factory and more. Constructors set kind and delegate
 * together. Most methods ignore kind and just cast delegate to the type they need, so calling a
 * method that does not match how the instance was built fails with a cast error. Only the integer
 * constructor and onApplyWindowInsets branch on kind. The field-write methods all forward to the
 * same h delegate, and writeGroup and writeMessage send nested content through the object that
 * delegate points at.
 */
package com.quanerex.android.melidata.behaviour

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Path
import android.os.BaseBundle
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity as n
import androidx.camera.core.impl.s0
import androidx.camera.core.impl.v0
import androidx.camera.core.impl.x
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.k
import com.airbnb.lottie.animation.content.v
import com.airbnb.lottie.utils.Utils
import com.bugsnag.android.d
import com.datadog.android.log.internal.logger.b
import com.facebook.imagepipeline.cache.p
import com.facebook.internal.j1
import com.facebook.share.internal.n0
import com.facebook.share.model.y
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.play.core.splitinstall.internal.u
import com.google.gson.internal.ObjectConstructor
import com.google.protobuf.ByteString
import com.google.protobuf.CodedOutputStream
import com.google.protobuf.h
import com.google.protobuf.o0
import com.google.protobuf.z0
import com.quanerex.android.accountrecovery.data.source.remote.AccountRecoveryRemoteDataSource
import com.quanerex.android.commons.site.ProxyHolder
import com.quanerex.android.flox.engine.flox_models.StatusBarTextStyle
import com.quanerex.android.login.tracker.BasicLoginTracker
import com.quanerex.android.login.tracker.DefaultLoginTracker
import com.quanerex.android.login.tracker.LoginTracker
import com.quanerex.android.melidata.Melidata2
import com.quanerex.android.melidata.featureflags.FeatureFlagsManager
import com.quanerex.android.mlwebkit.page.ui.TaggedDelegate
import com.quanerex.android.mlwebkit.utils.tracker.identifier.WebkitTrackId
import com.quanerex.android.mobile_cryptography.core.domain.error.CryptoError
import com.quanerex.android.mobile_cryptography.core.domain.results.Failure
import com.quanerex.android.mobile_cryptography.core.domain.results.Success
import com.quanerex.android.mobile_cryptography.core.infrastructure.service.SecretKeyService
import java.io.File
import java.io.IOException
import java.security.NoSuchAlgorithmException
import java.util.Objects
import java.util.TreeSet
import java.util.UUID

/**
 * Shared helper whose behaviour depends on [kind]; [delegate] holds the object it works on.
 */
class TypedDelegate : OnApplyWindowInsetsListener, AccessibilityViewCommand, p, j1, u, ObjectConstructor<Any> {

    /**
     * Set once by a constructor and read afterwards only by onApplyWindowInsets, where 3 and 10
     * pick their own branches and any other value takes the last one.
     */
    @JvmField
    var kind: Int = 0

    /**
     * The runtime type it must hold differs per method: a list for applyTransformsToPath and
     * addContent, a set for notifyListeners, an AppCompatActivity for setStatusBar, an Activity
     * for startIntentSender, and so on.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * Sets only the kind; delegate stays null until it is assigned through the field.
     */
    constructor(kind: Int, marker: d?) {
        this.kind = kind
    }

    constructor(activity: Activity) {
        kind = 16
        delegate = activity
    }

    constructor(repository: ProxyHolder) {
        kind = 22
        delegate = repository
    }

    /**
     * Defaults to the shared Melidata2 instance, which createTracker later wraps.
     */
    constructor(meliDataTracker: Melidata2 = Melidata2.instance) {
        kind = 26
        delegate = meliDataTracker
    }

    /**
     * General form for callers that already have the delegate; nothing checks that the object's
     * type suits the kind.
     */
    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    constructor(accountRecovery: AccountRecoveryRemoteDataSource) {
        kind = 21
        delegate = accountRecovery
    }

    constructor(secretKey: SecretKeyService) {
        kind = 29
        delegate = secretKey
    }

    /**
     * Gives the same result as the integer constructor with 22: kind 22 around a fresh
     * ProxyHolder.
     */
    constructor() : this(ProxyHolder())

    constructor(quirks: v0) {
        kind = 1
        // When the quirk lookup returns null, delegate stays null instead of failing.
        val quirk = quirks.b(androidx.camera.camera2.internal.compat.quirk.a::class.java)
            as androidx.camera.camera2.internal.compat.quirk.a?
        delegate = quirk?.a
    }

    constructor(output: h?) {
        kind = 19
        // A null output throws NullPointerException with message "output" before anything is
        // stored.
        val checkedOutput = Objects.requireNonNull(output, "output")
        delegate = checkedOutput
        // Points the output's a field back at this instance, so the two reference each other;
        // writeGroup and writeMessage hand that field to the schema.
        checkedOutput.a = this
    }

    @Throws(NoSuchAlgorithmException::class)
    constructor(kind: Int) {
        this.kind = kind
        // Kinds 7 and 14 start with empty collections for addContent and notifyListeners, and 17
        // keeps delegate null. Any kind without a branch here, such as 2 from create, gets p0.h(),
        // which is the type build expects.
        when (kind) {
            7 -> delegate = ArrayList<Any?>()
            14 -> delegate = HashSet<Any?>()
            17 -> delegate = null
            22 -> delegate = ProxyHolder()
            23 -> {
                // Lazily creates the shared secret key delegate
                if (com.facebook.appevents.h.W == null) {
                    val keyStorage = com.quanerex.android.mobile_cryptography.core.infrastructure.encoder.PublicKeyEncoder()
                    val keyFactory = androidx.activity.result.contract.a()
                    val secretKeyService = SecretKeyService(keyStorage, keyFactory)
                    com.facebook.appevents.h.W = TypedDelegate(secretKeyService)
                }
                // The delegate is the shared kind-29 wrapper stored in W, not the SecretKeyService
                // itself, so every kind-23 instance reaches the same key service; the elvis throw
                // only covers W still being null.
                delegate = com.facebook.appevents.h.W
                    ?: throw UninitializedPropertyAccessException(
                        "lateinit property getSecretKey has not been initialized"
                    )
            }
            26 -> delegate = Melidata2.instance
            27 -> delegate = FeatureFlagsManager.instance.current()
            28 -> {
                // Each kind-28 instance draws its own random UUID, so separate instances carry
                // different track ids.
                val identifier = UUID.randomUUID().toString()
                delegate = WebkitTrackId(identifier)
            }
            else -> delegate = androidx.camera.core.impl.p0.h()
        }
    }

    /**
     * Zigzag form: (value shl 1) xor (value shr 31) maps small negatives to small non-negative
     * numbers. For example, -1 gives -2 xor -1 = 1, 1 gives 2 xor 0 = 2, and -3 gives -6 xor -1 =
     * 5.
     */
    @Throws(CodedOutputStream.OutOfSpaceException::class)
    fun writeSInt32(fieldNumber: Int, value: Int) {
        (delegate as h).N(fieldNumber, value shl 1 xor (value shr 31))
    }

    @Throws(CodedOutputStream.OutOfSpaceException::class)
    fun writeSInt64(fieldNumber: Int, value: Long) {
        (delegate as h).P(fieldNumber, h.z(value))
    }

    @Synchronized
    fun notifyListeners(obj: Any?) {
        // Synchronized on this instance; listeners run in the set's iteration order, which is
        // unspecified for the HashSet that kind 14 creates.
        for (listener in delegate as Set<com.google.android.play.core.listener.a<Any?>>) {
            listener.a(obj)
        }
    }

    override fun apply(obj: Any?): Any?
        = n0.a(delegate as UUID, obj as y)

    /**
     * asReversed walks a reversed view without copying, so the item addContent added last is
     * applied first. Null items and items whose a is true are skipped. The three values are scaled
     * before Utils.a: for example, 50 becomes 0.5, 50 becomes 0.5 and 90 becomes 0.25.
     */
    fun applyTransformsToPath(path: Path) = (delegate as List<v?>).asReversed().forEach {
        if (it != null && !it.a) Utils.a(path, it.d.l() / 100f, it.e.l() / 100f, it.f.l() / 360f)
    }

    /**
     * isEmpty treats both null and the empty string as no color; a string it cannot parse makes
     * Color.parseColor throw IllegalArgumentException.
     */
    fun setStatusBar(color: String?, textStyle: StatusBarTextStyle?) {
        if (!TextUtils.isEmpty(color)) {
            (delegate as n).window.statusBarColor = Color.parseColor(color)
        }

        if (textStyle != null) {
            val decorView = (delegate as n).window.decorView
            // Plain assignment replaces every other system UI flag on the decor view. DARK sets
            // the light-status-bar flag so the icons draw dark, while any other style resets the
            // value to SYSTEM_UI_FLAG_VISIBLE, which is zero.
            if (textStyle == StatusBarTextStyle.DARK) {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            }
        }
    }

    override fun h(view: View): Boolean {
        // Passes the index before the current item to R, so on the first page this is -1; the
        // command is always reported as handled.
        val pager = view as ViewPager2
        (delegate as k).R(pager.currentItem - 1)
        return true
    }

    /**
     * No Exception escapes: a null from d() and a thrown exception both become Failure. The latter
     * keeps the exception's message when it has one and falls back to the fixed text otherwise.
     */
    fun getSecretKey(): b = try {
        (delegate as SecretKeyService).secretKeyHolder.d()?.let { Success(it) }
            ?: Failure(
                CryptoError("Internal error: unable to retrieve SecretKey")
            )
    } catch (e: Exception) {
        Failure(
            CryptoError(
                e.message ?: "Internal error: unable to retrieve SecretKey"
            )
        )
    }

    /**
     * Both trackers wrap the same Melidata2 delegate, so this needs an instance built with kind
     * 26.
     */
    fun createTracker(isPhoneValidation: Boolean): LoginTracker
        = if (isPhoneValidation) DefaultLoginTracker(delegate as Melidata2) else BasicLoginTracker(delegate as Melidata2)

    @Throws(CodedOutputStream.OutOfSpaceException::class)
    fun writeBool(fieldNumber: Int, z: Boolean) {
        // Calls M with 0 for the field, then writes a single byte: 1 for true, 0 for false.
        val zErrorBehavior = delegate as h
        zErrorBehavior.M(fieldNumber, 0)
        zErrorBehavior.A((if (z) 1 else 0).toByte())
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat
        = when(kind) {
            3 -> {
                val coordinatorLayout: CoordinatorLayout = delegate as CoordinatorLayout
                var newInsets: WindowInsetsCompat = insets
                // All the work below, including requestLayout, runs only when b.a returns false
                // for the stored o and the new insets; otherwise the insets pass through
                // unchanged.
                if (!androidx.core.util.b.a(coordinatorLayout.o, newInsets)) {
                    coordinatorLayout.o = newInsets
                    // p becomes true when j() is above zero, so 24 gives true and 0 gives false;
                    // setWillNotDraw then keeps drawing enabled if p is true or a background is
                    // present.
                    val paramsChanged: Boolean = newInsets.j() > 0
                    coordinatorLayout.p = paramsChanged
                    coordinatorLayout.setWillNotDraw(!(paramsChanged || coordinatorLayout.background != null))
                    if (!newInsets.n()) {
                        var i = 0
                        val childCount: Int = coordinatorLayout.childCount
                        while (i < childCount) {
                            val child: View = coordinatorLayout.getChildAt(i)
                            // Children are visited in index order. Each child passing ViewCompat.r
                            // that has a behavior in its layout params may replace the insets, and
                            // the loop stops once the result answers true to n(), so later
                            // children are not offered them.
                            if (ViewCompat.r(child)) {
                                val behavior: androidx.coordinatorlayout.widget.b? =
                                    (child.layoutParams as androidx.coordinatorlayout.widget.e).a_3
                                if (behavior != null) {
                                    newInsets = behavior.onApplyWindowInsets(coordinatorLayout, child, newInsets)
                                    if (newInsets.n()) {
                                        break
                                    }
                                }
                            }
                            i++
                        }
                    }
                    coordinatorLayout.requestLayout()
                }
                newInsets
            }
            10 -> {
                val collapsingToolbarLayout: CollapsingToolbarLayout = delegate as CollapsingToolbarLayout
                // Stores null instead of the insets when ViewCompat.r is false for the layout, and
                // requests a layout only when b.a returns false for the stored y and that value.
                val newInsets: WindowInsetsCompat? = if (ViewCompat.r(collapsingToolbarLayout)) insets else null
                if (!androidx.core.util.b.a(collapsingToolbarLayout.y, newInsets)) {
                    collapsingToolbarLayout.y = newInsets
                    collapsingToolbarLayout.requestLayout()
                }
                // Unlike the other two branches, this one returns insets.c() rather than the
                // incoming insets.
                insets.c()
            }
            else -> {
                // Handles every kind other than 3 and 10: copies three inset values into h, i and
                // j, calls g(), and returns the insets untouched.
                val snackbar = delegate as com.google.android.material.snackbar.m
                snackbar.h = insets.g()
                snackbar.i = insets.h()
                snackbar.j = insets.i()
                snackbar.g()
                insets
            }
        }

    /**
     * Passes the raw IEEE bits, so NaN payloads are kept as they are; for example, 1.0 becomes
     * 0x3FF0000000000000.
     */
    @Throws(CodedOutputStream.OutOfSpaceException::class)
    fun writeDouble(fieldNumber: Int, value: Double) {
        (delegate as h).G(fieldNumber, java.lang.Double.doubleToRawLongBits(value))
    }

    @Throws(CodedOutputStream.OutOfSpaceException::class)
    fun writeInt32(fieldNumber: Int, value: Int) {
        (delegate as h).I(fieldNumber, value)
    }

    /**
     * Raw float bits, so 1.0f becomes 0x3F800000; writeFixed32 and writeSFixed32 use the same E
     * call.
     */
    @Throws(CodedOutputStream.OutOfSpaceException::class)
    fun writeFloat(fieldNumber: Int, value: Float) {
        (delegate as h).E(fieldNumber, java.lang.Float.floatToRawIntBits(value))
    }

    @Throws(IOException::class)
    fun writeGroup(fieldNumber: Int, value: Any?, schema: z0<Any?>) {
        // Calls M on the field number with 3, lets the schema write the message through the
        // delegate's a field, then calls M again with 4, so the schema's output sits between the
        // two calls.
        val zErrorBehavior = delegate as h
        val message = value as o0
        zErrorBehavior.M(fieldNumber, 3)
        schema.e(message, zErrorBehavior.a)
        zErrorBehavior.M(fieldNumber, 4)
    }

    /**
     * Makes the same P call as writeInt64; signed and unsigned 64-bit values carry identical bits,
     * so no conversion is done.
     */
    @Throws(CodedOutputStream.OutOfSpaceException::class)
    fun writeUInt64(fieldNumber: Int, value: Long) {
        (delegate as h).P(fieldNumber, value)
    }

    @Throws(IOException::class)
    fun writeMessage(fieldNumber: Int, value: Any?, schema: z0<Any?>) {
        // The order is fixed: M with 2, then O with the value the message's h returns for this
        // schema, and only then does the schema write the message through the delegate's a field.
        val zErrorBehavior = delegate as h
        val message = value as o0
        zErrorBehavior.M(fieldNumber, 2)
        zErrorBehavior.O((message as com.google.protobuf.b).h(schema))
        schema.e(message, zErrorBehavior.a)
    }

    @Throws(CodedOutputStream.OutOfSpaceException::class)
    fun writeFixed32(fieldNumber: Int, value: Int) {
        (delegate as h).E(fieldNumber, value)
    }

    @Throws(CodedOutputStream.OutOfSpaceException::class)
    fun writeFixed64(fieldNumber: Int, value: Long) {
        (delegate as h).G(fieldNumber, value)
    }

    /**
     * Returns a File named by the local_testing_dir meta-data entry, placed under the app's
     * external files directory. It returns null when the package is not found, when it has no
     * meta-data, or when the entry is missing.
     */
    override fun zza_4(): Any? {
        val context = (delegate as com.google.android.play.core.splitinstall.f).a()
        val metaData: BaseBundle = try {
            context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            ).metaData ?: return null
        } catch (exception: PackageManager.NameNotFoundException) {
            return null
        }
        val testLabDirectory: String? = metaData.getString("local_testing_dir")
        return if (testLabDirectory != null) {
            // getExternalFilesDir can return null when external storage is unavailable; File then
            // treats the name as a path relative to the working directory.
            File(context.getExternalFilesDir(null), testLabDirectory)
        } else {
            null
        }
    }

    @Throws(CodedOutputStream.OutOfSpaceException::class)
    fun writeUInt32(fieldNumber: Int, value: Int) {
        (delegate as h).N(fieldNumber, value)
    }

    @Throws(CodedOutputStream.OutOfSpaceException::class)
    fun writeInt64(fieldNumber: Int, value: Long) {
        (delegate as h).P(fieldNumber, value)
    }

    /**
     * Each call returns a new empty TreeSet with natural ordering, so any elements added must be
     * mutually Comparable.
     */
    override fun construct(): Any
        = TreeSet<Any?>()

    /**
     * Like d and g below, the only effect is failing when delegate is null or not an m.
     */
    override fun a(obj: Any?) {
        Objects.requireNonNull(delegate as com.facebook.imagepipeline.cache.m)
    }

    fun addContent(content: v) {
        (delegate as MutableList<v>).add(content)
    }

    override fun d(obj: Any?) {
        Objects.requireNonNull(delegate as com.facebook.imagepipeline.cache.m)
    }

    /**
     * Works on instances whose delegate came from the integer constructor's fallback branch, which
     * creates the p0 that s0.g needs; the 1 is passed unchanged to TaggedDelegate.
     */
    fun build(): TaggedDelegate
        = TaggedDelegate(s0.g(delegate as androidx.camera.core.impl.p0), 1)

    override fun g(obj: Any?) {
        Objects.requireNonNull(delegate as com.facebook.imagepipeline.cache.m)
    }

    /**
     * Needs a delegate from the Activity constructor. The result arrives in that activity's
     * onActivityResult with requestCode, and a failing sender raises
     * IntentSender.SendIntentException from this call.
     */
    fun startIntentSender(
        intentSender: IntentSender,
        requestCode: Int,
        fillInIntent: Intent?,
        flagsMask: Int,
        flagsValues: Int,
        extraFlags: Int,
        options: Bundle?
    ) {
        (delegate as Activity).startIntentSenderForResult(
            intentSender,
            requestCode,
            fillInIntent,
            flagsMask,
            flagsValues,
            extraFlags,
            options
        )
    }

    /**
     * byteString is passed on as given, including null.
     */
    @Throws(IOException::class)
    fun writeBytes(fieldNumber: Int, byteString: ByteString?) {
        (delegate as h).C(fieldNumber, byteString)
    }

    /**
     * Makes the same E call as writeFixed32, since signed and unsigned 32-bit fixed values share
     * their bits.
     */
    @Throws(CodedOutputStream.OutOfSpaceException::class)
    fun writeSFixed32(fieldNumber: Int, value: Int) {
        (delegate as h).E(fieldNumber, value)
    }

    @Throws(CodedOutputStream.OutOfSpaceException::class)
    fun writeSFixed64(fieldNumber: Int, value: Long) {
        (delegate as h).G(fieldNumber, value)
    }

    @Throws(CodedOutputStream.OutOfSpaceException::class)
    fun writeEnum(fieldNumber: Int, value: Int) {
        (delegate as h).I(fieldNumber, value)
    }

    companion object {
        @JvmStatic
        fun create(camera: x): TypedDelegate {
            // Kind 2 has no branch in the integer constructor, so delegate is p0.h(). The instance
            // is handed to camera.x inside a callback object before being returned, so camera code
            // may already reference it.
            val result = TypedDelegate(2)
            camera.x(androidx.camera.camera2.internal.p0(result, camera, 2))
            return result
        }
    }
}
