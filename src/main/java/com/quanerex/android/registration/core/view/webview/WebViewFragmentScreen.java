/*
 * Fragment for a registration step that shows a web page inside the registration flow. onAttach
 * takes the host activity as StepListener, createPresenter builds a WebViewPresenter from the
 * "step_argument" Step, and onCreateView makes a fresh StepDelegate that FragmentWebViewDelegate
 * later fills with input from the callback url. The first onResume after each view creation asks
 * the presenter to set the delegate and load the step url. Errors are shown through the host
 * RegistrationScreen, and most of the host overrides here are empty or return null or 0.
 */
package com.quanerex.android.registration.core.view.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tortadex.driver.R;
import com.quanerex.android.action.bar.ActionBarController;
import com.quanerex.android.mlwebkit.webkitcomponent.WebViewComponent;
import com.quanerex.android.mlwebkit.webkitcomponent.commands.PermissionsCallback;
import com.quanerex.android.mlwebkit.webkitcomponent.events.PageEventManager;
import com.quanerex.android.registration.core.model.Step;
import com.quanerex.android.registration.core.view.RegistrationMvpView;
import com.quanerex.android.registration.core.view.RegistrationScreen;
import com.quanerex.android.registration.core.view.RegistrationRetryListener;
import com.quanerex.android.registration.core.view.StepListener;
import com.quanerex.android.registration.core.view.core.BaseRegistrationFragment;
import com.quanerex.android.registration.core.view.default_step.ChallengeHandler;
import com.quanerex.android.registration.core.view.default_step.StepDelegate;
import com.quanerex.android.registration.core.view.default_step.validation.ValidationProcessor;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewHost;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback;
import com.quanerex.android.uicomponents.mvp.MvpView;
import com.quanerex.android.uicomponents.mvp.Presenter;

import de.greenrobot.event.EventBus;

/**
 * When a step is what we called as <code>webview</code> this screen is visible for the user.
 */
public class WebViewFragmentScreen extends BaseRegistrationFragment implements WebViewFragmentView, WebViewFragmentListener,
        WebViewHost {
    public static final int DEFAULT_CODE = 0;

    /**
     * The host context from onAttach; an activity that does not implement StepListener makes
     * onAttach throw ClassCastException.
     */
    public StepListener stepListener;

    /**
     * Recreated in every onCreateView; FragmentWebViewDelegate stores callback url input through
     * it and passes it to step actions.
     */
    public StepDelegate stepPresenter;

    /**
     * Reset to false by each onCreateView, so a rebuilt view gets the step loaded again on its
     * next resume.
     */
    private boolean stepLoaded;

    @Override
    public final Presenter createPresenter() {
        // The Step must be in the arguments under this key; the stepListener passed on is the one
        // set in onAttach.
        final Step step = (Step) getArguments().getSerializable("step_argument");
        return new WebViewPresenter(step, stepListener);
    }

    /**
     * Show a message in the screen
     *
     * @param errorCode is a integer pointing to the message to show.
     */
    public void showMessage(final Integer errorCode) {
        // Does nothing while detached; the activity is cast to both RegistrationMvpView and
        // RegistrationScreen, and its coordinator container and a retry listener for that screen
        // are passed with the code.
        if (getActivity() != null) {
            final RegistrationMvpView registrationMvpView = (RegistrationMvpView) getActivity();
            com.facebook.appevents.codeless.internal.d.Y(errorCode, (ViewGroup) ((RegistrationScreen) registrationMvpView)
                    .findViewById(R.id.registration_screen_coordinator_container), new RegistrationRetryListener(((RegistrationScreen) registrationMvpView)));
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        stepListener = (StepListener) context;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, with its presenter and fields, across configuration changes, while
        // the view itself is still rebuilt.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // A new delegate for each view, built with the default EventBus, so input stored in an
        // earlier view's delegate is not carried over.
        stepPresenter = new StepDelegate(stepListener, new ValidationProcessor(), EventBus.getDefault(), new ChallengeHandler());
        stepLoaded = false;
        return inflater.inflate(R.layout.registration_web_view_step, container, false);
    }

    @Override
    public void onResume() {
        // The delegate is set and the step url is dispatched on the first resume after the view
        // is created, not each time the fragment comes back to the foreground.
        super.onResume();
        if (!stepLoaded) {
            stepLoaded = true;
            ((WebViewPresenter) getPresenter()).loadStep();
        }
    }

    @Override
    public final void setTitle3(final String value) {
    }

    @Override
    public final void sendTrack(final String value) {
    }

    @Override
    public final void startActivity2(final Intent intent) {
        startActivity(intent);
    }

    @Override
    public final ActionBarController getActionBarComponent() {
        return null;
    }

    @Override
    public final PageEventManager getWorkSpec() {
        return null;
    }

    @Override
    public final int getPosition() {
        return 0;
    }

    /**
     * Does nothing here: the step url is dispatched by WebViewPresenter.loadStep.
     */
    @Override
    public final void loadUrl(final String value) {
    }

    @Override
    public final void openUrl(final String value) {
    }

    @Override
    public final void registerHandler(final String value, final ResultCallback callback) {
    }

    @Override
    public final void requestPermissions(final PermissionsCallback callback, final String... permissions) {
    }

    @Override
    public final void close() {
    }

    @Override
    public final MvpView getMvpView() {
        return this;
    }

    public final int getBackgroundColor() {
        return getResources().getColor(R.color.andes_white);
    }

    @Override
    public final void setResult2(final int resultCode, final Intent intent) {
    }

    @Override
    public final WebViewComponent getWebView() {
        // Returns null; WebViewPresenter looks up the step's WebViewComponent in the fragment view
        // instead.
        return null;
    }

    @Override
    public final void showError(final String value) {
    }

    @Override
    public final void notifyEvent(final String value) {
    }

    @Override
    public final void startActivityForResult2(final Intent intent) {
        startActivityForResult(intent, 1010);
    }

    @Override
    public final void navigateTo(final String value) {
    }
}
