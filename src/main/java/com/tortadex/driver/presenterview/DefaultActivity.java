/*
 * Wires the generic flow screen to DefaultPresenter and DefaultViewDelegate, so a step can be
 * shown without its own presenter and view classes. The activity acts as its own MVP view and
 * hands its proxy key to the presenter it creates. Like that presenter, it reports EventDispatcher
 * as its event engine with CALLER thread mode.
 */
package com.tortadex.driver.presenterview;

import com.tortadex.driver.presenterview.flow.MeliDriverFlowActivity;
import com.tortadex.driver.presenterview.flow.MeliDriverFlowView;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;

import org.jetbrains.annotations.NotNull;

/**
 * Clase para crear una vista por defecto con toda la logica necesaria, sin clases presenter y view propias
 */
public final class DefaultActivity extends MeliDriverFlowActivity<MeliDriverFlowView, DefaultPresenter<MeliDriverFlowView>, DefaultViewDelegate> {

    @NotNull
    @Override
    public ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }

    @NotNull
    @Override
    public Class<EventDispatcher> engineClass() {
        return EventDispatcher.class;
    }

    @NotNull
    @Override
    public DefaultPresenter<MeliDriverFlowView> createPresenter() {
        return new DefaultPresenter<>(this, getProxyKey());
    }

    @NotNull
    @Override
    public DefaultActivity getMvpView() {
        return this;
    }

    @NotNull
    @Override
    public DefaultViewDelegate createViewDelegate() {
        return new DefaultViewDelegate(this);
    }
}
