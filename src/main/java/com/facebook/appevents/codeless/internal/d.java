package com.facebook.appevents.codeless.internal;

import android.view.ViewGroup;

import android.content.Context;

import com.google.gson.Gson;
import com.tortadex.driver.R;
import com.quanerex.android.authchallenges.phonevalidation.data.model.ErrorScreenData;
import com.quanerex.android.andesui.feedback.screen.error.AndesFeedbackScreenErrorView;
import com.quanerex.android.errorhandler.ErrorScreenModelProvider;
import com.quanerex.android.errorhandler.RetryListener;
import com.quanerex.android.errorhandler.UIErrorHandler;
import com.quanerex.android.errorhandler.v2.utils.ErrorVisualType;
import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.security_two_fa.totpinapp.model.Error;

import de.greenrobot.event.g;

import retrofit2.HttpException;

/**
 * A merged class under the optimiser's name (not Facebook code). Written: f0, the TOTP-in-app
 * error of a failed call: the server's error body (message, internal_code) with the HTTP status as
 * its code; any other failure keeps only its message. Y, errorhandler's full-screen error of a failed
 * screen load over its container (ErrorScreenModelProvider's andes screen): a server error for an
 * HTTP status, a network error without one, and a retry when there is a listener; S, its track. g0, the addresses' FloxUpdatableModel update. A, the
 * error screen of a failed flox request: a server error for an HTTP status, a network error without one.
 */
public final class d {

    private d() {
    }

    public static Error f0(Throwable failure) {
        if (failure instanceof Error) {
            return (Error) failure;
        }
        if (!(failure instanceof HttpException)) {
            return new Error(failure.getMessage(), null, null);
        }
        HttpException http = (HttpException) failure;
        Error error = null;
        try {
            okhttp3.ResponseBody body = http.response() == null ? null : http.response().errorBody();
            error = body == null ? null : new Gson().fromJson(body.string(), Error.class);
        } catch (Exception unreadable) {
            // A body that is not an error object leaves only the status.
        }
        if (error == null) {
            error = new Error(http.message(), null, null);
        }
        error.setCode(http.code());
        return error;
    }

    public static void Y(Integer status, ViewGroup container, RetryListener retryListener) {
        Context context = container.getContext();
        boolean network = status == null;
        g errorData = new g(context.getString(network ? R.string.ui_components_errorhandler_network_title
                : R.string.ui_components_errorhandler_server_title), context.getString(network
                ? R.string.ui_components_errorhandler_snackbar_network_error : R.string.ui_components_errorhandler_snackbar_server_error));
        container.addView(new AndesFeedbackScreenErrorView(context, new ErrorScreenModelProvider(network ? UIErrorHandler.ErrorType.NETWORKING
                : UIErrorHandler.ErrorType.SERVER, container, errorData, retryListener)), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * errorhandler's track of a shown error: the generic error event with its visual type, as the
     * v2 screen sends it, but with no remote flag to gate it.
     */
    public static void S(ErrorVisualType visualType, Context context) {
        Melidata2.trackEvent("/error/generic").withData("team", "GNC").withData("id", "0000000")
                .withData("visual_type", visualType.toString()).send();
    }

    /**
     * The addresses' FloxUpdatableModel.update body: the update is kept as the model's last one,
     * for the brick's observer to apply and clear.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void g0(com.quanerex.android.addresses.core.framework.flox.core.FloxUpdatableModel model, Object update) {
        model.setLastUpdate((com.quanerex.android.addresses.core.framework.flox.core.FloxUpdatableModel) update);
    }

    /**
     * The remedy inputs' remote check: the value against each validation in turn (its data's
     * pattern, min and max, compared as numbers for a numeric value and as lengths otherwise). The
     * first that fails gives its message and style; when none fails the message is empty.
     */
    public static com.quanerex.android.remedy.dtos.ValidationErrorMessage O(
            java.util.List<com.quanerex.android.remedy.dtos.RemoteValidation> validations, String value) {
        String text = value == null ? "" : value.trim();
        if (validations != null) {
            for (com.quanerex.android.remedy.dtos.RemoteValidation validation : validations) {
                if (validation != null && validation.data != null && failsRemoteCheck(validation.data, text)) {
                    return new com.quanerex.android.remedy.dtos.ValidationErrorMessage(validation.errorMessage, validation.style);
                }
            }
        }
        return new com.quanerex.android.remedy.dtos.ValidationErrorMessage("", null);
    }

    private static boolean failsRemoteCheck(com.quanerex.android.remedy.dtos.Data data, String text) {
        if (data.getPattern() != null && !text.matches(data.getPattern())) {
            return true;
        }
        double measure;
        try {
            measure = Double.parseDouble(text);
        } catch (NumberFormatException e) {
            measure = text.length();
        }
        return (data.getMin() != null && measure < Double.parseDouble(data.getMin()))
                || (data.getMax() != null && measure > Double.parseDouble(data.getMax()));
    }

    public static ErrorScreenData A(Context context, Integer status) {
        boolean network = status == null;
        return new ErrorScreenData(
                network ? R.drawable.error_handler_core_view_network : R.drawable.error_handler_core_view_server,
                context.getString(network ? R.string.error_handler_core_network_title : R.string.error_handler_core_server_title),
                context.getString(network ? R.string.error_handler_core_network_subtitle : R.string.error_handler_core_server_subtitle),
                context.getString(R.string.error_handler_core_retry_button));
    }
}
