package com.quanerex.android.uicomponents.mvp;

/**
 * Represents a provider which holds on to its {@link MvpView}.
 * */
public interface MvpViewProvider {
    /**
     * This is called on every attach, so it should return the current view instance.
     */
    MvpView getMvpView();
}
