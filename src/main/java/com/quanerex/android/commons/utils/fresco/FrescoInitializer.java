/*
 * Builds and installs the process-wide Fresco setup once. initialize creates an OkHttp client
 * whose requests all pass AccessTokenInterceptor, and wraps it in an OkHttpNetworkFetcher. It
 * builds the pipeline config around that fetcher and hands it, with a Drawee config, to
 * Fresco.initialize. Once Fresco reports that it has been initialized, later calls return at once.
 */
package com.quanerex.android.commons.utils.fresco;

import android.content.Context;

import com.facebook.common.internal.Suppliers;
import com.facebook.drawee.backends.pipeline.DraweeConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpNetworkFetcher;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.memory.PoolConfig;
import com.quanerex.android.commons.utils.fresco.interceptor.AccessTokenInterceptor;
import com.quanerex.android.commons.utils.fresco.utils.SizedMemoryPool;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public abstract class FrescoInitializer {

    public static final ImagePipelineConfig createPipelineConfig(Context context, OkHttpNetworkFetcher draweeClient) {
        ImagePipelineConfig.Builder newBuilder = ImagePipelineConfig.newBuilder(context);
        newBuilder.setNetworkFetcher(draweeClient);
        Integer one = 1;
        // Downsampling lets the pipeline decode images at reduced size, and resize and rotate is
        // also allowed for images fetched from the network.
        newBuilder.setDownsampleEnabled(true);
        newBuilder.setMemoryChunkType(one);
        newBuilder.setImageTranscoderType(one);
        newBuilder.setResizeAndRotateEnabledForNetwork(true);
        // The pool factory is a SizedMemoryPool built on a default PoolConfig.
        newBuilder.setPoolFactory(new SizedMemoryPool(PoolConfig.newBuilder().build()));
        newBuilder.experiment().setNativeCodeDisabled(true);
        return newBuilder.build();
    }

    public static final OkHttpClient createOkHttpClient() {
        PoolConfig settings = PoolConfig.newBuilder().build();
        Dispatcher dispatcher = new Dispatcher();
        // Limits concurrent OkHttp requests to the thread count in a default PoolConfig's flex
        // byte array pool parameters, in place of OkHttp's own default of 64.
        dispatcher.setMaxRequests(settings.getFlexByteArrayPoolParams().maxNumThreads);
        return new OkHttpClient.Builder().dispatcher(dispatcher)
                .addInterceptor(new AccessTokenInterceptor()).build();
    }

    public static final void initialize(Context context, boolean isHardwareAcceleration) {
        LandingUtils.checkNotNullParameter(context, "context");

        try {
            if (Fresco.hasBeenInitialized()) {
                return;
            }

            OkHttpClient okHttpClient = createOkHttpClient();
            ImagePipelineConfig imagePipelineConfig = createPipelineConfig(context,
                    new OkHttpNetworkFetcher(okHttpClient, okHttpClient.dispatcher().executorService()));

            DraweeConfig draweeConfig;
            // When the flag is true the Drawee debug overlay is turned on; when it is false, the
            // overlay is turned off.
            if (isHardwareAcceleration) {
                DraweeConfig.Builder draweeConfigBuilder = DraweeConfig.newBuilder();
                draweeConfigBuilder.setDebugOverlayEnabledSupplier(Suppliers.of(Boolean.TRUE));
                draweeConfig = draweeConfigBuilder.build();
            } else {
                DraweeConfig.Builder draweeConfigBuilder = DraweeConfig.newBuilder();
                draweeConfigBuilder.setDebugOverlayEnabledSupplier(Suppliers.of(Boolean.FALSE));
                draweeConfig = draweeConfigBuilder.build();
            }
            Fresco.initialize(context, imagePipelineConfig, draweeConfig);
        } catch (Exception e) {
            e.toString();
        }
    }

}
