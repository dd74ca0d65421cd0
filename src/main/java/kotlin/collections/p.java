package kotlin.collections;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import kotlin.jvm.functions.Function1;
import kotlin.random.Random;
import kotlin.sequences.Sequence;
import kotlin.text.StringsKt;

/**
 * The optimiser's merge of Kotlin's iterable and string functions under one short name; each
 * member hands on to the standard library's own function. Where the optimiser dropped a constant
 * argument (drop(1), dropLast(1), split with no limit), the constant is put back here.
 */
public class p {

    /** {@code split(*delimiters)} */
    public static List<String> A0(CharSequence value, String[] delimiters) {
        return StringsKt.split(value, delimiters, false, 0);
    }

    /** {@code toIntArray()} */
    public static int[] B1(Collection<Integer> values) {
        return CollectionsKt.toIntArray(values);
    }

    /** {@code splitToSequence(*delimiters)} */
    public static Sequence<String> C0(CharSequence value, String[] delimiters) {
        return StringsKt.splitToSequence(value, delimiters, false, 0);
    }

    /** {@code toList()} */
    public static <T> List<T> C1(Iterable<? extends T> values) {
        return CollectionsKt.toList(values);
    }

    /** {@code toMutableList()} */
    public static <T> List<T> E1(Collection<? extends T> values) {
        return CollectionsKt.toMutableList(values);
    }

    /** {@code toSet()} */
    public static <T> Set<T> G1(Iterable<? extends T> values) {
        return CollectionsKt.toSet(values);
    }

    /** {@code trim()} */
    public static CharSequence M0(CharSequence value) {
        return StringsKt.trim(value);
    }

    /** {@code chunked(size)} */
    public static <T> List<List<T>> P0(Iterable<? extends T> values, int size) {
        return CollectionsKt.chunked(values, size);
    }

    /** {@code contains(element)} */
    public static <T> boolean Q0(Iterable<? extends T> values, T element) {
        return CollectionsKt.contains(values, element);
    }

    /** {@code distinct()} */
    public static <T> List<T> R0(Iterable<? extends T> values) {
        return CollectionsKt.distinct(values);
    }

    /** {@code drop(1)} */
    public static <T> List<T> S0(Iterable<? extends T> values) {
        return CollectionsKt.drop(values, 1);
    }

    /** {@code dropLast(1)} */
    public static <T> List<T> T0(List<? extends T> values) {
        return CollectionsKt.dropLast(values, 1);
    }

    /** {@code filterNotNull()} */
    public static <T> List<T> W0(Iterable<? extends T> values) {
        return CollectionsKt.filterNotNull(values);
    }

    /** {@code first()} */
    public static <T> T X0(Iterable<? extends T> values) {
        return CollectionsKt.first(values);
    }

    /** {@code first()} */
    public static <T> T Y0(List<? extends T> values) {
        return CollectionsKt.first(values);
    }

    /** {@code first()} */
    public static <T> T Z0(Iterable<? extends T> values) {
        return CollectionsKt.first(values);
    }

    /** {@code firstOrNull()} */
    public static <T> T a1(List<? extends T> values) {
        return CollectionsKt.firstOrNull(values);
    }

    /** {@code getOrNull(index)} */
    public static <T> T b1(List<? extends T> values, int index) {
        return CollectionsKt.getOrNull(values, index);
    }

    /** {@code startsWith(prefix, ignoreCase)} */
    public static boolean d0(String value, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(value, prefix, ignoreCase);
    }

    /**
     * {@code joinToString(...)}; each bit of {@code defaults} marks an argument left at its
     * default: 1 separator, 2 prefix, 4 postfix, 8 limit, 16 truncated, 32 transform.
     */
    public static <T> String e1(Iterable<? extends T> values, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1<? super T, ? extends CharSequence> transform, int defaults) {
        return CollectionsKt.joinToString(values,
                (defaults & 1) != 0 ? ", " : separator,
                (defaults & 2) != 0 ? "" : prefix,
                (defaults & 4) != 0 ? "" : postfix,
                -1, "...",
                (defaults & 32) != 0 ? null : transform);
    }

    /** {@code last()} */
    public static <T> T g1(List<? extends T> values) {
        return CollectionsKt.last(values);
    }

    /** {@code lastOrNull()} */
    public static <T> T i1(List<? extends T> values) {
        return CollectionsKt.lastOrNull(values);
    }

    /** {@code iterable + iterable} */
    public static <T> List<T> l1(Iterable<? extends T> values, Iterable<? extends T> other) {
        return CollectionsKt.plus(values, other);
    }

    /** {@code collection + iterable} */
    public static <T> List<T> n1(Collection<? extends T> values, Iterable<? extends T> other) {
        return CollectionsKt.plus(values, other);
    }

    /** {@code collection + element} */
    public static <T> List<T> o1(Collection<? extends T> values, T element) {
        return CollectionsKt.plus(values, element);
    }

    /** {@code random(random)} */
    public static <T> T p1(Collection<? extends T> values, Random random) {
        return CollectionsKt.random(values, random);
    }

    /** {@code reversed()} */
    public static <T> List<T> q1(Iterable<? extends T> values) {
        return CollectionsKt.reversed(values);
    }

    /** {@code sortedWith(comparator)} */
    public static <T> List<T> w1(Iterable<? extends T> values, java.util.Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(values, comparator);
    }

    /** {@code take(n)} */
    public static <T> List<T> x1(Iterable<? extends T> values, int n) {
        return CollectionsKt.take(values, n);
    }

    /** {@code toByteArray()} */
    public static byte[] z1(Collection<Byte> values) {
        return CollectionsKt.toByteArray(values);
    }
}
