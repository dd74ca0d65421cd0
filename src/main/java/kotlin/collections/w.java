package kotlin.collections;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.Pair;

/**
 * The optimiser's merge of Kotlin's collection and map helpers under one short name: each member
 * hands on to the standard library's own function.
 */
public final class w {

    /** {@code Iterable<Pair>.toMap()} */
    public static <K, V> Map<K, V> A0(Iterable<? extends Pair<? extends K, ? extends V>> pairs) {
        return MapsKt.toMap(pairs);
    }

    /** {@code Map.toMap()} */
    public static <K, V> Map<K, V> C0(Map<? extends K, ? extends V> map) {
        return MapsKt.toMap(map);
    }

    /** {@code Map.toMutableMap()} */
    public static <K, V> Map<K, V> D0(Map<? extends K, ? extends V> map) {
        return MapsKt.toMutableMap(map);
    }

    /** The size of a collection, or 10 for other iterables (list capacity). */
    public static <T> int c0(Iterable<? extends T> iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }

    /** {@code emptyMap()} */
    public static <K, V> Map<K, V> i0() {
        return MapsKt.emptyMap();
    }

    /** {@code Iterable<Iterable>.flatten()} */
    public static <T> List<T> l0(Iterable<? extends Iterable<? extends T>> lists) {
        return CollectionsKt.flatten(lists);
    }

    /** {@code Map.getValue(key)} */
    public static <K, V> V m0(Map<K, ? extends V> map, K key) {
        return MapsKt.getValue(map, key);
    }

    /** {@code hashMapOf(pairs)} */
    @SafeVarargs
    public static <K, V> HashMap<K, V> n0(Pair<? extends K, ? extends V>... pairs) {
        return MapsKt.hashMapOf(pairs);
    }

    /** {@code mapOf(pairs)} */
    @SafeVarargs
    public static <K, V> Map<K, V> p0(Pair<? extends K, ? extends V>... pairs) {
        return MapsKt.mapOf(pairs);
    }

    /** {@code mutableMapOf(pairs)} */
    @SafeVarargs
    public static <K, V> Map<K, V> r0(Pair<? extends K, ? extends V>... pairs) {
        return MapsKt.mutableMapOf(pairs);
    }

    /** {@code map + other} */
    public static <K, V> Map<K, V> s0(Map<? extends K, ? extends V> map, Map<? extends K, ? extends V> other) {
        return MapsKt.plus(map, other);
    }

    /** {@code map + pair} */
    public static <K, V> Map<K, V> t0(Map<? extends K, ? extends V> map, Pair<? extends K, ? extends V> pair) {
        return MapsKt.plus(map, pair);
    }
}
