/*
 * Turns the outcome of the check-step API call into navigation or an error screen for a
 * ConfirmRemediesView. onApiResult sends results with errors to handleResult, passes a good
 * result's model to the activity for image preloading and then handleAction, and tracks and shows
 * an error when the result is null. onFailure tracks the throwable and shows a generic error view.
 * createException picks the exception type from the custom UX string, the status code and a
 * business flag, and errorCodeFor picks the UX code by status range. Every path re-fetches getView
 * and checks it for null, so a detached view is skipped.
 */
package com.quanerex.android.remedies.presenters;

import android.util.Log;
import android.view.ViewGroup;

import com.quanerex.android.errorhandler.TaggedClickListener;
import com.quanerex.android.errorhandler.v2.utils.ErrorCodeContext;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedies.activities.BaseIdentityValidationActivity;
import com.quanerex.android.remedies.activities.CheckStepActivity;
import com.quanerex.android.remedies.enums.ErrorUXCode;
import com.quanerex.android.remedies.exceptions.GetCheckStepApiResultException;
import com.quanerex.android.remedies.exceptions.GetCheckStepAuthenticationException;
import com.quanerex.android.remedies.exceptions.GetCheckStepBackendApiCallErrorException;
import com.quanerex.android.remedies.exceptions.GetCheckStepBackendApiCallTimeoutException;
import com.quanerex.android.remedies.exceptions.GetCheckStepBusinessException;
import com.quanerex.android.remedies.exceptions.IVException;
import com.quanerex.android.remedies.models.APIResult;
import com.quanerex.android.remedies.models.dto.AbstractModel;
import com.quanerex.android.remedies.models.dto.ErrorModal;
import com.quanerex.android.remedies.tracking.BaseTracking;
import com.quanerex.android.remedies.views.ConfirmRemediesView;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public final class CheckStepPresenter extends RemediesFlowPresenter {
    /**
     * Chooses by status class, with the flag selecting the business or the null-result family; for
     * example 404 with true gives BAD_REQUEST business, 302 with false gives MULT_CHOICE
     * null-result.
     */
    public final String errorCodeFor(int i, boolean z) {
        if (i >= 200 && i < 300) {
            return z ? ErrorUXCode.CHECK_STEP_BUSINESS_ERROR_CODE_OK.getValue() : ErrorUXCode.CHECK_STEP_API_RESULT_IS_NULL_ERROR_CODE_OK.getValue();
        }
        if (300 <= i && i < 400) {
            return z ? ErrorUXCode.CHECK_STEP_BUSINESS_ERROR_CODE_MULT_CHOICE.getValue() : ErrorUXCode.CHECK_STEP_API_RESULT_IS_NULL_ERROR_CODE_MULT_CHOICE.getValue();
        } else if (400 <= i && i < 500) {
            return z ? ErrorUXCode.CHECK_STEP_BUSINESS_ERROR_CODE_BAD_REQUEST.getValue() : ErrorUXCode.CHECK_STEP_API_RESULT_IS_NULL_ERROR_CODE_BAD_REQUEST.getValue();
        } else {
            if (500 <= i && i < 600) {
                return z ? ErrorUXCode.CHECK_STEP_BUSINESS_ERROR_CODE_INTERNAL_ERROR.getValue() : ErrorUXCode.CHECK_STEP_API_RESULT_IS_NULL_ERROR_CODE_INTERNAL_ERROR.getValue();
            }
            // Codes outside 200 to 599, such as 0 or 600, land here on the generic failure codes.
            return z ? ErrorUXCode.CHECK_STEP_BUSINESS_FAILURE.getValue() : ErrorUXCode.CHECK_STEP_API_CALL_FAILURE.getValue();
        }
    }

    @Override // com.quanerex.android.remedies.presenters.RemediesFlowPresenter
    public final void onApiResult(APIResult aPIResult, int i, int i2, ResponseBody responseBody) {
        String string;
        // Nothing happens at all when no view is attached, not even tracking.
        if (isViewAttached()) {
            if (aPIResult != null) {
                if (aPIResult.hasError()) {
                    handleResult(aPIResult, i, i2);
                    return;
                }
                AbstractModel model = aPIResult.getModel();
                ConfirmRemediesView confirmRemediesView = (ConfirmRemediesView) getView();
                if (confirmRemediesView != null) {
                    ((BaseIdentityValidationActivity) confirmRemediesView).preloadImages(model != null ? model.getPrefetchImages() : null);
                }
                // The navigation type is computed from the model before handing the model to the
                // activity.
                String navigationType = getNavigationType(model);
                ConfirmRemediesView confirmRemediesView2 = (ConfirmRemediesView) getView();
                if (confirmRemediesView2 != null) {
                    ((BaseIdentityValidationActivity) confirmRemediesView2).handleAction(model, null, navigationType);
                    return;
                }
                return;
            }
            StringBuilder sb = unnamed.CameraOptionsHelper.createStringBuilder("CheckStep's response is null: ");
            if (responseBody == null) {
                string = null;
            } else {
                try {
                    // OkHttp's string() consumes the body, so it can be read only once here.
                    string = responseBody.string();
                } catch (IOException e) {
                    throw sneakyThrow(e);
                }
            }
            sb.append(string);
            String sb2 = sb.toString();
            getTracker().trackErrorCause("failure_api_call", sb2);
            stopLoading();
            // The second int is the status for mapping, and false picks the null-result code
            // family.
            IVException createException = createException(i2, null, false, sb2);
            ConfirmRemediesView confirmRemediesView3 = (ConfirmRemediesView) getView();
            if (confirmRemediesView3 != null) {
                showError((CheckStepActivity) confirmRemediesView3, createException);
            }
        }
    }

    @Override // com.quanerex.android.remedies.presenters.RemediesFlowPresenter
    public final void onFailure(Throwable th, int i) {
        if (isViewAttached()) {
            String th2 = null;
            if (th != null) {
                th2 = th.toString();
            }
            getTracker().trackErrorCause("failure_api_call", th2);
            stopLoading();
            ConfirmRemediesView confirmRemediesView = (ConfirmRemediesView) getView();
            if (confirmRemediesView != null) {
                BaseIdentityValidationActivity activity = (BaseIdentityValidationActivity) confirmRemediesView;
                // runOnUiThread runs at once when already on the UI thread and posts otherwise, so
                // the view change always happens there.
                activity.runOnUiThread(() -> com.facebook.appevents.integrity.a.P((ViewGroup) activity.getRootView(), null, null));
            }
        }
    }

    /**
     * The custom UX strings are checked first, so a timeout string wins even with status 403;
     * equalsNullSafe lets a null string fall through to the status checks.
     */
    public final IVException createException(int i, String str, boolean z, String str2) {
        if (LandingUtils.equalsNullSafe(str, "check_step_backend_api_call_exception")) {
            return new GetCheckStepBackendApiCallErrorException(str2);
        }
        if (LandingUtils.equalsNullSafe(str, "check_step_backend_api_call_timeout")) {
            return new GetCheckStepBackendApiCallTimeoutException(str2);
        }
        // 403 gets its own exception before the business split, so errorCodeFor's 400 to 499
        // branch never sees it from here.
        if (i == 403) {
            return new GetCheckStepAuthenticationException(str2);
        }
        if (z) {
            return new GetCheckStepBusinessException(str2, errorCodeFor(i, true), i);
        }
        return new GetCheckStepApiResultException(str2, errorCodeFor(i, false), i);
    }

    @Override // com.quanerex.android.remedies.presenters.RemediesFlowPresenter
    public final void handleResult(APIResult aPIResult, int i, int i2) {
        LandingUtils.checkParameterNotNull(aPIResult, "apiResult");
        // Loading stops before either error path, so the spinner never stays under an error.
        stopLoading();
        // A result carrying an error modal shows that modal and skips exception mapping entirely.
        if (aPIResult.hasErrorModal()) {
            BaseTracking tracker = getTracker();
            ErrorModal errorModal = aPIResult.getErrorModal();
            tracker.trackApiError(errorModal != null ? errorModal.getMessage() : null, i);
            ConfirmRemediesView confirmRemediesView = (ConfirmRemediesView) getView();
            if (confirmRemediesView != null) {
                ((BaseIdentityValidationActivity) confirmRemediesView).showErrorModal(aPIResult.getErrorModal());
                return;
            }
            return;
        }
        getTracker().trackApiError(aPIResult.getErrorMessage(), i);
        String customErrorUX = aPIResult.getCustomErrorUX();
        String errorMessage = aPIResult.getErrorMessage();
        // A missing error message becomes an empty string; true selects the business code family.
        IVException createException = createException(i2, customErrorUX, true, errorMessage == null ? "" : errorMessage);
        ConfirmRemediesView confirmRemediesView2 = (ConfirmRemediesView) getView();
        if (confirmRemediesView2 != null) {
            showError((CheckStepActivity) confirmRemediesView2, createException);
        }
    }

    /** Shows the check step's error screen in its error container, with a retry of the step. */
    private static void showError(CheckStepActivity activity, IVException exception) {
        // LinkedHashMap keeps insertion order, so its toString always lists stacktrace before
        // message.
        Map<String, String> extraInfo = new LinkedHashMap<>();
        extraInfo.put("stacktrace", Log.getStackTraceString(exception));
        extraInfo.put("message", exception.getMessage());
        activity.runOnUiThread(() -> com.facebook.appevents.integrity.a.P(activity.getErrorContainer(), new TaggedClickListener(activity, 13),
                new ErrorCodeContext("IVX", exception.getErrorValue(), exception.getStatusCode(), exception.getScreen(), extraInfo.toString(), null, 224)));
    }

    // Rethrows a checked exception without declaring it in the overridden signature
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
