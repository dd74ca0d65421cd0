package com.quanerex.android.uicomponents.mvp;

import java.lang.ref.WeakReference;

/**
 * Represents a presenter in a model and {@link MvpView} pair.
 *
 * <p> Manages the {@link MvpView} that is attached to it through a weak reference.
 * */
public abstract class Presenter<V extends MvpView> {

    /**
     * A weak reference keeps a presenter that outlives a configuration change from holding the old
     * view in memory.
     */
    public WeakReference<V> mvpView;

    /**
     * Releases the view attached to the presenter.
     *
     * @param retainInstance indicates whether the presenter instance will be retained across configuration changes.
     * */
    public void detachView(boolean retainInstance) {
        if (mvpView != null) {
            // The base implementation ignores retainInstance and always drops the view.
            mvpView.clear();
            mvpView = null;
        }
    }

    /**
     * Set the view for the presenter.
     *
     * <p> Will be called automatically after we have the view object created.
     * Keep in mind that view can be recreated (for example, after orientation change) and
     * you need to detach the old instance and attach the new (current) one.
     *
     * @param view new instance of the {@link MvpView view}.
     * */
    public void attachView(V view) {
        // Replaces any previous reference. The old one is not cleared.
        this.mvpView = new WeakReference<>(view);
    }

    /**
     * @return current attached view or null if no view is attached.
     */
    public V getView() {
        return mvpView == null ? null : mvpView.get();
    }

    /**
     * @return whether a view is attached to the presenter.
     * */
    public boolean isViewAttached() {
        // Returns false even while the reference is held, once its view has been collected.
        return mvpView != null && mvpView.get() != null;
    }
}
