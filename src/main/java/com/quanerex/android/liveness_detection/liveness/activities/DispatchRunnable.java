/*
 * Runs one of twenty-one unrelated actions on a target object, choosing the action by an integer
 * index fixed when the instance is built. Each instance is a deferred callback: it is handed to a
 * view, handler or executor, and when it runs it casts the target to the type its case expects and
 * performs that case's work. The index and the target type must match, or the cast throws
 * ClassCastException at run time, not at construction. Case 4 builds a second instance with index
 * 5 to remove a progress view later. The static executor is the only state shared between
 * instances.
 */
package com.quanerex.android.liveness_detection.liveness.activities;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.appevents.internal.j;
import com.google.android.gms.appset.AppSet;
import com.google.android.gms.tasks.Task;
import com.tortadex.driver.R;
import com.quanerex.android.andesui.progress.AndesProgressIndicatorIndeterminate;
import com.quanerex.android.commons.utils.logging.ErrorLogger;
import com.quanerex.android.liveness_detection.liveness.presenters.LivenessPresenterBase.State;
import com.quanerex.android.liveness_detection.liveness.presenters.LivenessPresenterBase;
import com.quanerex.android.login.LoginViewComponents;
import com.quanerex.android.login.LoginViewPresenter;
import com.quanerex.android.melidata.storage.AppSetManager;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.pdfviewer.presenter.PDFViewerPresenter;
import com.quanerex.android.pdfviewer.utils.PdfDownloadError;
import com.quanerex.android.pdfviewer.view.PDFViewerViewActivity;
import com.quanerex.android.permission.dataprivacy.GeolocationPermissionDialog;
import com.quanerex.android.permission.dataprivacy.GeolocationPermissionPresenter;
import com.quanerex.android.permission.dataprivacy.LoadingIndicator;
import com.quanerex.android.permission.dataprivacy.PermissionActionCallback;
import com.quanerex.android.permission.dataprivacy.PermissionsConfig;
import com.quanerex.android.permission.permissions.PrivacyPermissionChecker;
import com.quanerex.android.registration.core.auth.AuthTracker;
import com.quanerex.android.registration.core.view.custom.feedback.FeedbackViewDelegate;
import com.quanerex.android.remedies.activities.BaseIdentityValidationActivity;
import com.quanerex.android.remedies.activities.LivenessResultActivity;
import com.quanerex.android.remedies.components.ui.OverlayWithFigureView;
import com.quanerex.android.remedies.models.dto.Asset;
import com.quanerex.android.remedies.presenters.LivenessResultPresenter;
import com.quanerex.android.remedy.adapters.SavedFragmentPagerAdapter;
import com.quanerex.android.remedy.challenges.activities.CongratsActivity;
import com.quanerex.android.remedy.challenges.base.BaseChallengeFragment;
import com.quanerex.android.remedy.challenges.fragments.BaseActionBarFragment;
import com.quanerex.android.remedy.challenges.fragments.MultiListFragment;
import com.quanerex.android.remedy.core.activities.DebugModeBehaviour;
import com.quanerex.android.remedy.widgets.InputFormRemedyTextField;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.remote.configuration.keepnite.FlagChecker;
import com.quanerex.android.restclient.utils.ErrorUtils$ErrorType;
import com.quanerex.android.risk_management.riskmanagement.RMAnomalyManager;
import com.quanerex.android.risk_management.riskmanagement.rmModel.RMOSBiometricAnomalyData;
import com.quanerex.android.scanner.base.ui.ScannerView;
import com.quanerex.android.security.security_preferences.ScreenLockResultHandler;
import com.quanerex.android.security.security_ui.AppLockActivity;
import com.quanerex.android.security.security_ui.AppLockController;
import com.quanerex.android.security.security_ui.RiskResultContinuation;
import com.quanerex.android.userbiometric.AuthStateController;
import com.quanerex.android.userbiometric.BiometricAuthenticationCallback;
import com.quanerex.android.userbiometric.BiometricBottomSheet;
import com.quanerex.android.userbiometric.CryptoUtils;
import com.quanerex.android.userbiometric.UserBiometricUtils;
import com.quanerex.android.userbiometric.interfaces.BiometricStatusProvider;

import io.opentelemetry.instrumentation.api.internal.m;

import j$.util.concurrent.ConcurrentMap$_EL;

import java.security.Signature;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import models.dto.assetssubmodels.FigureConfigurationModel;

import unnamed.CameraOptionsHelper;

/**
 * Runnable that runs one of several unrelated callbacks, chosen by {@code caseIndex},
 * against the object held in {@code target}.
 */
public final class DispatchRunnable implements Runnable {

    /**
     * Selects the branch run() takes. Values 0 through 20 each have their own case. Any other
     * value, including a negative one, reaches the default branch, which treats the target as a
     * CountDownLatch.
     */
    public final int caseIndex;
    /**
     * The object the chosen branch acts on. Its runtime class must be the one that branch casts
     * to, because the constructor checks nothing.
     */
    public final Object target;

    /**
     * One worker thread shared by every instance, so the app set ID completion listeners from case
     * 2 run one after another off the main thread, in the order their tasks finish.
     */
    private static final ExecutorService APP_SET_EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Stores both values without validation, so a wrong pairing only shows up when run() is
     * invoked.
     */
    public DispatchRunnable(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void run() {
        // Every case ends in a return, so exactly one action runs per call.
        int index = caseIndex;
        switch (index) {
            case 0: {
                final LivenessValidationActivity livenessValidationActivity = (LivenessValidationActivity) this.target;
                int i2 = LivenessValidationActivity.defaultCode;
                LandingUtils.checkParameterNotNull(livenessValidationActivity, "this$0");
                // Starts the face capture flow only while the presenter is still in the FACE_TEC
                // state. If the state has moved on by the time this deferred call runs, it does
                // nothing.
                if (((LivenessPresenterBase) livenessValidationActivity.presenterDelegate.presenter).state == LivenessPresenterBase.State.FACE_TEC) {
                    livenessValidationActivity.startFaceTec();
                    return;
                }
                return;
            }
            case 1: {
                final LoginViewPresenter loginViewPresenter = (LoginViewPresenter) target;
                LandingUtils.checkParameterNotNull(loginViewPresenter, "this$0");
                // Focus is read before any animation starts, and it decides between the focused
                // layout and the resting layout below.
                final boolean focus = loginViewPresenter.components.emailField.hasFocus();
                // animationState works as a run counter. While it is 0 the whole layout block is
                // skipped, and the line at the end raises it to 1. So the first run only arms the
                // logic, and later runs move the form.
                if (loginViewPresenter.animationState > 0) {
                    final int orientation = loginViewPresenter.activity.getResources().getConfiguration().orientation;
                    // Unless the email field has focus in portrait, the
                    // form is moved back to its resting place and the dark toolbar styling is
                    // undone.
                    if (!focus || orientation != Configuration.ORIENTATION_PORTRAIT) {
                        loginViewPresenter.components.animateTranslation(0);
                        final int primaryColor = loginViewPresenter.primaryColor;
                        final int backgroundColor = loginViewPresenter.backgroundColor;
                        // The colours are reverted only if an earlier focused run switched the
                        // screen to dark. Clearing the flag afterwards keeps later runs from
                        // animating the same colour change again.
                        if (loginViewPresenter.isSwitchedToDark) {
                            loginViewPresenter.animateBackgroundColor(primaryColor, backgroundColor);
                            loginViewPresenter.setAccessibilityImportance(2);
                            final int iconColor = loginViewPresenter.platformHelper.resolveColor(loginViewPresenter.platform, false, loginViewPresenter.activity);
                            final Drawable navigationIcon = loginViewPresenter.activity.toolbar.getNavigationIcon();
                            if (navigationIcon != null) {
                                navigationIcon.setTint(iconColor);
                            }
                            loginViewPresenter.activity.toolbar.setTitleTextColor(ContextCompat.getColor(loginViewPresenter.activity.getApplicationContext(), R.color.andes_transparent));
                            loginViewPresenter.isSwitchedToDark = false;
                            loginViewPresenter.activity.refreshToolbar();
                        }
                        // The form is marked disabled and the keyboard hidden whenever the resting
                        // layout is applied, whether or not the colours were reverted.
                        loginViewPresenter.isFormEnabled = false;
                        loginViewPresenter.hideKeyboard();
                    }
                    else {
                        // availableHeight is the scroll view height minus the toolbar, which is
                        // the space the form can use once the keyboard layout is applied.
                        final float availableHeight = (float)(loginViewPresenter.components.scrollView.getHeight() - loginViewPresenter.activity.toolbar.getHeight());
                        // formHeight spans from the top of the divider to the bottom of the
                        // footer, which is the block that should stay visible while typing.
                        final float formHeight = (float)(loginViewPresenter.components.footerView.getBottom() - loginViewPresenter.components.dividerView.getTop());
                        // This is the shift that centres the divider-to-footer block in the
                        // available space. For example, with availableHeight 1000, formHeight 600
                        // and the divider top at 700, the shift is -(700 - 200) = -500.
                        float translationY = -(loginViewPresenter.components.dividerView.getTop() - (availableHeight - formHeight) / 2);
                        final float contentHeight = (float)(loginViewPresenter.components.footerView.getBottom() - loginViewPresenter.components.titleView.getTop());
                        // The shift must move the content up at least to the bottom of the title.
                        // For example, with the title bottom at 600, the -500 from above becomes
                        // -600.
                        if (-translationY < loginViewPresenter.components.titleView.getBottom()) {
                            translationY = -(float) loginViewPresenter.components.titleView.getBottom();
                        }
                        // The centred layout is used only when the shift is upward or zero, the
                        // form fits in the available space, and the full content from the title
                        // down does not fit. In that case the form is enabled and the counter is
                        // left unchanged.
                        if (translationY <= 0.0f && availableHeight > formHeight && contentHeight > availableHeight) {
                            loginViewPresenter.components.animateTranslation((int) translationY);
                            loginViewPresenter.applyToolbarTheme();
                            loginViewPresenter.isFormEnabled = true;
                            return;
                        }
                        // When the form is taller than the available space, the content is moved
                        // up by the title's bottom so the title scrolls away, and the form stays
                        // disabled.
                        if (availableHeight < formHeight) {
                            final LoginViewComponents components = loginViewPresenter.components;
                            components.animateTranslation(-components.titleView.getBottom());
                            loginViewPresenter.applyToolbarTheme();
                            loginViewPresenter.isFormEnabled = false;
                            return;
                        }
                    }
                }
                // This line is reached on the first run, after the resting layout is applied, or
                // when neither focused layout applied. Both focused layouts return before it, so
                // they leave the counter as it was.
                ++loginViewPresenter.animationState;
                return;
            }
            case 2: {
                final AppSetManager appSetManager = (AppSetManager) target;
                LandingUtils.checkParameterNotNull(appSetManager, "this$0");
                // The completion listener runs on a shared single-thread executor, not on the main
                // thread.
                final ExecutorService e = APP_SET_EXECUTOR;
                // Asks the app set ID client, built from the application context, for the ID
                // information. The result arrives asynchronously through the listener registered
                // below.
                final Task task = AppSet.getClient(appSetManager.context.getApplicationContext()).getAppSetIdInfo();
                LandingUtils.checkNotNullValue(task, "getClient(context.applicationContext).appSetIdInfo");
                // The listener is built with the manager and tag 6, and it runs on the shared
                // executor rather than on the thread that called run().
                task.addOnCompleteListener(e, new com.google.firebase.components.a(appSetManager, 6));
                return;
            }
            case 3: {
                final PDFViewerPresenter pdfViewerPresenter = (PDFViewerPresenter) target;
                // The in-flight download is cancelled first, so no late result can replace the
                // error shown below.
                pdfViewerPresenter.cancelDownload();
                // The view is cast to the viewer activity only while it is attached. A detached
                // presenter skips hiding the loader but still records the error.
                if (pdfViewerPresenter.isViewAttached()) {
                    ((PDFViewerViewActivity) pdfViewerPresenter.getView()).hideLoading();
                }
                // The error object carries the document URL, and it is reported with the SERVER
                // error type.
                final PdfDownloadError downloadError = new PdfDownloadError(pdfViewerPresenter.url);
                pdfViewerPresenter.showError(ErrorUtils$ErrorType.SERVER, downloadError, Boolean.TRUE);
                return;
            }
            case 4: {
                final GeolocationPermissionPresenter geolocationPermissionPresenter =
                    (GeolocationPermissionPresenter)target;
                // The geolocation setting is read once, and that single reading decides the branch
                // taken below.
                final boolean geolocationEnabled =
                    geolocationPermissionPresenter.permissionsChecker.isGeolocationEnabled();
                final LoadingIndicator loadingIndicator = geolocationPermissionPresenter.loadingIndicator;
                // Schedules case 5 on the loading container after 100 ms, to take the progress
                // view down. This happens on both branches, before either one runs.
                loadingIndicator.container.postDelayed(new DispatchRunnable(loadingIndicator, 5), 100);
                // If geolocation is already enabled, the runtime permission is requested directly
                // and no explanatory dialog is shown.
                if (geolocationEnabled) {
                    geolocationPermissionPresenter.requestLocationPermission();
                    return;
                }
                // The success snackbar flag is set only on the dialog path, where geolocation was
                // off when this ran.
                geolocationPermissionPresenter.successSnackbarEnabled = true;
                final LoadingIndicator loadingIndicator2 = geolocationPermissionPresenter.loadingIndicator;
                final FragmentActivity host2 = geolocationPermissionPresenter.host;
                // The three callbacks share the presenter and differ only in their tags 0, 1 and
                // 2. The first two are bundled with the loading indicator into one listener
                // argument, and the third is passed on its own as the last dialog argument.
                final PermissionActionCallback permissionActionCallback =
                    new PermissionActionCallback(geolocationPermissionPresenter, 0);
                final PermissionActionCallback permissionActionCallback2 =
                    new PermissionActionCallback(geolocationPermissionPresenter, 1);
                final PermissionActionCallback permissionActionCallback3 =
                    new PermissionActionCallback(geolocationPermissionPresenter, 2);
                PrivacyPermissionChecker permissionChecker = PermissionsConfig.permissions;
                final String string = host2.getString(R.string.ui_components_permissions_global_geoloc_title);
                // Joins the primary and secondary texts with two HTML line breaks, so "A" and "B"
                // become "A<br/> <br/>B".
                final String content = CameraOptionsHelper.concatThreeStrings(
                    host2.getString(R.string.ui_components_permissions_global_geoloc_content_primary),
                    "<br/> <br/>",
                    host2.getString(R.string.ui_components_permissions_global_geoloc_content_secondary));
                final String accept = host2.getString(R.string.ui_components_permissions_global_geoloc_accept);
                final String cancel = host2.getString(R.string.ui_components_permissions_global_geoloc_cancel);
                final GeolocationPermissionDialog dialog = new GeolocationPermissionDialog(host2, string, content, accept, cancel,
                    new androidx.camera.core.processing.h(loadingIndicator2, permissionActionCallback, permissionActionCallback2, 14),
                    permissionActionCallback3);
                final FragmentActivity host3 = geolocationPermissionPresenter.host;
                LandingUtils.checkParameterNotNull(host3, "context");
                // The dialog is shown on the host activity, which is checked for null first under
                // the label "context".
                dialog.modal.show(host3);
                return;
            }
            case 5: {
                final LoadingIndicator loadingIndicator2 = (LoadingIndicator)target;
                // Looks up the progress container by ID. If it was never added or is already gone,
                // the result is null and nothing happens, so a second run is a no-op.
                final View viewById = loadingIndicator2.context.findViewById(R.id.data_privacy_progress_container);
                if (viewById != null) {
                    loadingIndicator2.container.removeView(viewById);
                    return;
                }
                return;
            }
            case 6: {
                ((FeedbackViewDelegate)target).feedbackText.animate().alpha(1.0f).setDuration(300L)
                    .setListener(null);
                return;
            }
            case 7: {
                final BaseIdentityValidationActivity baseIdentityValidationActivity = (BaseIdentityValidationActivity)target;
                int i3 = BaseIdentityValidationActivity.DEFAULT_FLAG;
                LandingUtils.checkParameterNotNull(baseIdentityValidationActivity, "this$0");
                final j eventLogger = baseIdentityValidationActivity.eventLogger;
                // The root view is passed on as a ViewGroup, so this case throws
                // ClassCastException if the root is a plain View.
                final View rootView = baseIdentityValidationActivity.getRootView();
                Objects.requireNonNull(eventLogger);
                LandingUtils.checkParameterNotNull(rootView, "view");
                com.facebook.appevents.integrity.a.P((ViewGroup) rootView, null, null);
                return;
            }
            case 8: {
                final LivenessResultActivity livenessResultActivity = (LivenessResultActivity)target;
                final int requestCode = LivenessResultActivity.requestCode;
                LandingUtils.checkParameterNotNull(livenessResultActivity, "this$0");
                ((LivenessResultPresenter) livenessResultActivity.presenterDelegate.presenter).handleAction("polling", false, null);
                return;
            }
            case 9: {
                final Asset asset = (Asset)target;
                LandingUtils.checkParameterNotNull(asset, "$progressBarAsset");
                final FigureConfigurationModel figureConfiguration = asset.getFigureConfiguration();
                LandingUtils.checkParameterNotNull(figureConfiguration, "figureConfigModel");
                // The overlay is restyled only when the figure configuration asks for a redraw.
                // Otherwise the existing stroke is left as it is.
                if (figureConfiguration.getReDraw()) {
                    final OverlayWithFigureView figureView = retrofit2.a.j_2;
                    // The overlay view is read from a static field, and a null value means no
                    // overlay is on screen, so the whole update is skipped.
                    if (figureView != null) {
                        final float strokeWidth = figureConfiguration.getStrokeWidth();
                        final String strokeColor = figureConfiguration.getStrokeColor();
                        final String strokeColor2 = figureConfiguration.getStrokeColor();
                        // The width and both colours are applied before invalidate() so that the
                        // single redraw uses all the new values.
                        figureView.setStrokeWidth(strokeWidth);
                        figureView.setBackgroundColor(strokeColor);
                        figureView.setProgressColor(strokeColor2);
                        final View figureView2 = retrofit2.a.j_2;
                        if (figureView2 != null) {
                            // Invalidating schedules a redraw, because the setters alone may not
                            // repaint the view.
                            figureView2.invalidate();
                        }
                    }
                }
                return;
            }
            case 10: {
                final CongratsActivity congratsActivity = (CongratsActivity)target;
                final AuthTracker defaultAuthConfig = CongratsActivity.DEFAULT_AUTH_CONFIG;
                LandingUtils.checkParameterNotNull(congratsActivity, "this$0");
                // Opens the callback deep link that the congrats screen holds.
                congratsActivity.openCallbackDeeplink();
                return;
            }
            case 11: {
                final BaseChallengeFragment baseChallengeFragment = (BaseChallengeFragment)target;
                final int defaultIndex = BaseChallengeFragment.DEFAULT_INDEX;
                LandingUtils.checkParameterNotNull(baseChallengeFragment, "this$0");
                // The result is set before finish() so that the caller receives RESULT_OK when
                // this activity closes.
                final Activity activity = baseChallengeFragment.getActivity();
                if (activity != null) {
                    // Each getActivity call is checked on its own because the
                    // fragment may have no activity.
                    activity.setResult(Activity.RESULT_OK);
                }
                final Activity activity2 = baseChallengeFragment.getActivity();
                if (activity2 != null) {
                    activity2.finish();
                }
                return;
            }
            case 12: {
                final BaseActionBarFragment baseActionBarFragment = (BaseActionBarFragment)target;
                final int defaultValue = BaseActionBarFragment.DEFAULT_VALUE;
                LandingUtils.checkParameterNotNull(baseActionBarFragment, "this$0");
                final Activity activity3 = baseActionBarFragment.getActivity();
                if (activity3 != null) {
                    // The activity is null-checked before each use, as in case
                    // 11.
                    activity3.setResult(Activity.RESULT_OK);
                }
                final Activity activity4 = baseActionBarFragment.getActivity();
                if (activity4 != null) {
                    activity4.finish();
                }
                return;
            }
            case 13: {
                final MultiListFragment multiListFragment = (MultiListFragment)target;
                final SavedFragmentPagerAdapter pagerAdapter = multiListFragment.pagerAdapter;
                // A page is removed only when the adapter has one. notifyDataSetChanged() makes
                // the pager drop the removed page.
                if (!pagerAdapter.items.isEmpty()) {
                    final ArrayList items = pagerAdapter.items;
                    final Fragment fragment = (Fragment) items.get(items.size() - 1);
                    // remove(Object) deletes the first equal element, so it removes the last page
                    // only when that fragment appears once in the list.
                    pagerAdapter.items.remove(fragment);
                    pagerAdapter.notifyDataSetChanged();
                }
                final ArrayList titles = multiListFragment.titles;
                // The title removal is outside the emptiness check, so titles must hold at least
                // one entry. Otherwise remove(-1) throws IndexOutOfBoundsException.
                titles.remove(titles.size() - 1);
                return;
            }
            case 14: {
                final DebugModeBehaviour debugModeBehaviour = (DebugModeBehaviour)target;
                LandingUtils.checkParameterNotNull(debugModeBehaviour, "this$0");
                final AppCompatActivity activity5 = debugModeBehaviour.getActivity();
                // getActivity() is null when the behaviour has no activity, and then the options
                // menu is simply not opened.
                if (activity5 != null) {
                    activity5.openOptionsMenu();
                }
                return;
            }
            case 15: {
                final InputFormRemedyTextField inputFormRemedyTextField = (InputFormRemedyTextField)target;
                final int defaultValue2 = InputFormRemedyTextField.defaultValue;
                LandingUtils.checkParameterNotNull(inputFormRemedyTextField, "this$0");
                // Runs the field's validation, for example after a delay set up by the field
                // itself.
                inputFormRemedyTextField.validateInput();
                return;
            }
            case 16: {
                final AndesProgressIndicatorIndeterminate andesProgressIndicatorIndeterminate = (AndesProgressIndicatorIndeterminate)target;
                final int default_STATE = ScannerView.DEFAULT_STATE;
                // Alpha is reset to fully opaque so the next show is visible before the
                // animator is stopped.
                andesProgressIndicatorIndeterminate.setVisibility(View.GONE);
                andesProgressIndicatorIndeterminate.setAlpha(1.0f);
                // Stopping the animator after hiding the indicator ends the indeterminate
                // animation while nothing is visible.
                andesProgressIndicatorIndeterminate.animator.stop();
                return;
            }
            case 17: {
                ((ScreenLockResultHandler)target).updateSessionTime(false);
                return;
            }
            case 18: {
                final AppLockController appLockController = (AppLockController)target;
                // Two separate signals say whether the enrolled screen lock or biometrics changed.
                // Either one is enough to enter the anomaly handling.
                final boolean authenticationHasChanged = UserBiometricUtils.authenticationHasChanged(appLockController.activity);
                final boolean biometricChanged = appLockController.screenLockInformationProvider.isBiometricChanged();
                final String operationId = appLockController.screenLockInformationProvider.operationDetails.getOperationId();
                final String operationType = appLockController.screenLockInformationProvider.operationDetails.getOperationType();
                final boolean screenLockEnabled = appLockController.screenLockInformationProvider.isScreenLockEnabled();
                if (authenticationHasChanged || biometricChanged) {
                    boolean booleanValue = false;
                    // The resource switch gates the remote flag. With the switch off, or with no
                    // flag checker installed, booleanValue stays false.
                    if (appLockController.activity.getResources().getBoolean(R.bool.security_ui_biometric_change_anomaly_enabled)) {
                        final AppLockActivity context = appLockController.activity;
                        LandingUtils.checkParameterNotNull(context, "context");
                        final FlagChecker flagChecker = FeatureFlags.flagChecker;
                        if (flagChecker != null) {
                            booleanValue = flagChecker.isFlagEnabled(context, "rmf_anomaly_action", false);
                        }
                        // The flag value is reported on every path through the resource-enabled
                        // branch, including the default false when no checker is set.
                        FeatureFlags.reportFlagValue("rmf_anomaly_action", booleanValue);
                    }
                    // The change is reported to the risk manager only when the flag is on and an
                    // operation ID exists. Otherwise the stored anomaly is cleared locally.
                    if (booleanValue && operationId != null) {
                        final RMOSBiometricAnomalyData rmosBiometricAnomalyData =
                            new RMOSBiometricAnomalyData(operationId, operationType, authenticationHasChanged, screenLockEnabled);
                        Objects.requireNonNull(appLockController.remoteConfig);
                        // isLoading mirrors the "security_preferences_wait_risk_response" flag,
                        // which defaults to false. hasNoConnection is reset before each new
                        // report.
                        appLockController.isLoading = FeatureFlags.isFlagEnabled("security_preferences_wait_risk_response", false);
                        appLockController.hasNoConnection = false;
                        final RiskResultContinuation riskResultContinuation = new RiskResultContinuation(appLockController, 0);
                        final RMAnomalyManager riskManager = com.facebook.gamingservices.cloudgaming.b.k;
                        // The risk manager is a static that must be set up before this case runs.
                        // If it is missing, the helper reports it as uninitialized and the branch
                        // does not continue.
                        if (riskManager == null) {
                            LandingUtils.throwUninitialized("riskManager");
                            throw null;
                        }
                        riskManager.registerAnomalyChange(rmosBiometricAnomalyData, riskResultContinuation);
                    }
                    else {
                        appLockController.screenLockInformationProvider.clearAnomaly(appLockController.activity);
                    }
                    // A tracking event is sent after either branch, but only when a change was
                    // detected.
                    appLockController.preferences.track().send();
                }
                return;
            }
            case 19: {
                final BiometricBottomSheet biometricBottomSheet = (BiometricBottomSheet)target;
                final AuthStateController authFlow = biometricBottomSheet.authFlow;
                final Context context = biometricBottomSheet.context;
                final Signature signature = biometricBottomSheet.signature;
                Objects.requireNonNull(authFlow);
                FingerprintManager compatFingerprintManager;
                try {
                    // A missing fingerprint class is caught, logged and treated the same as a
                    // missing manager, so devices without the API take the failure path below.
                    compatFingerprintManager = UserBiometricUtils.getCompatFingerprintManager(context);
                }
                catch (NoClassDefFoundError noClassDefFoundError) {
                    ErrorLogger.logError(noClassDefFoundError);
                    compatFingerprintManager = null;
                }
                if (compatFingerprintManager == null) {
                    // Without a fingerprint manager, the failure is tracked with code 501 and the
                    // "BIOMETRIC_DIALOG_INIT" label, and the attempt state is updated with the
                    // same code.
                    authFlow.tracker
                        .trackFailure("biometrics", 501, "BIOMETRIC_DIALOG_INIT").send();
                    authFlow.onAttemptsChanged(501);
                }
                else {
                    // With no owner, no cancellation signal is passed, and the authentication
                    // cannot be cancelled through it.
                    final androidx.core.os.CancellationSignal authHolder = (androidx.core.os.CancellationSignal) authFlow.owner;
                    final CancellationSignal cancellationSignal =
                        (authHolder == null) ? null : ((CancellationSignal) authHolder.getCancellationSignalObject());
                    FingerprintManager.CryptoObject cryptoObject = null;
                    final String failureMessage;
                    // A supplied signature always becomes the crypto object. Without one, a crypto
                    // object is fetched only when the context reports the locked state.
                    if (signature != null) {
                        Objects.requireNonNull((CryptoUtils) authFlow.security);
                        cryptoObject = new FingerprintManager.CryptoObject(signature);
                        failureMessage = "Failure with crypto object instantiated with signature";
                    }
                    else {
                        if (context instanceof BiometricStatusProvider && ((BiometricStatusProvider) context).isLocked()) {
                            cryptoObject = ((CryptoUtils) authFlow.security).getCryptoObject(context);
                        }
                        ((BiometricAuthenticationCallback) authFlow.utilsService).cryptoObjectHash =
                            cryptoObject != null ? cryptoObject.hashCode() : -1;
                        // The message records whether a crypto object was involved, so the error
                        // reported below tells the two cases apart.
                        failureMessage = cryptoObject != null ? "Failure with crypto object" : "Failure without crypto object";
                    }
                    try {
                        // Flags are 0 and no handler is given, so the callback is delivered on the
                        // platform's default thread.
                        compatFingerprintManager.authenticate(
                            cryptoObject, cancellationSignal, 0,
                            (BiometricAuthenticationCallback) authFlow.utilsService, null);
                    }
                    catch (NullPointerException nullPointerException) {
                        ((BiometricAuthenticationCallback) authFlow.utilsService).onAuthenticationError(5, failureMessage);
                    }
                }
                return;
            }
            case 20: {
                final m cache = (m)target;
                // Both maps are walked in turn, first c_2 with a visitor tagged 0, then d with a
                // visitor tagged 1, and both visitors are built on the same cache.
                ConcurrentMap$_EL.forEach(cache.c_2,
                                          new io.opentelemetry.instrumentation.api.internal.i(cache, 0));
                ConcurrentMap$_EL.forEach(cache.d,
                                          new io.opentelemetry.instrumentation.api.internal.i(cache, 1));
                return;
            }
            default: {
                ((CountDownLatch) this.target).countDown();
                return;
            }
        }
    }
}
