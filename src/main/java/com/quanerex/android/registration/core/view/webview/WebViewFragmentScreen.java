package com.quanerex.android.registration.core.view.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.work.impl.model.v;

import com.tortadex.driver.R;
import com.quanerex.android.action.bar.ActionBarController;
import com.quanerex.android.mlwebkit.webkitcomponent.WebViewComponent;
import com.quanerex.android.mlwebkit.webkitcomponent.commands.PermissionsCallback;
import com.quanerex.android.registration.core.model.Step;
import com.quanerex.android.registration.core.view.RegistrationMvpView;
import com.quanerex.android.registration.core.view.RegistrationScreen;
import com.quanerex.android.registration.core.view.RetryListener;
import com.quanerex.android.registration.core.view.StepListener;
import com.quanerex.android.registration.core.view.core.BaseRegistrationFragment;
import com.quanerex.android.registration.core.view.default_step.StepDelegate;
import com.quanerex.android.registration.core.view.default_step.validation.ValidationProcessor;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewHost;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback;
import com.quanerex.android.uicomponents.mvp.MvpView;
import com.quanerex.android.uicomponents.mvp.Presenter;

/**
 * When a step is what we called as <code>webview</code> this screen is visible for the user.
 */
public class WebViewFragmentScreen extends BaseRegistrationFragment implements WebViewFragmentView, WebViewFragmentListener,
        WebViewHost {

    public StepListener stepListener;

    public StepDelegate stepPresenter;

    /**
     * The step comes from the "step_argument" fragment argument. stepListener is whatever onAttach
     * last stored.
     */
    @Override
    public final Presenter createPresenter() {
        final Step step = (Step) getArguments().getSerializable("step_argument");
        return new WebViewPresenter(step, stepListener);
    }

    /**
     * Show a message in the screen
     *
     * @param errorCode is a integer pointing to the message to show.
     */
    public void showMessage(final Integer errorCode) {
        if (getActivity() != null) {
            final RegistrationMvpView registrationMvpView = (RegistrationMvpView) getActivity();
            com.facebook.appevents.codeless.internal.d.Y(errorCode, (ViewGroup) ((RegistrationScreen) registrationMvpView)
                    .findViewById(R.id.registration_screen_coordinator_container), new RetryListener(((RegistrationScreen) registrationMvpView)));
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The host activity must implement StepListener, or this cast throws.
        stepListener = (StepListener) context;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment instance survives configuration changes, so its fields persist across them.
        // onAttach runs again and points stepListener at the new activity.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Rebuilt each time the view is created. FragmentWebViewDelegate writes step input into it
        // when the callback url is reached.
        stepPresenter = new StepDelegate(stepListener, new ValidationProcessor(), de.greenrobot.event.d.b(), new v(28, null));
        return inflater.inflate(R.layout.registration_web_view_step, container, false);
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the delegate is set again and the step url is dispatched again
        // each time the fragment comes back to the foreground.
        super.onResume();
        ((WebViewPresenter) getPresenter()).loadStep();
    }

    @Override
    public final void onTitleChanged(final String value) {
    }

    @Override
    public final void onSubtitleChanged(final String value) {
    }

    @Override
    public final void openIntent(final Intent intent) {
        startActivity(intent);
    }

    /**
     * The host interface is satisfied with null here and with empty bodies below. No action bar,
     * work model or web view component is exposed.
     */
    @Override
    public final ActionBarController getActionBarController() {
        return null;
    }

    @Override
    public final v getWorkModel() {
        return null;
    }

    @Override
    public final void onUrlLoaded(final String value) {
    }

    @Override
    public final void openDeepLink(final String value) {
    }

    @Override
    public final void executeCommand(final String value, final ResultCallback callback) {
    }

    @Override
    public final void askPermissions(final PermissionsCallback callback, final String... permissions) {
    }

    @Override
    public final void close() {
    }

    /**
     * The fragment is its own MVP view.
     */
    @Override
    public final MvpView getMvpView() {
        return this;
    }

    @Override
    public final int getBackgroundColor() {
        return getResources().getColor(R.color.andes_white);
    }

    @Override
    public final void onHostResult(final int resultCode, final Intent intent) {
    }

    @Override
    public final WebViewComponent getWebViewComponent() {
        return null;
    }

    @Override
    public final void onToastRequested(final String value) {
    }

    @Override
    public final void onStatusBarColorChanged(final String value) {
    }

    @Override
    public final void openIntentForResult(final Intent intent) {
        // Uses the same request code, 1010, as WebViewBaseActivity.
        startActivityForResult(intent, 1010);
    }

    @Override
    public final void onNavigationRequested(final String value) {
    }
}
