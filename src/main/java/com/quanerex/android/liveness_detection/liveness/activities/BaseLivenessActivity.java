/*
 * Base screen for the liveness flow. It holds the view binding, focuses a name-resolved root view
 * on resume, draws error screens over the binding's root and leaves the flow through a scheme
 * deeplink. getBinding fails until the binding is set, while getErrorContainer yields null, so an
 * error raised that early is not shown. Tracking and string resolution go through the presenter
 * held by the MVP presenter delegate.
 */
package com.quanerex.android.liveness_detection.liveness.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.tortadex.driver.R;
import com.quanerex.android.commons.utils.intent.SafeIntent;
import com.quanerex.android.errorhandler.v2.utils.ErrorCodeContext;
import com.quanerex.android.liveness_detection.liveness.exceptions.BioException;
import com.quanerex.android.liveness_detection.liveness.presenters.BaseLivenessPresenter;
import com.quanerex.android.liveness_detection.liveness.tracking.BaseLivenessTracker;
import com.quanerex.android.liveness_detection.liveness.views.LivenessBaseView;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.uicomponents.mvp.MvpActivity;

import java.util.HashMap;

import unnamed.CameraOptionsHelper;

public abstract class BaseLivenessActivity extends MvpActivity implements LivenessBaseView {
    public static final int defaultFlag = 0;
    public io.reactivex.disposables.CompositeDisposable subscriptions = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Not assigned here; getBinding fails while it is null and getErrorContainer returns null.
     */
    public ViewBinding viewBinding;

    /**
     * Casts this to AbstractLivenessActivity for its tag, so any other subclass fails with a
     * ClassCastException. Returns null when no id with the built name exists, since getIdentifier
     * reports that case with 0.
     */
    public final View findRootView() {
        // The root view id is resolved by name: "ld_<screen tag>_root"
        int identifier = getResources()
                .getIdentifier(CameraOptionsHelper.appendObjectAndString(CameraOptionsHelper.createStringBuilder("ld_"), ((AbstractLivenessActivity) this).getActivityTag(), "_root"), "id",
                getContext().getPackageName());
        if (identifier != 0) {
            return findViewById(identifier);
        }
        return null;
    }

    public abstract Context getContext();

    public ViewBinding getBinding() {
        ViewBinding aVar = this.viewBinding;
        if (aVar != null) {
            return aVar;
        }
        // If the helper returns, the throw after it raises a NullPointerException, so the method
        // never returns null.
        LandingUtils.throwUninitialized("binding");
        throw null;
    }

    public final void openExitDeeplink(String deeplink) {
        BaseLivenessTracker tracker = ((BaseLivenessPresenter) this.presenterDelegate.presenter).getTracker();
        HashMap map = androidx.camera.core.processing.i.w("deeplink", deeplink);
        tracker.sendPathEvent(tracker.redirectPath, map);
        Context baseContext = getBaseContext();
        BaseLivenessPresenter presenter = (BaseLivenessPresenter) this.presenterDelegate.presenter;
        String string = getString(R.string.ld_scheme);
        LandingUtils.checkNotNullValue(string, "getString(R.string.ld_scheme)");
        // The scheme string resource goes through the presenter's resolveString before parsing, so
        // the target URI depends on that presenter.
        Uri uri = Uri.parse(presenter.resolveString(string));
        Intent intent = new SafeIntent(baseContext, uri);
        intent.putExtra("exit_deeplink", deeplink);
        // CLEAR_TOP finishes the activities above an existing instance of the target in the task
        // rather than stacking a new one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public final void showBioError(BioException exception) {
        // Posted to the UI thread so callers on any thread can show an error.
        // (The liveness kind 17 of the merged runnable perf.transport.f.) The error screen, with its code,
        // is drawn over the screen; its retry opens the screen again with its own intent.
        runOnUiThread(() -> {
            ViewGroup view = getErrorContainer();
            if (view != null) {
                String extraInfo = "{stacktrace=" + android.util.Log.getStackTraceString(exception) + ", message=" + exception.getMessage() + "}";
                com.facebook.appevents.integrity.a.P(view, v -> {
                    // Retry relaunches with the same intent and finishes this instance so only the
                    // new copy stays.
                    startActivity(getIntent());
                    finish();
                }, new ErrorCodeContext("BIO", exception.getErrorValue(), exception.getStatusCode(), exception.getScreen(), extraInfo, null, 224));
            }
        });
    }

    /** Where the error screen is drawn: the screen's root, once its binding is set. */
    public ViewGroup getErrorContainer() {
        return viewBinding == null ? null : (ViewGroup) viewBinding.getRoot();
    }

    @Override // android.app.Activity
    public void onPause() {
        super.onPause();
    }

    @Override // android.app.Activity
    public void onResume() {
        super.onResume();
        // Focus moves to the root on each resume; a screen without a matching root view is left as
        // it is.
        View findRootView = findRootView();
        if (findRootView != null) {
            findRootView.requestFocus();
        }
    }
}
