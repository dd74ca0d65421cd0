package androidx.lifecycle;

/**
 * The optimiser's short name for {@link ViewModel}; c and d hand on to its tag store
 * (getTag, setTagIfAbsent), which view-model scopes are kept in.
 */
public abstract class z0 extends ViewModel {

    public <T> T c(String key) {
        return getTag(key);
    }

    public <T> T d(String key, T value) {
        return setTagIfAbsent(key, value);
    }
}
