package androidx.lifecycle;

/**
 * The optimiser's short name for {@link MutableLiveData}; the short members hand on to the real
 * ones: d getValue, f observe, g observeForever, j removeObserver, k setValue, l postValue.
 */
public class f0<T> extends MutableLiveData<T> {

    public f0() {
        super();
    }

    public f0(T value) {
        super(value);
    }

    public T d() {
        return getValue();
    }

    public void f(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    public void g(Observer<? super T> observer) {
        observeForever(observer);
    }

    public void j(Observer<? super T> observer) {
        removeObserver(observer);
    }

    public void k(T value) {
        setValue(value);
    }

    public void l(T value) {
        postValue(value);
    }
}
