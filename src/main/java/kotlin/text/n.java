package kotlin.text;

/** The optimiser's short name for Kotlin's string-to-number functions, handed on to {@link StringsKt}. */
public final class n {

    /** {@code toIntOrNull()} */
    public static Integer Q(String value) {
        return StringsKt.toIntOrNull(value);
    }

    /** {@code toIntOrNull()} */
    public static Integer R(String value) {
        return StringsKt.toIntOrNull(value);
    }

    /** {@code toLongOrNull()} */
    public static Long S(String value) {
        return StringsKt.toLongOrNull(value);
    }
}
