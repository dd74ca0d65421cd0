/*
 * Runs a TensorFlow Lite detection model on camera frames. loadDataModel reuses the model file
 * from an earlier load when the configured URL matches, and downloads it otherwise. loadModel then
 * builds the Interpreter, sizes the input buffer and output arrays from the model's tensor shapes,
 * marks the model loaded and notifies the activity and the tracker. detectObjects copies a
 * bitmap's RGB bytes into the input buffer, runs the model into the preallocated arrays and turns
 * each reported detection into a Detection. The model file and its URL are static and shared by
 * every detector, while the buffers belong to each instance and are overwritten on every frame.
 */
package com.quanerex.android.remedies.frameprocessor.objectdetection;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.quanerex.android.remedies.frameprocessor.objectdetection.modeldownloader.ModelDownloader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.registration.core.auth.AuthTracker;
import com.quanerex.android.remedies.activities.CustomCameraActionTask;
import com.quanerex.android.remedies.activities.CustomCameraActivity;
import com.quanerex.android.remedies.models.dto.customcamera.objectdetection.ObjectDetectionConfigurationModel;
import com.quanerex.android.remedies.tracking.ObjectDetectionTracking;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;

public final class ObjectDetector {
    public org.tensorflow.lite.Interpreter interpreter;
    public boolean isModelLoaded;
    public boolean isBusy;
    public ByteBuffer inputBuffer;
    /**
     * Side of the square model input, taken from the input tensor's second dimension.
     */
    public int inputSize;
    /**
     * Length of the output arrays; it caps the count the model reports.
     */
    public int maxDetections;
    public float[][][] boxes;
    /**
     * Bound to output 1, which detectObjects reads as each detection's class index.
     */
    public float[][] scores;
    /**
     * Bound to output 2, which detectObjects reads as each detection's confidence.
     */
    public float[][] classIndexes;
    public float[] detectionCount;
    public ObjectDetectionTracking tracker;
    public CustomCameraActivity activity;
    public ObjectDetectionConfigurationModel configuration;

    /**
     * Static, so a detector created later with the same URL loads this file again without a
     * download.
     */
    public static File modelFile;

    private static String modelFileUrl;

    /**
     * One ARGB int per input pixel, reused on every frame.
     */
    public int[] pixelValues;

    public static final AuthTracker defaultInstance = new AuthTracker();
    public ObjectDetector(
            final CustomCameraActivity activity
            , final ObjectDetectionConfigurationModel objectDetectionConfigurationModel,
            final ObjectDetectionTracking tracker) {
        LandingUtils.checkNotNullParameter(objectDetectionConfigurationModel,
                "objectDetectionConfigurationModel");
        this.activity = activity;
        configuration = objectDetectionConfigurationModel;
        this.tracker = tracker;
    }

    public final void loadModel(File file) {
        try {
            modelFile = file;
            // loadDataModel compares this URL with the configured one to decide whether the stored
            // file can be reused.
            modelFileUrl = configuration.getModelUrl();
            interpreter = new org.tensorflow.lite.Interpreter(file);
            // Both sizes come from the interpreter's tensors, so they must follow its creation.
            allocateInputBuffer();
            allocateOutputs();
            // Set only after both allocations; until then detectObjects returns no detections.
            isModelLoaded = true;
            CustomCameraActivity customCameraActivity = activity;
            if (customCameraActivity != null) {
                if (customCameraActivity.getResumed()) {
                    customCameraActivity.runOnUiThread(new CustomCameraActionTask(customCameraActivity, 16));
                }
            }
            ObjectDetectionTracking tracking = tracker;
            HashMap params = new HashMap();
            tracking.sendEvent(tracking.modelCreatedPath, params);
        } catch (IllegalArgumentException e) {
            CrashTracker.notifyException(new TrackableException(
                    "tensor_flow", e));
            tracker.trackDetectionError(
                    "tensor_flow", e.getMessage());
        } catch (UnsatisfiedLinkError e2) {
            CrashTracker.notifyException(new TrackableException(
                    "tensor_flow", e2));
            tracker.trackDetectionError(
                    "tensor_flow", e2.getMessage());
        }
    }

    public final void allocateInputBuffer() {
        // Returns without allocating when no interpreter exists.
        if (interpreter == null) {
            return;
        }
        int[] shape = interpreter.getInputTensor(0).shape();
        // The shape is read as batch, height, width, channels, with the height used for both
        // sides; for example, [1, 300, 300, 3] gives inputSize 300 and a 270000-byte buffer.
        inputSize = shape[1];
        // One byte per channel for every pixel of the square input.
        inputBuffer =
                ByteBuffer.allocateDirect(shape[0] * shape[1] * shape[1] * shape[3]).order(
                        ByteOrder.nativeOrder());
        pixelValues = new int[inputSize * inputSize];
    }

    public final void allocateOutputs() {
        if (interpreter == null) {
            return;
        }
        // For outputs shaped [1, 10, 4], [1, 10], [1, 10] and [1], this builds a 1×10×4 box array,
        // two 1×10 arrays and a one-element count, and sets maxDetections to 10.
        int[] outPutLocations = interpreter.getOutputTensor(0).shape();
        int[] outPutClasses = interpreter.getOutputTensor(1).shape();
        int[] outPutScores = interpreter.getOutputTensor(2).shape();
        int[] numOfDetections = interpreter.getOutputTensor(3).shape();
        maxDetections = outPutLocations[1];
        int value = outPutLocations[0];
        float[][][] fArr = new float[value][][];
        for (int i = 0; i < value; i++) {
            int value2 = outPutLocations[1];
            float[][] fArr2 = new float[value2][];
            for (int i2 = 0; i2 < value2; i2++) {
                fArr2[i2] = new float[outPutLocations[2]];
            }
            fArr[i] = fArr2;
        }
        boxes = fArr;
        // Sized from tensor 1, the output index this array is bound to in detectObjects.
        float[][] fArr3 = new float[outPutClasses[0]][];
        for (int i3 = 0; i3 < outPutClasses[0]; i3++) {
            fArr3[i3] = new float[outPutClasses[1]];
        }
        scores = fArr3;
        // Sized from tensor 2, matching its binding to output 2.
        float[][] fArr4 = new float[outPutScores[0]][];
        for (int i4 = 0; i4 < outPutScores[0]; i4++) {
            fArr4[i4] = new float[outPutScores[1]];
        }
        classIndexes = fArr4;
        detectionCount = new float[numOfDetections[0]];
    }

    /**
     * Gets the model that the configuration names: the file already downloaded, or a download
     * (its file is then loaded; a failed download leaves the detector busy, so no frame is
     * analysed).
     */
    public final void loadDataModel() {
        final String modelUrl = configuration.getModelUrl();
        // With no URL or no activity, nothing is loaded or downloaded, so detection stays off.
        if (modelUrl == null || activity == null) {
            return;
        }
        // Reuse needs the same URL as the last load, not just an existing file.
        if (modelFile != null && modelFile.exists() && modelUrl.equals(modelFileUrl)) {
            tracker.sendEvent(tracker.modelAlreadyDownloadedPath, new HashMap());
            loadModel(modelFile);
            return;
        }
        tracker.sendEvent(tracker.modelStartDownloadPath, new HashMap());
        new ModelDownloader(activity, new HashMap(), tracker)
                .download(modelUrl, 0, new ModelLoadCallback(this), new ModelDownloadFailureCallback(this));
    }

    /**
     * Runs the model on the square bitmap (of inputSize): each detection with its label (the
     * configuration's labels, shifted by extraLabelIndex), its score and its box in bitmap pixels.
     * Output 0 holds the boxes (top, left, bottom, right, from 0 to 1), 1 the classes, 2 the scores
     * and 3 the count. Nothing is detected before the model is loaded.
     */
    public final List<Detection> detectObjects(Bitmap bitmap) {
        final List<Detection> detections = new ArrayList<>();
        // Returns an empty list, not null, before loading or after a failed load.
        if (interpreter == null || !isModelLoaded) {
            return detections;
        }
        // The bitmap must be inputSize by inputSize; a larger one does not fit into pixelValues.
        bitmap.getPixels(pixelValues, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Each frame writes from position 0; without the rewind, the second frame's puts would run
        // past the buffer's limit.
        inputBuffer.rewind();
        for (int pixel : pixelValues) {
            // Red, green and blue bytes in that order, with alpha dropped; 0xFF336699 gives 0x33,
            // 0x66, 0x99.
            inputBuffer.put((byte) ((pixel >> 16) & 0xFF));
            inputBuffer.put((byte) ((pixel >> 8) & 0xFF));
            inputBuffer.put((byte) (pixel & 0xFF));
        }
        // Keys are output tensor indexes, and the same arrays are reused, so each run overwrites
        // the previous frame's values.
        final Map<Integer, Object> outputs = new HashMap<>();
        outputs.put(0, boxes);
        outputs.put(1, scores);
        outputs.put(2, classIndexes);
        outputs.put(3, detectionCount);
        interpreter.runForMultipleInputsOutputs(new Object[]{inputBuffer}, outputs);
        // The count arrives as a float and is cut to an int; for example, 12.0 with maxDetections
        // 10 reads only 10 entries.
        final int count = Math.min(maxDetections, (int) detectionCount[0]);
        final List<String> labels = configuration.getLabels();
        for (int i = 0; i < count; i++) {
            // The class value is truncated and shifted; class 2.0 with extraLabelIndex 1 picks
            // labels.get(3).
            final int labelIndex = (int) scores[0][i] + configuration.getExtraLabelIndex();
            // With no labels or an index out of range, the number itself becomes the title, such
            // as "3".
            final String title = labels != null && labelIndex >= 0 && labelIndex < labels.size()
                    ? labels.get(labelIndex) : String.valueOf(labelIndex);
            final float[] box = boxes[0][i];
            // Box values are scaled to pixels and reordered into left, top, right, bottom; [0.1,
            // 0.2, 0.5, 0.6] at size 300 gives RectF(60, 30, 180, 150).
            detections.add(new Detection(title, classIndexes[0][i],
                    new RectF(box[1] * inputSize, box[0] * inputSize, box[3] * inputSize, box[2] * inputSize)));
        }
        return detections;
    }
}
