package com.google.firebase;

import android.view.View;
import android.widget.LinearLayout;

import com.quanerex.android.addresses.core.framework.flox.bricks.builders.BaseInputBrickViewBuilder;
import com.quanerex.android.addresses.core.framework.flox.bricks.data.BaseInputBrickData;
import com.quanerex.android.addresses.core.presentation.widgets.AndesTextInputFloxWrapper;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.flox.networking.factory.FloxConverterFactory;
import com.quanerex.android.restclient.RestClientBuilder;

import java.util.concurrent.TimeUnit;

/**
 * A class merged by the code optimiser (not Firebase). Written: a, the setup that the
 * authentication service providers give a REST client builder before they create their service,
 * the same as the other in-house service providers: 15-second connect, read and write limits and
 * the JSON converter. s builds the trackable error of a message, and r also reports it to the crash
 * tracker. c, d, e, u and v are the default bodies of the address input builders
 * (BaseInputBrickViewBuilder).
 */
public final class a {

    private a() {
    }

    public static void a(RestClientBuilder builder) {
        builder.connectTimeout(15L, TimeUnit.SECONDS);
        builder.readTimeout(15L, TimeUnit.SECONDS);
        builder.writeTimeout(15L, TimeUnit.SECONDS);
        builder.addConverterFactory(FloxConverterFactory.createDefault());
    }

    public static TrackableException s(String message) {
        return new TrackableException(message);
    }

    public static TrackableException r(String message) {
        TrackableException error = s(message);
        CrashTracker.notifyException(error);
        return error;
    }

    /** createView: the builder's input, as wide as its parent. */
    public static View e(BaseInputBrickViewBuilder builder, Flox flox) {
        View input = builder.buildInput(flox.getCurrentContext());
        input.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return input;
    }

    /** bindView: binds the brick's data and follows its updates, as every address brick does. */
    public static void d(BaseInputBrickViewBuilder builder, Flox flox, AndesTextInputFloxWrapper view, FloxBrick brick) {
        com.datadog.android.log.internal.logger.b.b(builder, flox, view, brick);
    }

    /** onBeforeBind: nothing to prepare unless a builder adds it. */
    public static void c(BaseInputBrickViewBuilder builder, Flox flox, AndesTextInputFloxWrapper view, BaseInputBrickData data) {
    }

    /** onBind: the input takes the data with its events, then the brick's common style. */
    public static void u(BaseInputBrickViewBuilder builder, Flox flox, AndesTextInputFloxWrapper view, BaseInputBrickData data) {
        view.update(flox, data, data);
        com.datadog.android.log.internal.logger.b.w(flox, view, data);
    }

    /**
     * onUpdate: the input takes the fields that the update carries and the events of the whole
     * data, then the update's style.
     */
    public static void v(BaseInputBrickViewBuilder builder, Flox flox, AndesTextInputFloxWrapper view, BaseInputBrickData update, BaseInputBrickData whole) {
        builder.onBeforeBind(flox, view, update);
        view.update(flox, update, whole);
        com.datadog.android.log.internal.logger.b.w(flox, view, update);
    }
}
