package kotlin;

import kotlin.jvm.functions.Function0;

/** The optimiser's short name for a few of Kotlin's top-level functions, each handed on. */
public final class d {

    /** {@code createFailure(exception)}: the value a failed {@link Result} holds. */
    public static Object b(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    /** {@code lazy(initializer)} */
    public static <T> Lazy<T> d(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }

    /** {@code stackTraceToString()} */
    public static String e(Throwable exception) {
        return ExceptionsKt.stackTraceToString(exception);
    }
}
