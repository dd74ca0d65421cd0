package io.reactivex.disposables;

/**
 * The optimiser's short name for a {@link CompositeDisposable} (final, so it is held, not
 * extended): {@code a} adds, {@code b} clears. The int argument is the optimiser's merge marker
 * and is not used.
 */
public final class a implements Disposable {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public a(int kind) {
    }

    public boolean a(Disposable disposable) {
        return disposables.add(disposable);
    }

    public void b() {
        disposables.clear();
    }

    @Override
    public void dispose() {
        disposables.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposables.isDisposed();
    }
}
