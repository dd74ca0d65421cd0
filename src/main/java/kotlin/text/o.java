package kotlin.text;

/**
 * The optimiser's short name for part of Kotlin's string functions; each member hands on to
 * {@link StringsKt}.
 */
public final class o {

    /** {@code endsWith(suffix)} */
    public static boolean T(String value, String suffix) {
        return StringsKt.endsWith(value, suffix, false);
    }

    /** {@code equals(other, ignoreCase)} */
    public static boolean U(String value, String other, boolean ignoreCase) {
        return StringsKt.equals(value, other, ignoreCase);
    }

    /** {@code isBlank()} */
    public static boolean W(CharSequence value) {
        return StringsKt.isBlank(value);
    }

    /** {@code replace(oldValue, newValue)} */
    public static String a0(String value, String oldValue, String newValue) {
        return StringsKt.replace(value, oldValue, newValue, false);
    }

    /** {@code startsWith(prefix, ignoreCase)} */
    public static boolean c0(String value, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(value, prefix, ignoreCase);
    }
}
