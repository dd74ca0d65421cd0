package kotlinx.coroutines;

/**
 * The optimiser's short name for {@link Dispatchers}: {@code a} is the holder itself,
 * {@code b} the default dispatcher and {@code c} the IO dispatcher, each handed on from
 * {@link Dispatchers}.
 */
public final class m0 {

    public static final m0 a = new m0();

    public static final CoroutineDispatcher b = Dispatchers.getDefault();

    public static final CoroutineDispatcher c = Dispatchers.getIO();

    private m0() {
    }
}
