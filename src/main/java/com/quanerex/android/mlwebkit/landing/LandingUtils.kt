/*
 * Combines an abstract pair-comparison contract with a companion of static helpers. Subclasses
 * report two item counts and say whether positions on the two sides match or are equivalent. Most
 * helpers are null checks: each builds an exception, strips this class's frames from its trace
 * through sanitizeStackTrace, and throws it, and createParameterIsNullMessage walks the live
 * thread stack to name the caller. The coroutine helpers wrap launch, async, withContext and
 * runBlocking and read a defaultsMask. In that mask the 1 bit swaps the context for
 * EmptyCoroutineContext and the 2 bit picks the default start or flag. The last block routes
 * alternative names to these members.
 */
package com.quanerex.android.mlwebkit.landing

import com.tortadex.driver.R
import java.util.Arrays
import java.util.EnumMap
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

abstract class LandingUtils {

    abstract fun areMatching(first: Int, second: Int): Boolean

    abstract fun areEquivalent(first: Int, second: Int): Boolean

    /**
     * Has an empty body, so overriding it is optional, and nothing in this class calls it.
     */
    open fun handlePair(first: Int, second: Int) {}

    abstract fun firstCount(): Int

    abstract fun secondCount(): Int

    companion object {
        @JvmField
        var enumCache: EnumMap<*, *>? = null

        @JvmField
        var enabled: Boolean = false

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

        /**
         * Builds the exception, trims this class's frames so the trace starts at the caller, and
         * then throws, so the method never returns normally.
         */
        @JvmStatic
        fun throwUninitializedProperty(propertyName: String) {
            val exception = UninitializedPropertyAccessException("lateinit property $propertyName has not been initialized")
            sanitizeStackTrace(exception, LandingUtils::class.java.name)
            throw exception
        }

        /**
         * The block is cast to a suspending receiver lambda, and an unchecked cast like this fails
         * only when the lambda is invoked. The wrapper starts in the caller's frame without
         * dispatching, and if it finishes later, the given continuation receives the result.
         */
        @JvmStatic
        fun withCoroutineContext(
            context: CoroutineContext,
            block: Function2<Any?, Any?, Any?>,
            continuation: Continuation<Any?>
        ): Any? {
            // Hands on to withContext; COROUTINE_SUSPENDED is returned while the block suspends.
            val body = block as suspend CoroutineScope.() -> Any?
            return (suspend { kotlinx.coroutines.withContext(context, body) }).startCoroutineUninterceptedOrReturn(continuation)
        }

        @JvmStatic
        fun asyncCoroutine(scope: CoroutineScope, context: CoroutineContext, block: Function2<Any?, Any?, Any?>, defaultsMask: Int): Deferred<Any?> {
            var coroutineContext = context
            // The 1 bit means the caller left context at its default, so the passed value is
            // discarded. For example, mask 3 runs with EmptyCoroutineContext even if context holds
            // a dispatcher.
            if ((defaultsMask and 1) != 0) {
                coroutineContext = EmptyCoroutineContext
            }
            // No start is passed in, so CoroutineStart.DEFAULT is used whether or not bit 2 of
            // defaultsMask is set.
            val start: CoroutineStart? = if ((defaultsMask and 2) != 0) {
                CoroutineStart.DEFAULT
            } else {
                CoroutineStart.DEFAULT
            }
            // async returns at once, and the block's result or exception reaches the caller
            // through await on the returned Deferred.
            return scope.async(coroutineContext, start!!, block as suspend CoroutineScope.() -> Any?)
        }

        /**
         * Unlike the NullPointerException checks below, this one throws IllegalStateException,
         * with the text "<expression> must not be null".
         */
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

        /**
         * Works like the one-argument overload but uses the caller's message. For example,
         * checkNotNull(null, "id") throws NullPointerException("id").
         */
        @JvmStatic
        fun checkNotNull(value: Any?, message: String) {
            if (value == null) {
                val exception = NullPointerException(message)
                sanitizeStackTrace(exception, LandingUtils::class.java.name)
                throw exception
            }
        }

        /**
         * Uses the same message as checkExpressionValueIsNotNull but throws a
         * NullPointerException, so a catch for one exception type will not catch the other.
         */
        @JvmStatic
        fun checkNotNullExpressionValue(value: Any?, expression: String) {
            if (value == null) {
                val exception = NullPointerException("$expression must not be null")
                sanitizeStackTrace(exception, LandingUtils::class.java.name)
                throw exception
            }
        }

        /**
         * The stack is walked only on failure, so a non-null value costs just one comparison.
         */
        @JvmStatic
        fun checkNotNullParameter(value: Any?, parameterName: String) {
            if (value == null) {
                val exception = NullPointerException(createParameterIsNullMessage(parameterName))
                sanitizeStackTrace(exception, LandingUtils::class.java.name)
                throw exception
            }
        }

        /**
         * The IllegalArgumentException counterpart of checkNotNullParameter, with the same
         * caller-naming message.
         */
        @JvmStatic
        fun checkParameterIsNotNull(value: Any?, parameterName: String) {
            if (value == null) {
                val exception = IllegalArgumentException(createParameterIsNullMessage(parameterName))
                sanitizeStackTrace(exception, LandingUtils::class.java.name)
                throw exception
            }
        }

        /**
         * Operator names must match exactly and in lower case. For example, (3, 5, "less_than")
         * gives true, while "not_equal" or "LESS_THAN" throws IllegalStateException.
         */
        @JvmStatic
        fun compareWithOperator(value: Int, reference: Int, operator: String): Boolean {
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
            // The first loop skips frames until one of this class appears, and the second skips
            // that run of this class's frames. For example, frames [getStackTrace, LandingUtils,
            // LandingUtils, Caller] leave index at 3, which names Caller.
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
            // Property keys get the same lower-casing and dash-to-dot mapping before they are
            // compared, so "Foo-Bar" finds a property stored as "foo.bar" or "FOO-BAR". When
            // several keys match, the first one in iteration order wins.
            val normalizedName = propertyName.lowercase(Locale.ROOT).replace("-", ".")
            val systemProperty = System.getProperties().entries.stream()
                .filter { it.key.toString().lowercase(Locale.ROOT).replace("-", ".") == normalizedName }.map { it.value.toString() }.findFirst()
                .orElse(null) as String?
            if (systemProperty != null) {
                return systemProperty
            }
            // Environment names map underscores to dots instead of dashes, so "foo-bar" also
            // matches FOO_BAR. When nothing matches, the literal string "false" is returned and
            // never null.
            return System.getenv().entries.stream()
                .filter { it.key.lowercase(Locale.ROOT).replace("_", ".") == normalizedName }.map { it.value }.findFirst()
                .orElse("false") as String
        }

        @JvmStatic
        fun launchCoroutine(
            scope: CoroutineScope,
            context: CoroutineContext,
            start: CoroutineStart,
            block: Function2<Any?, Any?, Any?>,
            defaultsMask: Int
        ): Job {
            var coroutineContext = context
            var coroutineStart = start
            // The 1 bit replaces the given context with EmptyCoroutineContext, and the 2 bit
            // replaces start with DEFAULT. For example, mask 2 with start LAZY still launches at
            // once.
            if ((defaultsMask and 1) != 0) {
                coroutineContext = EmptyCoroutineContext
            }
            if ((defaultsMask and 2) != 0) {
                coroutineStart = CoroutineStart.DEFAULT
            }
            // The block is cast to return Unit, and launch drops whatever value it actually
            // produces.
            return scope.launch(coroutineContext, coroutineStart, block as suspend CoroutineScope.() -> Unit)
        }

        @JvmStatic
        fun runBlockingCoroutine(context: CoroutineContext, block: suspend CoroutineScope.() -> Any?): Any? {
            // Parks the calling thread until the block completes, then returns its result.
            return kotlinx.coroutines.runBlocking(context, block)
        }

        // Drops every frame up to and including the last one of the given class.
        @JvmStatic
        fun sanitizeStackTrace(throwable: Throwable, className: String): Throwable {
            // lastIndex keeps the last match rather than the first, so class frames found below
            // other frames also cut everything above them. With no match it stays -1, and the
            // increment starts the copy at 0, leaving the trace whole. For example, frames [A, X,
            // B, X, C] with class X keep only [C].
            val stackTrace = throwable.stackTrace
            val length = stackTrace.size
            var lastIndex = -1
            for (index in 0 until length) {
                if (className == stackTrace[index].className) {
                    lastIndex = index
                }
            }
            lastIndex++
            throwable.stackTrace = Arrays.copyOfRange(stackTrace, lastIndex, length)
            return throwable
        }

        /**
         * A null prefix becomes "null" through string concatenation, so (null, 5) gives "null5".
         */
        @JvmStatic
        fun stringPlus(prefix: String?, value: Any?): String {
            return prefix + value
        }

        /**
         * Calls the first argument's equals, so two nulls are equal and null never equals a
         * non-null value.
         */
        @JvmStatic
        fun areEqual(first: Any?, second: Any?): Boolean {
            return if (first == null) second == null else first.equals(second)
        }

        @JvmStatic
        fun cancelJob(job: Job, cause: CancellationException?, defaultsMask: Int, marker: Any?) {
            // Bit 1 of defaultsMask discards the cause in favour of null. The marker is ignored.
            job.cancel(if ((defaultsMask and 1) != 0) null else cause)
        }

        /**
         * Returns only -1, 0 or 1, so (7, 3) gives 1. It compares instead of subtracting, so
         * extreme values cannot overflow.
         */
        @JvmStatic
        fun compareInts(first: Int, second: Int): Int {
            return if (first < second) -1 else if (first == second) 0 else 1
        }

        /**
         * A null value never reaches the builder, so an earlier entry for the same key stays
         * unchanged.
         */
        @JvmStatic
        fun putIfNotNull(builder: io.opentelemetry.api.common.AttributesBuilder, key: io.opentelemetry.api.common.AttributeKey<Any>, value: Any?) {
            if (value != null) {
                builder.put(key, value)
            }
        }

        @OptIn(InternalCoroutinesApi::class)
        @JvmStatic
        fun invokeOnJobCompletion(
            job: Job,
            onCancelling: Boolean,
            invokeImmediately: Boolean,
            handler: Function1<Throwable?, Unit>,
            defaultsMask: Int,
            marker: Any?
        ): DisposableHandle {
            // Bit 1 of defaultsMask forces onCancelling to false. Bit 2 forces invokeImmediately
            // to true; otherwise the argument is used. For example, mask 2 keeps onCancelling and
            // sets immediately to true.
            val cancelling = if ((defaultsMask and 1) != 0) false else onCancelling
            val immediately = if ((defaultsMask and 2) != 0) true else invokeImmediately
            // The returned handle lets the caller remove the handler before the job completes.
            return job.invokeOnCompletion(cancelling, immediately, handler)
        }

        /**
         * Always throws and has no normal return path.
         */
        @JvmStatic
        fun throwUndefinedForReified() {
            throw UnsupportedOperationException("This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.")
        }

        /**
         * Blocks the current thread like runBlockingCoroutine, but adds no context elements of its
         * own.
         */
        @JvmStatic
        fun runBlockingDefault(block: suspend CoroutineScope.() -> Any?): Any? {
            return runBlockingCoroutine(EmptyCoroutineContext, block)
        }

        // The names that callers across the tree use for the members above.
        @JvmStatic fun checkParameterNotNull(value: Any?, parameterName: String) = checkNotNullParameter(value, parameterName)
        @JvmStatic fun k(value: Any?, parameterName: String) = checkNotNullParameter(value, parameterName)
        @JvmStatic fun checkNotNullValue(value: Any?, expression: String) = checkNotNullExpressionValue(value, expression)
        @JvmStatic fun checkExpressionNotNull(value: Any?, expression: String) = checkNotNullExpressionValue(value, expression)
        @JvmStatic fun j(value: Any?, expression: String) = checkNotNullExpressionValue(value, expression)
        /**
         * This alias throws IllegalStateException, while checkNotNullValue and the other
         * expression aliases throw NullPointerException, despite their similar names.
         */
        @JvmStatic fun checkExpressionValueNotNull(value: Any?, expression: String) = checkExpressionValueIsNotNull(value, expression)
        @JvmStatic fun checkNotNullMessage(value: Any?, message: String) = checkNotNull(value, message)
        @JvmStatic fun equalsNullSafe(first: Any?, second: Any?) = areEqual(first, second)
        @JvmStatic fun B(prefix: String?, value: Any?) = stringPlus(prefix, value)
        @JvmStatic fun throwUninitialized(propertyName: String) = throwUninitializedProperty(propertyName)
        @JvmStatic fun throwUninitializedPropertyAccessException(propertyName: String) = throwUninitializedProperty(propertyName)
        @JvmStatic fun throwUninitializedPropertyAccess(propertyName: String) = throwUninitializedProperty(propertyName)
        /**
         * Despite its name, this only throws UninitializedPropertyAccessException.
         */
        @JvmStatic fun offsetSource(propertyName: String) = throwUninitializedProperty(propertyName)
        @JvmStatic fun compareByOperator(value: Int, reference: Int, operator: String) = compareWithOperator(value, reference, operator)
        /**
         * Both this and runWithContext suspend in withContext, which runs the block in the merged
         * context and returns its result once the block completes.
         */
        @JvmStatic suspend fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
            kotlinx.coroutines.withContext(context, block)
        @JvmStatic suspend fun <T> runWithContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
            kotlinx.coroutines.withContext(context, block)
        @JvmStatic fun runBlocking(block: suspend CoroutineScope.() -> Any?) = runBlockingDefault(block)
        /**
         * Unlike runBlocking above, this takes a context and keeps the block's type T instead of
         * Any?.
         */
        @JvmStatic fun <T> runBlockingLoop(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
            kotlinx.coroutines.runBlocking(context, block)
        /**
         * A null context or start falls back to its default before the mask is applied, so the
         * mask can still override a non-null value.
         */
        @JvmStatic fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Function2<Any?, Any?, Any?>, defaultsMask: Int) =
            launchCoroutine(scope, context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block, defaultsMask)
        /**
         * Despite its name, this goes through launch and returns a Job, not a Deferred from async.
         */
        @JvmStatic fun startCoroutineAsync(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Function2<Any?, Any?, Any?>, defaultsMask: Int) =
            launch(scope, context, start, block, defaultsMask)
    }
}
