package com.quanerex.android.uicomponents.mvp;

/**
 * Represents a delegate which holds on to a {@link Presenter}.
 * */
public final class PresenterDelegate {

    /**
     * The activity retains this wrapper across configuration changes. The presenter it holds never
     * changes.
     */
    public final Presenter presenter;

    /**
     * Create a new instance of the {@link PresenterDelegate} with the given {@link Presenter}.
     *
     * @param presenter the presenter to hold.
     * */
    public PresenterDelegate(Presenter presenter) {
        this.presenter = presenter;
    }
}
