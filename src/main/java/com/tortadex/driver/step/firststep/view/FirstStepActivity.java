/*
 * Screen that starts the flow. On each resume it shows loading and checks Google Play services. If
 * they are available it asks for fine location. Once permission results arrive, it triggers the
 * presenter's sync. Through the FirstStepView methods it feeds the presenter the "current_step"
 * extra, the query parameters of the intent's data URI, and submit data from a notification extra.
 */
package com.tortadex.driver.step.firststep.view;

import android.Manifest;
import android.app.Dialog;

import com.tortadex.driver.model.DriverNotificationDataDTO;
import com.quanerex.android.permission.permissions.PermissionResult;
import com.tortadex.driver.model.step.StepDTO;
import com.tortadex.driver.presenterview.DefaultViewDelegate;
import com.tortadex.driver.presenterview.flow.MeliDriverFlowActivity;
import com.tortadex.driver.step.firststep.presenter.FirstStepPresenter;
import com.tortadex.driver.util.GooglePlayUtils;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirstStepActivity extends MeliDriverFlowActivity<FirstStepView, FirstStepPresenter, DefaultViewDelegate> implements FirstStepView {

    /**
     * Tracks the last Play services error dialog so repeated resumes don't stack a second copy
     * while one is still showing.
     */
    private Dialog servicesErrorDialog;

    @Override
    public Class engineClass() {
        return EventDispatcher.class;
    }

    @Override
    public ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }

    @Override
    public boolean finishOnNewStep() {
        return true;
    }

    @Override
    public boolean shouldUseSnackbarForShowError() {
        return false;
    }

    @Override
    public String getCurrentStep() {
        // Null when the extra is absent; the presenter then sends neither current_step nor
        // submit_data.
        return getIntent().getStringExtra("current_step");
    }

    /**
     * Copies every query parameter of the intent's data URI into a new map. For a repeated key,
     * Uri.getQueryParameter gives only the first value. It returns null when there is no data URI,
     * or when reading fails, after reporting the failure and the raw data string to the crash
     * tracker.
     */
    @Override
    public Map<String, String> getQueryParams() {
        try {
            if (getIntent().getData() != null) {
                final Map<String, String> queryParams = new HashMap<>();
                for (final String key : getIntent().getData().getQueryParameterNames()) {
                    queryParams.put(key, getIntent().getData().getQueryParameter(key));
                }
                return queryParams;
            }
        } catch (Exception e) {
            final TrackableException exception = new TrackableException("Could not get extra data of the intent", e);
            CrashTracker.notifyWithMetadata("open_flow_with_deeplink", getIntent().getDataString(), exception);
        }
        return null;
    }

    @Override
    public Map<String, Object> getSubmitData() {
        // Submit data comes from a parcelable "data_notification" extra; null when the activity
        // wasn't opened from that notification.
        final DriverNotificationDataDTO dataDTO = getIntent().getParcelableExtra("data_notification");
        return dataDTO != null ? dataDTO.getSubmitData() : null;
    }

    @Override
    public FirstStepPresenter createPresenter() {
        return new FirstStepPresenter(this, getProxyKey());
    }

    @Override
    public FirstStepView getMvpView() {
        return this;
    }

    @Override
    public DefaultViewDelegate createViewDelegate() {
        return new DefaultViewDelegate(this);
    }

    @Override
    public void showStep(final StepDTO stepDTO) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading is shown before the Play services check, so the screen stays in loading state
        // while the permission request and sync run.
        showLoading();

        final Dialog serviceDialog = GooglePlayUtils.getPlayServicesErrorDialogIfUnavailable(this);
        // A null dialog means Play services are available. Only then is location permission
        // requested, which leads on to the sync.
        if (serviceDialog == null) {
            doRequestPermissions(new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION
            });
        } else if (servicesErrorDialog == null || !servicesErrorDialog.isShowing()) {
            // A new error dialog is shown only if none was shown before or the previous one is no
            // longer showing.
            servicesErrorDialog = serviceDialog;
            serviceDialog.show();
        }
    }

    @Override
    public void verifyWorkflow() {
        // Doing nothing.
    }

    @Override
    public void processPermissionsResults(final List<PermissionResult> permissionResults) {
        super.processPermissionsResults(permissionResults);
        // The sync runs after any permission result, granted or denied; the results are only
        // passed to the base class.
        getPresenter().sync();
    }
}
