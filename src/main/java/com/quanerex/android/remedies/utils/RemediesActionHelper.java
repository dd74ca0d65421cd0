/*
 * Carries out the actions of the identity-validation screens for one presenter. Network actions
 * enqueue a RemediesApi call with the presenter's headers and an ApiCallback tagged by a
 * request-id constant, so answers come back to the presenter's onApiResult or onFailure. Screen
 * actions reach the presenter's current view, cast to BaseIdentityValidationActivity or
 * CustomCameraActivity. Each action returns a map of the values it used, or null. A camera action
 * on a non-camera screen reports a failure to the presenter instead of acting.
 */
package com.quanerex.android.remedies.utils;

import android.view.View;
import android.widget.Button;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedies.activities.BaseIdentityValidationActivity;
import com.quanerex.android.remedies.activities.CustomCameraActionTask;
import com.quanerex.android.remedies.activities.CustomCameraActivity;
import com.quanerex.android.remedies.presenters.CustomCameraPresenter;
import com.quanerex.android.remedies.presenters.RemediesFlowPresenter;
import com.quanerex.android.remedies.remote.RemediesApi;
import com.quanerex.android.remedies.services.UploadService;
import com.quanerex.android.remedies.views.RemediesView;
import com.quanerex.android.restclient.RestClient;

import android.net.Uri;

import com.quanerex.android.commons.utils.intent.SafeIntent;
import com.quanerex.android.remedies.activities.DocumentationNumberActivity;
import com.quanerex.android.remedies.models.dto.ComboModel;
import com.quanerex.android.remedies.models.dto.DocumentationNumberModel;
import com.quanerex.android.remedies.presenters.DocumentationNumberPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * Helper with actions/functions shared by presenters. Takes the presenter as an input
 * to handle the view calls.
 */
public final class RemediesActionHelper {
    public final RemediesFlowPresenter presenter;

    /**
     * Fetched once from the presenter's getHeaders in the constructor and sent as the headers of
     * every request.
     */
    public HashMap presenterParams;

    public RemediesApi remediesApi;

    public final View.OnClickListener createButtonClickListener(final String actionLabel, final String buttonType) {
        final RemediesView view = this.presenter.getView();

        ButtonActionClickListener clickListener = null;
        if (view != null) {
            // The view is cast to BaseIdentityValidationActivity. "primary" selects the primary
            // button, and any other buttonType, null included, selects the secondary one. With no
            // view the method returns null.
            final BaseIdentityValidationActivity activity = (BaseIdentityValidationActivity) view;
            Button button;
            if (LandingUtils.equalsNullSafe("primary", buttonType)) {
                button = activity.getPrimaryButton();
            } else {
                button = activity.getSecondaryButton();
            }
            clickListener = new ButtonActionClickListener(button, activity);
        }
        return clickListener;
    }

    public RemediesActionHelper(final RemediesFlowPresenter presenter) {
        LandingUtils.checkParameterNotNull(presenter, "presenter");
        this.presenter = presenter;
        // The API is created once per helper and reused for every request below.
        Object createdRemediesAPI = RestClient.builder("https://frontend.example").create(RemediesApi.class);
        LandingUtils.checkNotNullValue(createdRemediesAPI, "newBuilder(Constants.API\u2026(RemediesAPI::class.java)");
        this.remediesApi = (RemediesApi) createdRemediesAPI;
        this.presenterParams = (HashMap) this.presenter.getHeaders();
    }

    /** Request ids that the presenters tell their answers apart by. */
    public static final int CHECK_STEP = 400001;
    /**
     * The ids are not consecutive (POLLING is 400008, DOCUMENT_CONFIGURATION is 400010), so a new
     * id must differ from all of them and from the 0 used by cameraAction.
     */
    public static final int START_VALIDATION = 400002;
    public static final int SKIP = 400003;
    public static final int POST_DOC_NUMBER = 400004;
    public static final int DOCUMENT_CONFIGURATION = 400010;
    public static final int POLLING = 400008;
    public static final int LIVENESS_RESULT_STATUS = 400009;

    /**
     * Returns null when the presenter has no view; a view of another type fails the cast.
     */
    private BaseIdentityValidationActivity activity() {
        return (BaseIdentityValidationActivity) this.presenter.getView();
    }

    private HashMap<String, Object> props(final String key, final Object value) {
        final HashMap<String, Object> props = new HashMap<>();
        props.put(key, value);
        return props;
    }

    /**
     * Copies the presenter's query params as strings and drops null values: {retry=2, flow=null}
     * becomes {retry="2"}.
     */
    private Map<String, String> query() {
        final HashMap<String, String> query = new HashMap<>();
        for (Map.Entry<String, Object> entry : this.presenter.getQueryParams().entrySet()) {
            if (entry.getValue() != null) {
                query.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return query;
    }

    /** Asks the server for the step where the validation stands (GET auth/identity/step). */
    public final HashMap<String, Object> checkStep() {
        this.remediesApi.getStep(query(), this.presenterParams).enqueue(new ApiCallback(this, CHECK_STEP));
        // query() runs again for the returned map, so the map that is sent and the map that is
        // returned are separate objects.
        return props("query", query());
    }

    /** Leaves the flow: the entry screen closes every identity-validation screen. */
    public final HashMap<String, Object> close() {
        final BaseIdentityValidationActivity activity = activity();
        if (activity != null) {
            // Passes a null deeplink with the "close_button" action type.
            activity.handleAction(this.presenter.getModel(), null, "close_button");
        }
        return null;
    }

    /** Leaves the flow for the deeplink (or the model's redirect deeplink). */
    public final HashMap<String, Object> redirect(final String deeplink) {
        final BaseIdentityValidationActivity activity = activity();
        if (activity != null) {
            activity.handleAction(this.presenter.getModel(), deeplink, "external_navigation");
        }
        return props("deeplink", deeplink);
    }

    public final HashMap<String, Object> back() {
        final BaseIdentityValidationActivity activity = activity();
        if (activity != null) {
            activity.onBackPressed();
        }
        return null;
    }

    /** Goes on to the step that the server gives next. */
    public final HashMap<String, Object> continueAction() {
        // Same request and return value as checkStep, including the "query" map.
        return checkStep();
    }

    /** Starts the validation (POST auth/identity/start_validation): the answer is its first step. */
    public final HashMap<String, Object> startValidation() {
        this.remediesApi.startValidation(this.presenterParams).enqueue(new ApiCallback(this, START_VALIDATION));
        return null;
    }

    /** Skips the current step (POST auth/identity/{id}/skip_step). */
    public final HashMap<String, Object> skip() {
        final HashMap<String, Object> payload = new HashMap<>();
        // The returned map is the same object that is sent as the request body.
        payload.put("model_id", this.presenter.getModel().getModelId());
        this.remediesApi.skipStep(this.presenter.getFlowId(), payload, this.presenterParams).enqueue(new ApiCallback(this, SKIP));
        return payload;
    }

    /** Sends the number typed and the document types chosen (PUT auth/identity/{id}/documentation/id). */
    public final HashMap<String, Object> postDocNumber() {
        // Works only on the documentation-number screen: the view and the presenter are cast to
        // its types, so a different non-null view or presenter fails the cast.
        final DocumentationNumberActivity activity = (DocumentationNumberActivity) activity();
        if (activity == null) {
            return null;
        }
        final DocumentationNumberPresenter docPresenter = (DocumentationNumberPresenter) this.presenter;
        final DocumentationNumberModel model = (DocumentationNumberModel) docPresenter.getModel();
        final HashMap<String, Object> body = new HashMap<>();
        body.put("doc_number", activity.getDocumentNumber());
        final ComboModel firstCombo = model.getFirstCombo();
        // Each combo is optional. When set, it is sent as the key that findKeyByValue returns
        // under IV_FIRST_DROP_DOWN or IV_SECOND_DROP_DOWN; when unset, its key is left out of the
        // body.
        if (firstCombo != null) {
            body.put("first_combo", docPresenter.findKeyByValue("IV_FIRST_DROP_DOWN", firstCombo));
        }
        final ComboModel secondCombo = model.getSecondCombo();
        if (secondCombo != null) {
            body.put("doc_type", docPresenter.findKeyByValue("IV_SECOND_DROP_DOWN", secondCombo));
        }
        this.remediesApi.patchDocumentation(this.presenter.getFlowId(), body, this.presenterParams).enqueue(new ApiCallback(this, POST_DOC_NUMBER));
        return null;
    }

    /** Opens the help page of the deeplink over the flow. */
    public final HashMap<String, Object> redirectFAQ(final String deeplink) {
        final BaseIdentityValidationActivity activity = activity();
        // A null deeplink starts nothing, but the returned map still holds the null.
        if (activity != null && deeplink != null) {
            activity.startActivity(new SafeIntent(activity, Uri.parse(deeplink)));
        }
        return props("deeplink", deeplink);
    }

    /** Asks for the result of the face scan (POST auth/identity/liveness_detection). */
    public final HashMap<String, Object> livenessResultStatus() {
        // Here the string-valued query params are sent as the request body.
        this.remediesApi.startLivenessDetection(new HashMap<String, Object>(query()), this.presenterParams)
                .enqueue(new ApiCallback(this, LIVENESS_RESULT_STATUS));
        return null;
    }

    /** Polls a pending request (GET auth/identity/{id}/poll_request/{requestId}). */
    public final HashMap<String, Object> pollStatus(final String identityId, final String requestId) {
        this.remediesApi.pollRequest(identityId, requestId, this.presenterParams).enqueue(new ApiCallback(this, POLLING));
        return props("request_id", requestId);
    }

    /** Fetches the camera's configuration for the document chosen in the bottom sheet. */
    public final HashMap<String, Object> challengeVanillaDocumentConfiguration() {
        // For any presenter other than CustomCameraPresenter the document id is null, and that
        // null is still passed on to the request.
        final String documentId = this.presenter instanceof CustomCameraPresenter
                ? ((CustomCameraPresenter) this.presenter).params.get(UploadService.CHALLENGE_VANILLA_DOCUMENT_ID) : null;
        this.remediesApi.getDocumentConfiguration(documentId, this.presenterParams).enqueue(new ApiCallback(this, DOCUMENT_CONFIGURATION));
        return props("document_id", documentId);
    }

    private CustomCameraActivity cameraActivity() {
        final BaseIdentityValidationActivity activity = activity();
        // Null both when there is no view and when the view is another screen.
        return activity instanceof CustomCameraActivity ? (CustomCameraActivity) activity : null;
    }

    /* A camera action on a screen other than the camera fails the way an unsupported action does. */
    private HashMap<String, Object> cameraAction() {
        // The error passed is null, and request id 0 matches none of the constants above.
        this.presenter.onFailure(null, 0);
        return null;
    }

    /** Takes the picture through the open camera. */
    public final HashMap<String, Object> takePicture() {
        final CustomCameraActivity activity = cameraActivity();
        if (activity == null) {
            return cameraAction();
        }
        activity.takePicture();
        return null;
    }

    /** The picture shown is the one: the step's views leave and its upload starts. */
    public final HashMap<String, Object> confirmPicture() {
        final CustomCameraActivity activity = cameraActivity();
        if (activity == null) {
            return cameraAction();
        }
        // runOnUiThread posts the task to the activity's main thread even when this action is
        // called from elsewhere.
        activity.runOnUiThread(new CustomCameraActionTask(activity, 9));
        return null;
    }

    /** Shows the vanilla configuration's documents in the bottom sheet. */
    public final HashMap<String, Object> showVanillaModal() {
        return vanillaSheet(false);
    }

    /** Opens the bottom sheet all the way (showing it first if it is not there). */
    public final HashMap<String, Object> expandBottomSheet() {
        return vanillaSheet(true);
    }

    /**
     * Both sheet actions share this path and differ only in expanded.
     */
    private HashMap<String, Object> vanillaSheet(final boolean expanded) {
        final CustomCameraActivity activity = cameraActivity();
        if (activity == null) {
            return cameraAction();
        }
        activity.showVanillaModal(expanded);
        return null;
    }

    public final HashMap<String, Object> enableVoiceGuidance() {
        return voiceGuidance(true);
    }

    public final HashMap<String, Object> disableVoiceGuidance() {
        return voiceGuidance(false);
    }

    private HashMap<String, Object> voiceGuidance(final boolean enabled) {
        // Checks the presenter rather than the view, so it acts whatever screen is showing.
        if (!(this.presenter instanceof CustomCameraPresenter)) {
            return cameraAction();
        }
        ((CustomCameraPresenter) this.presenter).setVoiceGuidanceEnabled(enabled);
        return props("voice_guidance", enabled);
    }

    /** Shows the camera: with its permission at once, else once the permission is given. */
    public final HashMap<String, Object> activateCamera() {
        final CustomCameraActivity activity = cameraActivity();
        if (activity == null) {
            return cameraAction();
        }
        // Without permission only the request is made; showing the camera then depends on how the
        // activity handles the permission result.
        if (activity.hasCameraPermission()) {
            activity.runOnUiThread(new CustomCameraActionTask(activity, 1));
        } else {
            activity.requestCameraPermission();
        }
        return null;
    }
}
