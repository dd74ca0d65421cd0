package kotlinx.coroutines;

/** The optimiser's short name for {@link CoroutineExceptionHandler}'s key, held in {@code a}. */
public final class b0 {

    public static final CoroutineExceptionHandler.Key a = CoroutineExceptionHandler.Key;

    private b0() {
    }
}
