package kotlin.collections;

import java.util.Collection;
import java.util.List;
import kotlin.jvm.functions.Function1;

/** The optimiser's short name for Kotlin's mutable-collection functions, handed on to {@link CollectionsKt}. */
public final class n {

    /** {@code addAll(elements)} */
    public static <T> boolean H0(Collection<? super T> collection, Iterable<? extends T> elements) {
        return CollectionsKt.addAll(collection, elements);
    }

    /** The iterable itself when it is a collection, else its elements as a list. */
    public static <T> Collection<T> J0(Iterable<T> values) {
        return values instanceof Collection ? (Collection<T>) values : CollectionsKt.toList(values);
    }

    /** {@code removeAll(predicate)} */
    public static <T> boolean K0(List<T> values, Function1<? super T, Boolean> predicate) {
        return CollectionsKt.removeAll(values, predicate);
    }

    /** {@code removeLast()} */
    public static <T> T L0(List<T> values) {
        return CollectionsKt.removeLast(values);
    }
}
