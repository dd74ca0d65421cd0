package com.quanerex.android.uicomponents.mvp;

import android.os.Bundle;

import com.quanerex.android.commons.core.BehaviourActivity;

/**
 * An implementation of {@link BehaviourActivity} tailored to work with the {@link MvpView MVP pattern}.
 *
 * <p> The inherit class have to provide the MVP implementations of {@link MvpView} and {@link Presenter}
 * */
public abstract class MvpActivity extends BehaviourActivity implements MvpViewProvider {

    public PresenterDelegate presenterDelegate;
    public boolean retainPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null value is the delegate returned by onRetainCustomNonConfigurationInstance
        // before a configuration change, so the existing presenter is reused.
        presenterDelegate = (PresenterDelegate) getLastCustomNonConfigurationInstance();
        if (presenterDelegate == null) {
            Presenter presenter = createPresenter();
            presenterDelegate = new PresenterDelegate(presenter);
        }
    }

    /** @return the {@link Presenter presenter} that onCreate made or kept. */
    public final Presenter getPresenter() {
        return presenterDelegate.presenter;
    }

    /**
     * Factory method for create the instances for {@link Presenter MVP presenters}
     *
     * @return an instance of a {@link Presenter MVP presenter}
     * */
    public abstract Presenter createPresenter();

    @Override
    final public Object onRetainCustomNonConfigurationInstance() {
        // Returning null makes the next activity instance create a fresh presenter in onCreate.
        return shouldRetainInstance() ? presenterDelegate : null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with the detach in onStop, so the view is attached again on every start.
        presenterDelegate.presenter.attachView(getMvpView());
    }

    @Override
    public final void onStop() {
        // onStop is final, so subclasses cannot skip this detach. It runs before super.onStop.
        presenterDelegate.presenter.detachView(shouldRetainInstance());
        super.onStop();
    }

    /**
     * Retrieves whether the {@link #presenterDelegate} should be retained.
     *
     * @return {@code true} if the activity is changing configurations and {@link #retainPresenter} is set, {@code false} o.w.
     * */
    public boolean shouldRetainInstance() {
        // retainPresenter starts as false, so unless it is set the presenter is recreated on every
        // configuration change.
        return isChangingConfigurations() && retainPresenter;
    }
}
