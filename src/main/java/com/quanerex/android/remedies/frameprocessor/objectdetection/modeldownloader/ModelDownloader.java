/*
 * Downloads model files over HTTP and reports download timings to the object-detection tracker.
 * The constructor builds a ModelDownloadService through RestClient. download stores the caller's
 * callbacks, stamps startTime and enqueues a streaming GET with the stored headers. It hands the
 * response to a ModelFileDownloadCallback that gets this downloader, the URL, the index and both
 * callbacks. The two track methods measure from shared start-time fields, so their elapsed values
 * mean something only after the matching field has been set.
 */
package com.quanerex.android.remedies.frameprocessor.objectdetection.modeldownloader;

import android.content.Context;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedies.tracking.ObjectDetectionTracking;
import com.quanerex.android.restclient.RestClient;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * ModelDownloader class is responsible for downloading model file.
 */
@SuppressWarnings({"unchecked", "WeakerAccess"})
public final class ModelDownloader {

    public final Context context;

    // Sent as request headers on every download; the map passed to the constructor is kept by
    // reference, so later changes to it show up in later requests.
    public final Map<String, String> headers;

    public final ObjectDetectionTracking tracker;

    // Replaced on each download call, so only the newest success and error callbacks are held.
    public kotlin.jvm.functions.Function1 successCallback;

    public kotlin.jvm.functions.Function0 errorCallback;

    public long lastStartTime;

    // Set at each download call, so a second download started before the first is reported makes
    // trackDownloadSuccess measure from the later start.
    public long startTime;

    public final ModelDownloadService downloadService;

    /**
     * Single-thread executor.
     */
    public final ExecutorService executor;

    public ModelDownloader(Context context, Map headers, ObjectDetectionTracking tracker) {
        LandingUtils.checkParameterNotNull(tracker, "tracker");
        this.context = context;
        this.headers = headers;
        this.tracker = tracker;
        // Because downloadModel passes its address through @Url, an absolute remoteUrl replaces
        // the base address given here.
        Object instance = RestClient.builder("https://frontend.example").create(ModelDownloadService.class);
        LandingUtils.checkNotNullValue(instance, "newBuilder(Constants.API\u2026oaderService::class.java)");
        downloadService = (ModelDownloadService)instance;
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * The method responsible for downloading model file.
     */
    public final void download(String remoteUrl, int index, kotlin.jvm.functions.Function1 callback, kotlin.jvm.functions.Function0 errorCallback) {
        LandingUtils.checkParameterNotNull(callback, "callback");
        LandingUtils.checkParameterNotNull(errorCallback, "errorCallback");
        this.successCallback = callback;
        this.errorCallback = errorCallback;

        startTime = System.currentTimeMillis();

        Call<ResponseBody> call = downloadService.downloadModel(remoteUrl, headers);
        // When no Call is produced, nothing is enqueued and neither callback is invoked.
        if(call != null){
            call.enqueue(new ModelFileDownloadCallback(this, remoteUrl, index, callback, errorCallback));
        }
    }

    public final void trackDownloadSuccess(boolean success, String modelName) {
        // Elapsed milliseconds since the last download call; for example, a startTime of 1000 and
        // a current time of 3500 report a time of 2500.
        long modelDownloadTime = System.currentTimeMillis() - startTime;
        ObjectDetectionTracking tracking = tracker;
        String path = tracking.modelDownloadPath;
        HashMap properties = new HashMap();
        properties.put("success", success);
        properties.put("model_name", modelName);
        properties.put("time", modelDownloadTime);
        tracking.sendEvent(path, (Map)properties);
    }

    public final void trackDownloadFailure(boolean success, String modelName) {
        // Measured from lastStartTime rather than startTime, and sent to the tracker's
        // modelSavePath instead of modelDownloadPath.
        long modelDownloadTime = System.currentTimeMillis() - lastStartTime;
        ObjectDetectionTracking tracking = tracker;
        String path = tracking.modelSavePath;
        HashMap properties = new HashMap();
        properties.put("success", success);
        properties.put("model_name", modelName);
        properties.put("time", modelDownloadTime);
        tracking.sendEvent(path, (Map)properties);
    }
}
