package kotlin.collections;

import java.util.List;
import java.util.Set;

/** The optimiser's short name for Kotlin's array functions, handed on to {@link ArraysKt}. */
public final class l {

    /** {@code contains(element)} */
    public static <T> boolean G0(T[] values, T element) {
        return ArraysKt.contains(values, element);
    }

    /** {@code filterNotNull()} */
    public static <T> List<T> I0(T[] values) {
        return ArraysKt.filterNotNull(values);
    }

    /** {@code first()} */
    public static <T> T J0(T[] values) {
        return ArraysKt.first(values);
    }

    /** {@code toList()} */
    public static List<Byte> X0(byte[] values) {
        return ArraysKt.toList(values);
    }

    /** {@code toList()} */
    public static <T> List<T> Y0(T[] values) {
        return ArraysKt.toList(values);
    }

    /** {@code toSet()} */
    public static <T> Set<T> a1(T[] values) {
        return ArraysKt.toSet(values);
    }
}
