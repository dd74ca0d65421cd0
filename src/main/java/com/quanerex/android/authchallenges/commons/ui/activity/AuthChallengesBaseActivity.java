/*
 * Base activity for auth challenge screens built on a view binding. onCreate sets the binding's
 * root as the content view, and onBehavioursCreated runs the session-less component when one is
 * registered. Subclasses use the shared helpers to set up a back toolbar, show full-screen errors
 * in their container, show a reusable error snackbar with a retry action, read deep-link query
 * parameters and load remote images. The error behaviour and the snackbar are fields shared by
 * these helpers across calls.
 */
package com.quanerex.android.authchallenges.commons.ui.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.app.Activity;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.snackbar.SnackbarView;
import com.quanerex.android.andesui.snackbar.action.AndesSnackbarAction;
import com.quanerex.android.andesui.snackbar.duration.AndesSnackbarDuration;
import com.quanerex.android.andesui.snackbar.type.AndesSnackbarType;
import com.quanerex.android.commons.core.BehaviourActivity;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.commons.core.behaviour.BehaviourCollection;
import com.quanerex.android.commons.core.behaviour.login.SessionLessComponent;
import com.quanerex.android.on.demand.resources.core.RemoteResources;
import com.quanerex.android.on.demand.resources.core.support.ResourceLoader;
import com.quanerex.android.scanner.base.behaviour.ScannerErrorBehaviour;
import com.quanerex.android.uicomponents.toolbar.MeliToolbar;
import com.quanerex.android.uicomponents.toolbar.ToolbarConfiguration;

import java.util.ArrayList;
import java.util.List;

public abstract class AuthChallengesBaseActivity extends BehaviourActivity {
    /**
     * Error behaviour that showErrorScreen draws into the container returned by getContainer.
     */
    public ScannerErrorBehaviour behaviour = new ScannerErrorBehaviour();
    /**
     * Created on the first showErrorSnackbar call and reused afterwards; null until then.
     */
    public SnackbarView snackbar;

    public AuthChallengesBaseActivity() {
        this(-1);
    }

    public AuthChallengesBaseActivity(int layoutId) {}

    /**
     * Parent view in which showErrorScreen places the error screen.
     */
    public abstract ViewGroup getContainer();

    /**
     * Called from onCreate after super.onCreate, so it must already return a binding at that
     * point.
     */
    public abstract ViewBinding getViewBinding();

    // Always shows the error with code 500 and without a retry listener.
    public static void showErrorScreen(AuthChallengesBaseActivity activity, String message, int errorCode, View.OnClickListener onClickListener, int mask, Object handler) {
        ScannerErrorBehaviour.showError(activity.behaviour, activity.getContainer(), message, 500, null, null, 24);
    }

    /**
     * Sets a back action and the challenge background color, then tints the navigation icon with
     * the primary text color; the null check covers a toolbar that has no navigation icon.
     */
    public final void setupToolbar(MeliToolbar meliToolbar) {
        ToolbarConfiguration.Action action = ToolbarConfiguration.Action.BACK;
        meliToolbar.setNavigationIcon(action);
        meliToolbar.applyNavigationAction(this, action);
        meliToolbar.setBackgroundColor(getColor(R.color.authchallenges_background_color));
        Drawable navigationIcon = meliToolbar.getNavigationIcon();
        if (navigationIcon != null) {
            navigationIcon.setTint(getColor(R.color.andes_text_color_primary));
        }
    }

    public final void showErrorSnackbar(View view, String message, View.OnClickListener onClickListener) {
        // The snackbar is built only once, with the view and retry listener from the first call.
        // Later calls change only its text, so a different view or listener passed later is not
        // used.
        if (this.snackbar == null) {
            AndesSnackbarType andesSnackbarType = AndesSnackbarType.ERROR;
            String defaultMessage = getString(R.string.authchallenges_default_error_message);
            SnackbarView snackbarView = new SnackbarView(this, view, andesSnackbarType, defaultMessage, AndesSnackbarDuration.NORMAL);
            String retryLabel = getString(R.string.authchallenges_retry);
            snackbarView.setAction(new AndesSnackbarAction(retryLabel, onClickListener));
            this.snackbar = snackbarView;
        }
        // The soft keyboard is hidden before the snackbar is shown.
        hideKeyboard(this);
        SnackbarView snackbarView2 = this.snackbar;
        snackbarView2.setText(message);
        SnackbarView snackbarView3 = this.snackbar;
        snackbarView3.show();
    }

    /** Hides the keyboard when some view has focus (flag 2 is HIDE_NOT_ALWAYS). */
    public static void hideKeyboard(Activity activity) {
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus != null) {
            Object systemService = activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // This instanceof check also rejects a null service, so nothing happens when no input
            // method manager is available.
            if (systemService instanceof InputMethodManager) {
                ((InputMethodManager) systemService).hideSoftInputFromWindow(currentFocus.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Returns null when the intent has no data URI or when the key is missing from its query.
     */
    public final String getQueryParam(String key) {
        Uri data = getIntent().getData();
        if (data != null) {
            return data.getQueryParameter(key);
        }
        return null;
    }

    /**
     * Returns the values in key order, or null if any key lacks a usable value. For example, keys
     * [a, b] with only a present give a one-element list, which does not match size 2, so the
     * result is null.
     */
    public final List<String> getQueryParams(List<String> keys) {
        ArrayList<String> arrayList = new ArrayList<>();
        for (String key : keys) {
            String queryParam = getQueryParam(key);
            // The raw value is passed through a.S, and a null result counts as missing, the same
            // as an absent parameter.
            String value = queryParam != null ? com.facebook.appevents.integrity.a.S(queryParam) : null;
            if (value == null) {
                // Every missing key is reported on its own before the final size check decides the
                // result.
                CrashTracker.trackException(new TrackableException("Phone Validation: Empty or NULL value of " + key));
            }
            if (value != null) {
                arrayList.add(value);
            }
        }
        if (arrayList.size() != keys.size()) {
            return null;
        }
        return arrayList;
    }

    /**
     * Loads a named remote resource into the image view. The resource listener receives the view
     * and this activity, and failures go to OdrImageErrorListener, which reports them.
     */
    public final void loadImage(String resourceName, AppCompatImageView appCompatImageView) {
        ResourceLoader createImageLoader = RemoteResources.createImageLoader();
        createImageLoader.withResource(resourceName);
        createImageLoader.withResourceListener(new OdrFadeInResourceListener(appCompatImageView, this));
        createImageLoader.withViewListener(new OdrImageErrorListener());
        createImageLoader.loadInto(appCompatImageView);
    }

    @Override
    public final void onBehavioursCreated(BehaviourCollection behaviourCollection) {
        super.onBehavioursCreated(behaviourCollection);
        SessionLessComponent sessionLessComponent = getComponent(SessionLessComponent.class);
        if (sessionLessComponent != null) {
            sessionLessComponent.execute();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getViewBinding().getRoot());
    }
}
