/*
 * Retrofit callback used in two roles selected by mode: the response of a Flox request event, or
 * an image download. The three Object fields hold different things per role and are cast back in
 * each branch. For a request it finds the Flox by id and hides loading. It then performs the event
 * returned in the body or hands the error to FloxRequestHelper, and completes the performer
 * callback. For an image it decodes the body into a bitmap for the action handler.
 */
package com.quanerex.android.flox.engine.performers.request;

import android.content.Context;
import android.graphics.BitmapFactory;


import com.quanerex.android.commons.logging.Logger;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.FloxRegistry;
import com.quanerex.android.flox.engine.event_data_models.request.RequestEventData;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.flox.engine.performers.PerformerCallback;
import com.quanerex.android.mlwebkit.webkitcomponent.commands.ActionHandler;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FloxRequestCallback implements Callback {

    // 0: response of a flox request event, 1: response of an image download
    public final int mode;
    /**
     * Mode 0 keeps the Flox id here and mode 1 the ActionHandler. The next two fields hold the
     * event or Context, and the PerformerCallback or adapter.
     */
    public final Object handlerOrFloxId;
    public final Object eventOrContext;
    public final Object callbackOrAdapter;

    public FloxRequestCallback(Flox flox, FloxEvent event, PerformerCallback callback) {
        this.mode = 0;
        // Only the id is kept, and the Flox is looked up again in FloxRegistry when the response
        // arrives.
        this.handlerOrFloxId = flox.getId();
        this.eventOrContext = event;
        this.callbackOrAdapter = callback;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (this.mode == 0) {
            Flox flox = FloxRegistry.getFlox((String) this.handlerOrFloxId);
            // If the Flox is no longer registered or has no current context, the response is
            // dropped and the performer callback is never completed.
            if (flox != null && flox.getCurrentContext() != null) {
                RequestEventData data = (RequestEventData) ((FloxEvent) this.eventOrContext).getData();
                // Loading is hidden here unless the mode is fullscreen_without_hide, while the
                // error branch below hides it in every mode.
                if (data == null || !"fullscreen_without_hide".equals(data.getLoadingMode())) {
                    FloxRequestHelper.hideLoading(flox, ((RequestEventData) ((FloxEvent) this.eventOrContext).getData()).getLoadingMode());
                }

                // isSuccessful means an HTTP code from 200 to 299. The body, typed as a FloxEvent,
                // is performed after finishActivityIfItsFirstLoad.
                if (response.isSuccessful()) {
                    flox.finishActivityIfItsFirstLoad();
                    flox.performEvent((FloxEvent) response.body());
                } else {
                    FloxRequestHelper.hideLoading(flox, ((RequestEventData) ((FloxEvent) this.eventOrContext).getData()).getLoadingMode());
                    FloxRequestHelper.handleRequestError(flox, (FloxEvent) this.eventOrContext, response);
                }

                PerformerCallback performerCallback = (PerformerCallback) this.callbackOrAdapter;
                if (performerCallback != null) {
                    performerCallback.onComplete();
                }

            }
        } else {
            // In mode 1, only a 2xx response with a non-null body reaches onImageReady, and every
            // other case reports imageDownloadFailed with the stored Context.
            if (response.isSuccessful()) {
                Object body = response.body();
                if (body != null) {
                    ((ActionHandler) handlerOrFloxId).onImageReady(BitmapFactory.decodeStream(((ResponseBody) body).byteStream()), (Context) eventOrContext);
                    return;
                }
            }
            ((ActionHandler) handlerOrFloxId).imageDownloadFailed((Context) eventOrContext);
        }
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        if (this.mode == 0) {
            Logger.logError(this);
            Flox flox = FloxRegistry.getFlox((String) this.handlerOrFloxId);
            if (flox != null && flox.getCurrentContext() != null) {
                FloxRequestHelper.hideLoading(flox, ((RequestEventData) ((FloxEvent) this.eventOrContext).getData()).getLoadingMode());
                FloxRequestHelper.handleRequestError(flox, (FloxEvent) this.eventOrContext, null);
                PerformerCallback performerCallback = (PerformerCallback) this.callbackOrAdapter;
                if (performerCallback != null) {
                    performerCallback.onComplete();
                }

            }
        } else {
            ((ActionHandler) handlerOrFloxId).imageDownloadFailed((Context) eventOrContext);
        }
    }

    public FloxRequestCallback(Object adapter, ActionHandler handler, Context context) {
        this.mode = 1;
        this.callbackOrAdapter = adapter;
        this.handlerOrFloxId = handler;
        this.eventOrContext = context;
    }
}
