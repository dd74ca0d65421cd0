/*
 * Contract an MVP host screen fulfils: it exposes its delegate and view, a proxy key naming the
 * screen instance, and a flag deciding whether the presenter is kept across a configuration
 * change.
 */
package com.tortadex.driver.mvp;

import com.tortadex.driver.mvp.delegate.MeliDriverMvpDelegate;
import com.tortadex.driver.mvp.presenter.MeliDriverMvpBasePresenter;
import com.tortadex.driver.mvp.view.MeliDriverMvpBaseView;

public interface MeliDriverMvpAdapter<V extends MeliDriverMvpBaseView, P extends MeliDriverMvpBasePresenter<V>> {

    MeliDriverMvpDelegate<V, P> getMvpDelegate();

    V getMvpView();

    String getProxyKey();

    boolean getRetainInstance();

    String newProxyKey();

    void setRetainInstance(boolean retainInstance);

    boolean shouldRetainInstance();

}
