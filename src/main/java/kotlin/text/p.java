package kotlin.text;

/**
 * The optimiser's short name for Kotlin's string functions (it also carries the iterable ones of
 * {@link kotlin.collections.p}, inherited here); each member hands on to {@link StringsKt}.
 * Constant arguments that the optimiser dropped are put back.
 */
public final class p extends kotlin.collections.p {

    /** {@code substringAfter(delimiter, missingDelimiterValue)} */
    public static String F0(String value, String delimiter, String missingDelimiterValue) {
        return StringsKt.substringAfter(value, delimiter, missingDelimiterValue);
    }

    /** {@code contains(char)} */
    public static boolean e0(CharSequence value, char c) {
        return StringsKt.contains(value, c, false);
    }

    /** {@code indexOf(string, startIndex, ignoreCase)}; the last argument marks defaults. */
    public static int l0(CharSequence value, String string, int startIndex, boolean ignoreCase, int defaults) {
        return StringsKt.indexOf(value, string, (defaults & 2) != 0 ? 0 : startIndex, (defaults & 4) != 0 ? false : ignoreCase);
    }

    /** {@code padStart(length, '0')} */
    public static String q0(String value, int length) {
        return StringsKt.padStart(value, length, '0');
    }
}
