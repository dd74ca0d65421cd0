package com.quanerex.android.uicomponents.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.quanerex.android.commons.core.AbstractFragment;

/**
 * An implementation of {@link AbstractFragment} tailored to work with the {@link MvpView MVP pattern}.
 *
 * <p> The inherit class have to provide the MVP implementations of {@link MvpView} and {@link Presenter}
 *
 * @param <V> The {@link Class type} for the {@link MvpView mvp view class}.
 * @param <P> The {@link Class type} for the {@link Presenter mvp presenter class}.
 * */
public abstract class MvpFragment<V extends MvpView, P extends Presenter> extends AbstractFragment implements MvpViewProvider {

    public PresenterDelegate presenterDelegate;

    /** @return the {@link Presenter presenter}, creating it if it doesn't exist yet. */
    public final Presenter getPresenter() {
        // Creates the presenter lazily when this is called before onCreate.
        if (presenterDelegate == null) {
            Presenter presenter = createPresenter();
            presenterDelegate = new PresenterDelegate(presenter);
        }

        return presenterDelegate.presenter;
    }

    /**
     * Factory method for create the instances for {@link Presenter MVP presenters}
     *
     * @return an instance of a {@link Presenter MVP presenter}
     * */
    public abstract Presenter createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This builds a new presenter only if none was created earlier through getPresenter.
        getPresenter();
    }

    @Override
    final public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated is final, so the attach always happens. It relies on onCreate having set
        // presenterDelegate.
        presenterDelegate.presenter.attachView(getMvpView());
    }

    @Override
    public void onDestroyView() {
        Activity ownerActivity = getActivity();
        // A fragment with no activity is treated as not changing configurations.
        boolean changingConfigurations = ownerActivity != null && ownerActivity.isChangingConfigurations();
        // The presenter is kept only when the fragment retains its instance and the activity is
        // changing configurations.
        boolean shouldRetainInstance = getRetainInstance() && changingConfigurations;
        presenterDelegate.presenter.detachView(shouldRetainInstance);
        super.onDestroyView();
    }

    @Override
    public String toString() {
        return "MvpAbstractFragment{" +
                "delegate=" + presenterDelegate +
                '}';
    }
}
