/*
 * Forwards view attach, detach and lifecycle calls one to one to a single presenter fixed at
 * construction, so a host that retains this delegate also retains that presenter and its state.
 */
package com.tortadex.driver.mvp.delegate;

import android.content.Context;

import com.tortadex.driver.mvp.presenter.MeliDriverMvpBasePresenter;
import com.tortadex.driver.mvp.view.MeliDriverMvpBaseView;

public class MeliDriverMvpDelegate<V extends MeliDriverMvpBaseView, P extends MeliDriverMvpBasePresenter<V>> {

    private final P presenter;

    public MeliDriverMvpDelegate(P presenter) {
        this.presenter = presenter;
    }

    public void attachView(V view, String proxyKey, Context context) {
        presenter.attachView(view, proxyKey, context);
    }

    /**
     * Both arguments are passed through unchanged; what they mean is left to the presenter.
     */
    public void detachView(String proxyKey, boolean xRetainInstance) {
        presenter.detachView(proxyKey, xRetainInstance);
    }

    public P getPresenter() {
        return this.presenter;
    }

    public void onViewCreate() {
        this.presenter.onViewCreate();
    }

    public void onViewDestroy() {
        this.presenter.onViewDestroy();
    }
}
