package io.reactivex.disposables;

/**
 * The optimiser's short name for {@link CompositeDisposable}: {@code a} adds, {@code b} clears.
 * The int argument is the optimiser's merge marker and is not used.
 */
public final class a extends CompositeDisposable {

    public a(int kind) {
        super();
    }

    public boolean a(Disposable disposable) {
        return add(disposable);
    }

    public void b() {
        clear();
    }
}
