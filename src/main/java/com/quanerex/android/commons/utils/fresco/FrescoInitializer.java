package com.quanerex.android.commons.utils.fresco;

import android.content.Context;

import androidx.work.impl.model.i;
import androidx.work.impl.model.o;

import com.facebook.appevents.codeless.l;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.d;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.e;
import com.facebook.imagepipeline.memory.y;
import com.facebook.imagepipeline.memory.z;
import com.quanerex.android.commons.utils.fresco.interceptor.AccessTokenInterceptor;
import com.quanerex.android.commons.utils.fresco.utils.SizedMemoryPool;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public abstract class FrescoInitializer {

    public static final ImagePipelineConfig createPipelineConfig(Context context, d draweeClient) {
        com.facebook.imagepipeline.core.d newBuilder = ImagePipelineConfig.newBuilder(context);
        newBuilder.e = draweeClient;
        Integer one = 1;
        newBuilder.b = true;
        newBuilder.d = one;
        newBuilder.c = one;
        newBuilder.g = true;
        newBuilder.f = new SizedMemoryPool(new z(new y()));
        e extraConfig = newBuilder.h;
        extraConfig.b = true;
        return new ImagePipelineConfig(extraConfig.a);
    }

    public static final OkHttpClient createOkHttpClient() {
        z settings = z.a().v();
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequests(settings.c.d);
        return new OkHttpClient.Builder().dispatcher(dispatcher)
                .addInterceptor(new AccessTokenInterceptor()).build();
    }

    public static final void initialize(Context context, boolean isHardwareAcceleration) {
        LandingUtils.checkNotNullParameter(context, "context");

        try {
            if (Fresco.b) {
                return;
            }

            OkHttpClient okHttpClient = createOkHttpClient();
            ImagePipelineConfig imagePipelineConfig = createPipelineConfig(context,
                    new d(okHttpClient, okHttpClient.dispatcher().executorService()));

            o draweeConfig;
            if (isHardwareAcceleration) {
                i draweeConfigBuilder = new i(5);
                draweeConfigBuilder.b_2 = l.y(Boolean.TRUE);
                draweeConfig = new o(draweeConfigBuilder);
            } else {
                i draweeConfigBuilder = new i(5);
                draweeConfigBuilder.b_2 = l.y(Boolean.FALSE);
                draweeConfig = new o(draweeConfigBuilder);
            }
            Fresco.b(context, imagePipelineConfig, draweeConfig);
        } catch (Exception e) {
            e.toString();
        }
    }

}
