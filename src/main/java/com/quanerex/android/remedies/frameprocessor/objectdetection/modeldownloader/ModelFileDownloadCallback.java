package com.quanerex.android.remedies.frameprocessor.objectdetection.modeldownloader;

import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.remedies.utils.PictureUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The answer of the model's download (the role of the merged camera2.internal.k, kind 20): on the
 * downloader's executor, the body is written to a temporary .tflite file, which goes to the
 * callback; a missing body, a write that fails or a failed call goes to the error callback. Each
 * outcome is tracked with the model's name.
 */
public final class ModelFileDownloadCallback implements Callback<ResponseBody> {
    public final ModelDownloader downloader;
    public final String modelName;
    public final int index;
    public final Function1 callback;
    public final Function0 errorCallback;

    public ModelFileDownloadCallback(ModelDownloader downloader, String modelName, int index, Function1 callback, Function0 errorCallback) {
        this.downloader = downloader;
        this.modelName = modelName;
        this.index = index;
        this.callback = callback;
        this.errorCallback = errorCallback;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        downloader.executor.execute(() -> save(response.body()));
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable error) {
        downloader.tracker.trackDetectionError("download_model", error.getMessage() + " - " + modelName);
        downloader.trackDownloadSuccess(false, modelName);
        errorCallback.invoke();
    }

    private void save(ResponseBody body) {
        // The save is timed from here, so its time includes the whole write to disk.
        downloader.lastStartTime = System.currentTimeMillis();
        File modelFile = null;
        if (body == null) {
            downloader.tracker.trackDetectionError("download_model", "ResponseBody == null: " + modelName);
        } else {
            try (InputStream input = body.byteStream()) {
                File file = PictureUtils.INSTANCE.createTempImageFile(downloader.context, ".tflite");
                try (OutputStream output = new FileOutputStream(file)) {
                    byte[] buffer = new byte[4096];
                    int read;
                    while ((read = input.read(buffer)) != -1) {
                        output.write(buffer, 0, read);
                    }
                    output.flush();
                }
                modelFile = file;
            } catch (Exception exception) {
                CrashTracker.notifyException(new TrackableException("save_ml_model", exception));
                downloader.tracker.trackDetectionError("save_ml_model",
                        exception.getClass() + ": " + exception.getMessage() + " - " + modelName);
            }
        }
        if (modelFile != null) {
            downloader.trackDownloadSuccess(true, modelName);
            callback.invoke(modelFile);
        } else {
            errorCallback.invoke();
            downloader.trackDownloadFailure(false, modelName);
        }
    }
}
