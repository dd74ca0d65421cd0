package kotlinx.coroutines.internal;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/** The optimiser's short name for the main-dispatcher loader: {@code a} is the main dispatcher. */
public final class k {

    public static final MainCoroutineDispatcher a = Dispatchers.getMain();

    private k() {
    }
}
