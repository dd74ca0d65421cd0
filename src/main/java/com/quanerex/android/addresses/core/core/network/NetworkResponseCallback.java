/*
 * Retrofit Callback that takes one of several roles chosen by kind; the call and target fields are
 * reused with a different meaning in each role. Kind 0 maps a NetworkResponseCall delegate's
 * outcome to a Success, ApiError, NetworkError or UnknownError and passes it on as a successful
 * Response. Kind 3 does the same with ModelValue and NullValue. Kind 1 clears isProcessingFallback
 * on a TensorScannerProcessor, kind 2 forwards results to the liveness presenter, and kind 4
 * updates one notification in NotificationCenterPresenter. Any other kind hands the work to the
 * executor read from l's field a.
 */
package com.quanerex.android.addresses.core.core.network;

import com.quanerex.android.barcode.internal.provider.tensor.TensorCallback;
import com.quanerex.android.barcode.internal.provider.tensor.TensorScannerProcessor;
import com.quanerex.android.barcode.internal.provider.tensor.fallbackResolve.FallbackModel;
import com.quanerex.android.barcode.internal.provider.tensor.fallbackResolve.FallbackResolver;
import com.quanerex.android.liveness_detection.liveness.enums.ApiCall;
import com.quanerex.android.liveness_detection.liveness.models.APIResult;
import com.quanerex.android.liveness_detection.liveness.utils.LivenessActionHandler;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.restclient.model.ModelValue;
import com.quanerex.android.restclient.model.NullValue;
import com.quanerex.android.restclient.model.RestModel;
import com.quanerex.notificationcenter.mvp.model.NotifDto;
import com.quanerex.notificationcenter.mvp.presenter.NotificationCenterPresenter;
import com.quanerex.notificationcenter.mvp.view.NotifCenterFragment;
import com.quanerex.notificationcenter.mvp.view.recyclerview.RecyclerViewNotifAdapter;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.Executor;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.l;

public final class NetworkResponseCallback implements Callback {
    // Selects which callback behaviour this instance implements (set by the constructor used).
    public final int kind;
    /**
     * Holds the NetworkResponseCall in kind 0, the FallbackResolver in kind 1, the
     * LivenessActionHandler in kind 2, the Call reported to the outer callback in kind 3, the
     * NotifDto in kind 4, and an l in any other kind.
     */
    public final Object call;
    /**
     * Holds the outer Callback in kinds 0 and 3, the pattern String in kind 1, the ApiCall in kind
     * 2, and the NotificationCenterPresenter in kind 4.
     */
    public final Object target;

    /**
     * General constructor that performs no checks; NetworkResponseCall.enqueue uses it with
     * itself, the caller's callback and kind 0.
     */
    public NetworkResponseCallback(Object call, Object target, int kind) {
        this.kind = kind;
        this.call = call;
        this.target = target;
    }

    /**
     * Kind-3 constructor: results are sent to mCallback and reported against mCall.
     */
    public NetworkResponseCallback(Callback mCallback, Call mCall) {
        kind = 3;
        LandingUtils.checkParameterNotNull(mCallback, "mCallback");
        LandingUtils.checkParameterNotNull(mCall, "mCall");
        this.target = mCallback;
        this.call = mCall;
    }

    /**
     * Kind-4 constructor that binds one notification to the presenter that owns its list.
     */
    public NetworkResponseCallback(NotificationCenterPresenter notificationCenterPresenter, NotifDto notifDto) {
        kind = 4;
        this.target = notificationCenterPresenter;
        this.call = notifDto;
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        NetworkResponse networkError;
        switch (kind) {
            case 0: {
                LandingUtils.checkParameterNotNull(call, "call");
                LandingUtils.checkParameterNotNull(throwable, "throwable");
                // An IOException, such as a timeout or a dropped connection, becomes NetworkError;
                // any other throwable becomes UnknownError.
                if (throwable instanceof IOException) {
                    networkError = new NetworkError((IOException) throwable);
                } else {
                    networkError = new UnknownError(throwable);
                }
                NetworkResponse networkResponse = (NetworkResponse) networkError;
                Call responseCall = (NetworkResponseCall) this.call;
                Callback callback = (Callback) this.target;
                // The failure is delivered as a successful Response, so the outer callback only
                // has to inspect the NetworkResponse subtype.
                callback.onResponse(responseCall, Response.success(networkResponse));
                return;
            }
            case 1:
                // Any failure in this role only resets the processor's isProcessingFallback flag
                // to false.
                LandingUtils.checkParameterNotNull(call, "call");
                LandingUtils.checkParameterNotNull(throwable, "t");
                ((TensorScannerProcessor) ((FallbackResolver) this.call).callback).isProcessingFallback = false;
                return;
            case 2:
                // Passes the ApiCall stored at construction, so the presenter can tell which
                // request failed.
                LandingUtils.checkParameterNotNull(call, "call");
                LandingUtils.checkParameterNotNull(throwable, "t");
                ((LivenessActionHandler) this.call).getPresenter().onError(throwable, (ApiCall) this.target);
                return;
            case 3: {
                LandingUtils.checkParameterNotNull(call, "call");
                LandingUtils.checkParameterNotNull(throwable, "t");
                Callback callback = (Callback) this.target;
                Call wrappedCall = (Call) this.call;
                // Wraps the throwable in a ModelValue, the same type that onResponse uses for
                // successful bodies, and delivers it as a successful Response.
                ModelValue modelValue = new ModelValue(throwable);
                callback.onResponse(wrappedCall, Response.success(modelValue));
                return;
            }
            case 4:
                // Neither argument is null-checked here; any failure just refreshes this
                // notification's row.
                NotificationCenterPresenter.refreshNotifRow((NotificationCenterPresenter) this.target, (NotifDto) this.call);
                return;
            default:
                // Runs b on the executor from l's field a, passing this callback, the throwable
                // and 22, so the work continues on that executor.
                Executor executor = ((l) this.call).a;
                executor.execute(new com.otaliastudios.cameraview.engine.b(this, throwable, 22));
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response retrofitResponse) {
        // Becomes false only when a non-null error body reports a length other than 0; OkHttp's -1
        // for an unknown length therefore counts as non-empty.
        boolean emptyErrorBody = true;

        switch (kind) {
            case 0: {
                LandingUtils.checkParameterNotNull(call, "call");
                LandingUtils.checkParameterNotNull(retrofitResponse, "response");
                Object body = retrofitResponse.body();
                int code = retrofitResponse.code();
                ResponseBody errorResponseBody = retrofitResponse.errorBody();
                Object errorBody = null;
                if (errorResponseBody != null) {
                    long contentLength = errorResponseBody.contentLength();
                    if (!(contentLength == 0)) {
                        emptyErrorBody = false;
                    }
                }
                // Drops missing or empty error bodies, so the converter only ever sees bodies with
                // content.
                if (emptyErrorBody || errorResponseBody == null) {
                    errorResponseBody = null;
                }
                if (errorResponseBody != null) {
                    try {
                        // A conversion exception is swallowed and leaves errorBody null, which
                        // leads to UnknownError instead of ApiError below.
                        errorBody = ((NetworkResponseCall) this.call).errorConverter.convert(errorResponseBody);
                    } catch (Exception e) {
                    }
                }
                // A 2xx reply with a body gives Success(body), and a 2xx reply with a null body,
                // such as a 204, gives UnknownError(null). A non-2xx reply whose error body was
                // converted gives ApiError, e.g. a 422 with a parsed error gives ApiError(dto,
                // 422). A non-2xx reply with a missing, empty or unconvertible error body gives
                // UnknownError(null).
                NetworkResponse result = retrofitResponse.isSuccessful() && body != null ? new Success(body) : (!retrofitResponse.isSuccessful() || body != null) ? errorBody != null ? new ApiError(errorBody, code) : new UnknownError(null) : new UnknownError(null);
                NetworkResponse networkResponse = (NetworkResponse) result;
                Call responseCall = (NetworkResponseCall) this.call;
                Callback callback = (Callback) this.target;
                callback.onResponse(responseCall, Response.success(networkResponse));
                return;
            }
            case 1: {
                LandingUtils.checkParameterNotNull(call, "call");
                LandingUtils.checkParameterNotNull(retrofitResponse, "response");
                // Codes 204, 403 and 503, and every other code except 200, each only set
                // isProcessingFallback to false.
                int statusCode = retrofitResponse.code();
                if (statusCode != 200) {
                    if (statusCode != 204) {
                        if (statusCode != 403) {
                            if (statusCode != 503) {
                                TensorCallback tensorCallback = ((FallbackResolver) this.call).callback;
                                retrofitResponse.code();
                                ((TensorScannerProcessor) tensorCallback).isProcessingFallback = false;
                            } else {
                                TensorCallback tensorCallback = ((FallbackResolver) this.call).callback;
                                retrofitResponse.code();
                                ((TensorScannerProcessor) tensorCallback).isProcessingFallback = false;
                            }
                        } else {
                            TensorCallback tensorCallback = ((FallbackResolver) this.call).callback;
                            retrofitResponse.code();
                            ((TensorScannerProcessor) tensorCallback).isProcessingFallback = false;
                        }
                    } else {
                        TensorCallback tensorCallback = ((FallbackResolver) this.call).callback;
                        retrofitResponse.code();
                        ((TensorScannerProcessor) tensorCallback).isProcessingFallback = false;
                    }
                } else if (((FallbackModel) retrofitResponse.body()) != null) {
                    FallbackModel fallbackModel = (FallbackModel) retrofitResponse.body();
                    // On a 200 reply whose FallbackModel has a payload, the resolver's processor
                    // and the stored pattern must be non-null, or an exception is thrown; a null
                    // body or payload ends the call quietly.
                    if (fallbackModel.getPayload() != null) {
                        FallbackResolver resolver = (FallbackResolver) this.call;
                        String pattern = (String) this.target;
                        Objects.requireNonNull((TensorScannerProcessor) resolver.callback);
                        LandingUtils.checkParameterNotNull(pattern, "pattern");
                    }
                }
                return;
            }
            case 2:
                // The body, status code and raw error body all go to the presenter together with
                // the ApiCall, so both success and HTTP error replies arrive through onResponse.
                LandingUtils.checkParameterNotNull(call, "call");
                LandingUtils.checkParameterNotNull(retrofitResponse, "response");
                ((LivenessActionHandler) this.call).getPresenter().onResponse((APIResult) retrofitResponse.body(), (ApiCall) this.target, retrofitResponse.code(), retrofitResponse.errorBody());
                return;
            case 3: {
                LandingUtils.checkParameterNotNull(call, "call");
                LandingUtils.checkParameterNotNull(retrofitResponse, "response");
                Object responseBody = retrofitResponse.body();
                RestModel restModel;
                // A 2xx reply with a body becomes a ModelValue; any other reply, including a 2xx
                // reply with no body, becomes a NullValue.
                if (retrofitResponse.isSuccessful() && responseBody != null) {
                    restModel = new ModelValue(responseBody);
                } else {
                    retrofitResponse.code();
                    retrofitResponse.message();
                    restModel = new NullValue();
                }
                Callback callback = (Callback) this.target;
                Call wrappedCall = (Call) this.call;
                // As in onFailure, the result always arrives as a successful Response carrying the
                // RestModel.
                callback.onResponse(wrappedCall, Response.success(restModel));
                return;
            }
            case 4:
                // A non-2xx reply refreshes the row in the same way a network failure does.
                if (!retrofitResponse.isSuccessful()) {
                    NotificationCenterPresenter.refreshNotifRow((NotificationCenterPresenter) this.target, (NotifDto) this.call);
                } else {
                    // indexOf uses NotifDto equality and gives -1 when the list no longer holds
                    // this DTO. The DTO leaves dirtyNotifs in either case, but nothing is replaced
                    // or redrawn when the index is -1.
                    int indexOf = ((NotificationCenterPresenter) this.target).notifs.indexOf((NotifDto) this.call);
                    ((NotificationCenterPresenter) this.target).dirtyNotifs.remove((NotifDto) this.call);
                    if (indexOf != -1) {
                        // The server's DTO takes the old one's position, e.g. index 3 stays index
                        // 3, so only that adapter item is redrawn.
                        NotifDto notifDto = (NotifDto) retrofitResponse.body();
                        ((NotificationCenterPresenter) this.target).notifs.set(indexOf, notifDto);
                        // The fragment and its adapter are only reached while a view is attached
                        // to the presenter.
                        if (((NotificationCenterPresenter) this.target).isViewAttached()) {
                            NotifCenterFragment fragment = (NotifCenterFragment) ((NotificationCenterPresenter) this.target).getView();
                            if (fragment.getNotifAdapter() != null) {
                                RecyclerViewNotifAdapter adapter = fragment.getNotifAdapter();
                                if (!adapter.presenter.getNotifs().isEmpty()) {
                                    adapter.notifyItemChanged(indexOf);
                                }
                            }
                            if (fragment.getNotifAdapter() != null) {
                                fragment.getNotifAdapter().notifyItemChanged(indexOf);
                            }
                        }
                    }
                }
                return;
            default:
                // Makes the same hand-off as onFailure, passing the Response and 21 to b on the
                // executor.
                Executor executor = ((l) this.call).a;
                executor.execute(new com.otaliastudios.cameraview.engine.b(this, retrofitResponse, 21));
                return;
        }
    }
}
