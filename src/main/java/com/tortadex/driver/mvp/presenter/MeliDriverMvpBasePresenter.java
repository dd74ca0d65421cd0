/*
 * Base presenter that reaches its view and context only through weak references, so an attached
 * screen can still be collected, and getView returns null once detached or collected. Subclasses
 * override init and the empty lifecycle hooks.
 */
package com.tortadex.driver.mvp.presenter;

import android.content.Context;
import android.os.Bundle;

import com.tortadex.driver.mvp.view.MeliDriverMvpBaseView;

import java.lang.ref.WeakReference;

public class MeliDriverMvpBasePresenter<V extends MeliDriverMvpBaseView> {

    public WeakReference<V> mvpView;
    public WeakReference<Context> context;

    public void attachView(V mvpView, String proxyKey, Context context) {
        this.mvpView = new WeakReference<>(mvpView);
        this.context = new WeakReference<>(context);
    }

    /**
     * Only the view reference is dropped; the stored context reference stays set.
     */
    public void detachView(String proxyKey,boolean retainInstance) {
        if (mvpView != null) {
            mvpView.clear();
            mvpView = null;
        }
    }

    public V getView() {
        return mvpView == null ? null : mvpView.get();
    }

    public void init(Bundle input) {
        // Rejects a null input bundle; the activity base always passes a non-null one.
        if (null == input) {
            throw new IllegalArgumentException();
        }
    }

    public boolean isViewAttached() {
        return mvpView != null && mvpView.get() != null;

    }

    public void onViewCreate() {
    }

    public void onViewDestroy() {

    }
}
