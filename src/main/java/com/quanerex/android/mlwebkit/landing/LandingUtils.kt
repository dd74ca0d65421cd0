package com.quanerex.android.mlwebkit.landing

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.t
import androidx.camera.core.impl.utils.r
import androidx.core.content.ContextCompat
import com.tortadex.android.charlie_toolkit.extension.ViewExtensions
import com.tortadex.driver.R
import com.tortadex.listing.model.component.list.CircularBadge
import com.quanerex.android.on.demand.resources.core.support.ContextChecks
import com.quanerex.android.registration.core.utils.UrlSpanClickListener
import java.util.Arrays
import java.util.EnumMap
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.functions.n
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.a2
import kotlinx.coroutines.c1
import kotlinx.coroutines.c2
import kotlinx.coroutines.d0
import kotlinx.coroutines.e2
import kotlinx.coroutines.g1
import kotlinx.coroutines.h0
import kotlinx.coroutines.i0
import kotlinx.coroutines.internal.o
import kotlinx.coroutines.internal.s
import kotlinx.coroutines.k0
import kotlinx.coroutines.m0
import kotlinx.coroutines.o0
import kotlinx.coroutines.o1
import kotlinx.coroutines.p1
import kotlinx.coroutines.q1
import kotlinx.coroutines.w
import kotlinx.coroutines.x0
import kotlinx.coroutines.x1
import kotlinx.coroutines.y

abstract class LandingUtils {

    abstract fun areMatching(first: Int, second: Int): Boolean

    abstract fun areEquivalent(first: Int, second: Int): Boolean

    open fun handlePair(first: Int, second: Int) {}

    abstract fun firstCount(): Int

    abstract fun secondCount(): Int

    companion object {
        @JvmField
        var enumMap: EnumMap<*, *>? = null

        @JvmField
        var flag: Boolean = false

        @JvmField
        val datadogTraceModel = com.datadog.android.trace.model.d(23)

        @JvmField
        val validationCodeAttrs = intArrayOf(
            android.R.attr.itemBackground, android.R.attr.cursorVisible,
            android.R.attr.inputType, R.attr.authchallenges_andesValidationCodeCursorColor,
            R.attr.authchallenges_andesValidationCodeCursorWidth, R.attr.authchallenges_andesValidationCodeHelper,
            R.attr.authchallenges_andesValidationCodeItemCount, R.attr.authchallenges_andesValidationCodeItemHeight,
            R.attr.authchallenges_andesValidationCodeItemRadius, R.attr.authchallenges_andesValidationCodeItemSpacing,
            R.attr.authchallenges_andesValidationCodeItemWidth, R.attr.authchallenges_andesValidationCodeLabel,
            R.attr.authchallenges_andesValidationCodeLineWidth, R.attr.authchallenges_andesValidationCodeMaskingChar,
            R.attr.authchallenges_andesValidationCodePlaceholder, R.attr.authchallenges_andesValidationCodeState
        )

        // Replaces every URL span of the given HTML with a clickable, colored span.
        @JvmStatic
        fun applyHtmlLinks(context: Context, view: TextView, html: String) {
            val sequence: CharSequence = t.f(html)
            val builder = SpannableStringBuilder(sequence)
            val length = sequence.length
            // getSpans returns an array, so removing spans inside the loop does not disturb the
            // iteration.
            for (span in builder.getSpans(0, length, URLSpan::class.java)) {
                val clickSpan = UrlSpanClickListener(span, context)
                val spanStart = builder.getSpanStart(span)
                val spanEnd = builder.getSpanEnd(span)
                val spanFlags = builder.getSpanFlags(span)
                // The new spans reuse the original range and flags, so link text boundaries stay
                // the same.
                builder.setSpan(clickSpan, spanStart, spanEnd, spanFlags)
                val color = ContextCompat.getColor(context, R.color.ui_components_primary_color)
                builder.setSpan(ForegroundColorSpan(color), spanStart, spanEnd, spanFlags)
                // Removing the URLSpan leaves only the two new spans over that range.
                builder.removeSpan(span)
            }
            view.text = builder
            // Without a LinkMovementMethod, clickable spans in a TextView receive no taps.
            view.movementMethod = LinkMovementMethod.getInstance()
        }

        @JvmStatic
        fun throwUninitializedProperty(propertyName: String) {
            val exception = UninitializedPropertyAccessException("lateinit property $propertyName has not been initialized")
            // Trimming makes the top frame the caller instead of this class.
            sanitizeStackTrace(exception, LandingUtils::class.java.name)
            throw exception
        }

        @JvmStatic
        fun withCoroutineContext(
            context: CoroutineContext,
            block: n<Any?, Any?, Any?>,
            continuation: Continuation<Any?>
        ): Any? {
            val oldContext = continuation.context
            val newContext = oldContext.plus(context)
            ContextChecks.ensureActive(newContext)
            val result: Any?
            if (newContext === oldContext) {
                val coroutine = o(newContext, continuation)
                result = com.facebook.appevents.n.z(coroutine, coroutine, block)
            } else {
                if (areEqual(newContext[ContinuationInterceptor], oldContext[ContinuationInterceptor])) {
                    // Same dispatcher: run undispatched with the new thread context installed.
                    val coroutine = e2(newContext, continuation)
                    val threadState = s.c(newContext, null)
                    result = try {
                        com.facebook.appevents.n.z(coroutine, coroutine, block)
                    } finally {
                        // Runs in finally so the thread state from s.c is restored even when the
                        // block throws.
                        s.a(newContext, threadState)
                    }
                } else {
                    val coroutine = k0(newContext, continuation)
                    r.L(block, coroutine, coroutine)
                    result = coroutine.a0()
                }
            }
            return result
        }

        @JvmStatic
        fun asyncCoroutine(scope: d0, context: CoroutineContext, block: n<Any?, Any?, Any?>, defaultsMask: Int): h0 {
            var coroutineContext = context
            // Bit 1 of defaultsMask discards the passed context in favour of
            // EmptyCoroutineContext.
            if ((defaultsMask and 1) != 0) {
                coroutineContext = EmptyCoroutineContext
            }
            // Start is only set when bit 2 of defaultsMask is set. Without that bit, the non-null
            // assertion below throws NullPointerException.
            val start: CoroutineStart? = if ((defaultsMask and 2) != 0) {
                CoroutineStart.DEFAULT
            } else {
                null
            }
            val newContext = y.a(scope, coroutineContext)
            // A lazy start hands the block to the coroutine at construction. Other starts run it
            // on the invoke line below.
            val coroutine: i0 = if (start!!.isLazy) {
                p1(newContext, block)
            } else {
                i0(newContext, true)
            }
            start.invoke(block, coroutine, coroutine)
            return coroutine
        }

        @JvmStatic
        fun bindCircularBadge(badge: CircularBadge?, badgeView: TextView, iconView: ImageView?, secondaryIconView: ImageView?) {
            // A null badge hides the badge and primary icon. The secondary icon view is left as it
            // was.
            if (badge == null) {
                ViewExtensions.gone(badgeView)
                if (iconView != null) {
                    ViewExtensions.gone(iconView)
                }
                return
            }
            ViewExtensions.visible(badgeView)
            badgeView.text = badge.text
            ViewExtensions.applyTextColor(badgeView, badge.textColor)
            if (!badge.backgroundName.isNullOrEmpty()) {
                val context = badgeView.context
                val backgroundId = com.datadog.android.log.internal.logger.b.k(context, badge.backgroundName)
                // Ids of zero or below are ignored, keeping the current background.
                if (backgroundId > 0) {
                    badgeView.setBackgroundResource(backgroundId)
                }
            } else {
                // The cast requires the view's background to be a GradientDrawable, or it throws
                // ClassCastException.
                val drawable = badgeView.background as GradientDrawable
                val backgroundColor = badge.backgroundColor
                if (backgroundColor != null) {
                    // Color.parseColor throws IllegalArgumentException for strings it cannot
                    // parse.
                    drawable.setColor(Color.parseColor(backgroundColor))
                }
                val borderColor = badge.borderColor
                if (borderColor != null) {
                    // The stroke width is 2 pixels.
                    drawable.setStroke(2, Color.parseColor(borderColor))
                }
            }
            if (iconView != null) {
                val icon = badge.icon
                if (icon != null) {
                    // The secondary path hides the primary icon and returns early. With a null
                    // secondaryIconView, no icon is shown.
                    if (badge.useSecondaryIcon == true) {
                        ViewExtensions.gone(iconView)
                        if (secondaryIconView != null) {
                            ViewExtensions.loadImage(secondaryIconView, icon, null)
                        }
                        if (secondaryIconView != null) {
                            ViewExtensions.visible(secondaryIconView)
                        }
                        return
                    }
                    ViewExtensions.loadImage(iconView, icon, null)
                    ViewExtensions.visible(iconView)
                } else {
                    ViewExtensions.gone(iconView)
                }
            }
        }

        @JvmStatic
        fun checkExpressionValueIsNotNull(value: Any?, expression: String) {
            if (value == null) {
                val exception = IllegalStateException("$expression must not be null")
                sanitizeStackTrace(exception, LandingUtils::class.java.name)
                throw exception
            }
        }

        @JvmStatic
        fun checkNotNull(value: Any?) {
            if (value == null) {
                val exception = NullPointerException()
                sanitizeStackTrace(exception, LandingUtils::class.java.name)
                throw exception
            }
        }

        @JvmStatic
        fun checkNotNull(value: Any?, message: String) {
            if (value == null) {
                val exception = NullPointerException(message)
                sanitizeStackTrace(exception, LandingUtils::class.java.name)
                throw exception
            }
        }

        @JvmStatic
        fun checkNotNullExpressionValue(value: Any?, expression: String) {
            if (value == null) {
                val exception = NullPointerException("$expression must not be null")
                sanitizeStackTrace(exception, LandingUtils::class.java.name)
                throw exception
            }
        }

        @JvmStatic
        fun checkNotNullParameter(value: Any?, parameterName: String) {
            if (value == null) {
                // The message names the calling method through createParameterIsNullMessage, which
                // reads the current stack.
                val exception = NullPointerException(createParameterIsNullMessage(parameterName))
                sanitizeStackTrace(exception, LandingUtils::class.java.name)
                throw exception
            }
        }

        @JvmStatic
        fun checkParameterIsNotNull(value: Any?, parameterName: String) {
            if (value == null) {
                val exception = IllegalArgumentException(createParameterIsNullMessage(parameterName))
                sanitizeStackTrace(exception, LandingUtils::class.java.name)
                throw exception
            }
        }

        @JvmStatic
        fun compareWithOperator(value: Int, reference: Int, operator: String): Boolean {
            // Any operator string other than these five throws IllegalStateException.
            return when (operator) {
                "greater_than" -> value > reference
                "equal" -> value == reference
                "greater_than_or_equal" -> value >= reference
                "less_than" -> value < reference
                "less_than_or_equal" -> value <= reference
                else -> throw IllegalStateException("Unexpected value: $operator")
            }
        }

        // Names the first caller frame outside this class.
        @JvmStatic
        fun createParameterIsNullMessage(parameterName: String): String {
            val stackTrace = Thread.currentThread().stackTrace
            val className = LandingUtils::class.java.name
            var index = 0
            // The first loop skips frames until this class appears, and the second skips past all
            // of its frames. The frame after them is the caller. If the class is absent from the
            // stack, the index runs off the end and throws ArrayIndexOutOfBoundsException.
            while (stackTrace[index].className != className) {
                index++
            }
            while (stackTrace[index].className == className) {
                index++
            }
            val element = stackTrace[index]
            return "Parameter specified as non-null is null: method ${element.className}.${element.methodName}, parameter $parameterName"
        }

        // Looks the setting up in the system properties first, then in the environment.
        @JvmStatic
        fun readConfigValue(propertyName: String): String {
            // Locale.ROOT keeps lowercasing independent of the device locale. For example,
            // "My-Prop" becomes "my.prop".
            val normalizedName = propertyName.lowercase(Locale.ROOT).replace("-", ".")
            val systemProperty = System.getProperties().entries.stream()
                .filter(io.opentelemetry.api.internal.c(normalizedName, 0)).map(io.opentelemetry.api.common.a.c_2).findFirst()
                .orElse(null) as String?
            if (systemProperty != null) {
                return systemProperty
            }
            // When neither source defines the name, "false" is returned rather than null.
            return System.getenv().entries.stream()
                .filter(io.opentelemetry.api.internal.c(normalizedName, 1)).map(io.opentelemetry.api.common.a.d).findFirst()
                .orElse("false") as String
        }

        @JvmStatic
        fun launchCoroutine(
            scope: d0,
            context: CoroutineContext,
            start: CoroutineStart,
            block: n<Any?, Any?, Any?>,
            defaultsMask: Int
        ): g1 {
            var coroutineContext = context
            var coroutineStart = start
            // The defaultsMask bits work as in asyncCoroutine. Bit 1 swaps in
            // EmptyCoroutineContext and bit 2 swaps in CoroutineStart.DEFAULT, but here an unset
            // bit 2 keeps the given start.
            if ((defaultsMask and 1) != 0) {
                coroutineContext = EmptyCoroutineContext
            }
            if ((defaultsMask and 2) != 0) {
                coroutineStart = CoroutineStart.DEFAULT
            }
            val newContext = y.a(scope, coroutineContext)
            val coroutine: x1 = if (coroutineStart.isLazy) {
                q1(newContext, block)
            } else {
                x1(newContext, true)
            }
            coroutineStart.invoke(block, coroutine, coroutine)
            return coroutine
        }

        @JvmStatic
        fun runBlockingCoroutine(context: CoroutineContext, block: n<Any?, Any?, Any?>): Any? {
            val currentThread = Thread.currentThread()
            val interceptor = context[ContinuationInterceptor]
            val eventLoop: x0?
            var newContext: CoroutineContext
            // With no interceptor, the value from a2.a() is added to the context. Otherwise the
            // value read from a2.b is only passed to the coroutine and not added.
            if (interceptor == null) {
                eventLoop = a2.a()
                newContext = EmptyCoroutineContext.plus(context.plus(eventLoop))
                val defaultDispatcher = m0.b
                // A default dispatcher is added only when no interceptor is present after merging.
                if (newContext !== defaultDispatcher && newContext[ContinuationInterceptor] == null) {
                    newContext = newContext.plus(defaultDispatcher)
                }
            } else {
                eventLoop = a2.b.get() as x0?
                newContext = EmptyCoroutineContext.plus(context)
                val defaultDispatcher = m0.b
                if (newContext !== defaultDispatcher && newContext[ContinuationInterceptor] == null) {
                    newContext = newContext.plus(defaultDispatcher)
                }
            }
            val coroutine = kotlinx.coroutines.g(newContext, currentThread, eventLoop)
            CoroutineStart.DEFAULT.invoke(block, coroutine, coroutine)
            // Paired with the q(false) call in finally, so the second call happens even on
            // interruption or failure.
            coroutine.d?.v(false)
            try {
                // Processes the event loop and parks the thread until the coroutine completes.
                while (true) {
                    // Interruption is handed to the coroutine through k before being rethrown, so
                    // the caller sees InterruptedException.
                    if (Thread.interrupted()) {
                        val exception = InterruptedException()
                        coroutine.k(exception)
                        throw exception
                    }
                    val loop = coroutine.d
                    // Without a loop, parking uses Long.MAX_VALUE, so only an unpark or interrupt
                    // wakes the thread.
                    val parkNanos = if (loop == null) Long.MAX_VALUE else loop.y()
                    // Leaves the loop once the state is no longer a c1.
                    if (coroutine.A() !is c1) {
                        break
                    }
                    LockSupport.parkNanos(coroutine, parkNanos)
                }
            } finally {
                coroutine.d?.q(false)
            }
            val state = c2.c(coroutine.A())
            val failure = state as? w
            // A w state is unwrapped and its a field is thrown. Any other state is returned as the
            // result.
            if (failure != null) {
                throw failure.a
            }
            return state
        }

        // Drops every frame up to and including the last one of the given class.
        @JvmStatic
        fun sanitizeStackTrace(throwable: Throwable, className: String): Throwable {
            val stackTrace = throwable.stackTrace
            val length = stackTrace.size
            var lastIndex = -1
            for (index in 0 until length) {
                if (className == stackTrace[index].className) {
                    lastIndex = index
                }
            }
            // When the class never appears, lastIndex stays -1 and becomes 0, so the whole trace
            // is kept. For frames [A, L, L, B] with L as the class, lastIndex goes 2 to 3 and only
            // [B] survives.
            lastIndex++
            throwable.stackTrace = Arrays.copyOfRange(stackTrace, lastIndex, length)
            return throwable
        }

        @JvmStatic
        fun stringPlus(prefix: String?, value: Any?): String {
            // A null prefix or value is written as the text "null", so stringPlus(null, 5) returns
            // "null5".
            return prefix + value
        }

        @JvmStatic
        fun areEqual(first: Any?, second: Any?): Boolean {
            // Null equals only null. Otherwise the first argument's equals decides.
            return if (first == null) second == null else first.equals(second)
        }

        @JvmStatic
        fun cancelJob(job: g1, cause: CancellationException?, defaultsMask: Int, marker: Any?) {
            // The cause, mask and marker are ignored. b is always called with null.
            job.b(null)
        }

        @JvmStatic
        fun compareInts(first: Int, second: Int): Int {
            // Uses comparisons rather than subtraction. compareInts(Int.MIN_VALUE, 1) gives -1,
            // whereas first - second would overflow to a positive value.
            return if (first < second) -1 else if (first == second) 0 else 1
        }

        @JvmStatic
        fun putIfNotNull(builder: io.opentelemetry.api.common.g, key: io.opentelemetry.api.common.e<Any>, value: Any?) {
            // A null value is skipped, so any earlier entry for the key remains.
            if (value != null) {
                builder.put(key, value)
            }
        }

        @JvmStatic
        fun invokeOnJobCompletion(
            job: g1,
            onCancelling: Boolean,
            invokeImmediately: Boolean,
            handler: Function1<Throwable?, Unit>,
            defaultsMask: Int,
            marker: Any?
        ): o0 {
            // Bit 1 of defaultsMask forces onCancelling to false. The invokeImmediately argument
            // is ignored, and only bit 2 decides. For example, mask 2 keeps onCancelling and sets
            // immediately to true.
            val cancelling = if ((defaultsMask and 1) != 0) false else onCancelling
            val immediately = (defaultsMask and 2) != 0
            // The job must be an o1, or the cast throws ClassCastException.
            return (job as o1).F(cancelling, immediately, handler)
        }

        @JvmStatic
        fun throwUndefinedForReified() {
            // Always throws, whatever the caller.
            throw UnsupportedOperationException("This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.")
        }

        @JvmStatic
        fun runBlockingDefault(block: n<Any?, Any?, Any?>): Any? {
            // Passes an empty context, so runBlockingCoroutine takes its no-interceptor path.
            return runBlockingCoroutine(EmptyCoroutineContext, block)
        }
    }
}
