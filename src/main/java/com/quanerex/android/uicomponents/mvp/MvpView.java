package com.quanerex.android.uicomponents.mvp;

/**
 * Marker interface which encapsulates the behavior of a view that is managed by an {@link Presenter MVP presenter}.
 * */
public interface MvpView {
    // Marker interface
}
