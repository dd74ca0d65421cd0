package com.quanerex.android.remedies.frameprocessor.objectdetection;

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
    public org.tensorflow.lite.b interpreter;
    public boolean isModelLoaded;
    public boolean isBusy;
    public ByteBuffer inputBuffer;
    public int inputSize;
    public int maxDetections;
    public float[][][] boxes;
    public float[][] scores;
    public float[][] classIndexes;
    public float[] detectionCount;
    public ObjectDetectionTracking tracker;
    public CustomCameraActivity activity;
    public ObjectDetectionConfigurationModel configuration;

    /**
     * Static, so every instance shares the last file passed to loadModel.
     */
    public static File modelFile;

    public int[] pixelValues;

    public static final AuthTracker defaultInstance = new AuthTracker(null, 11);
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

    /**
     * Builds the interpreter, sizes the input and output arrays from it, then sets isModelLoaded.
     * An IllegalArgumentException or UnsatisfiedLinkError is reported and tracked instead of
     * thrown, and isModelLoaded then stays false.
     */
    public final void loadModel(File file) {
        try {
            // Assigned before the interpreter is built, so it keeps the file even when loading
            // fails.
            modelFile = file;
            interpreter = new org.tensorflow.lite.b(file);
            allocateInputBuffer();
            allocateOutputs();
            isModelLoaded = true;
            CustomCameraActivity customCameraActivity = activity;
            // The UI task is posted only while the activity is resumed. A null activity skips it.
            if (customCameraActivity != null) {
                if (customCameraActivity.resumed) {
                    customCameraActivity.runOnUiThread(new CustomCameraActionTask(customCameraActivity, 16));
                }
            }
            ObjectDetectionTracking tracking = tracker;
            HashMap params = new HashMap();
            // The created event carries an empty parameter map.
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

    /**
     * Does nothing until an interpreter exists. Index 1 of shape sets both sides of the square
     * input, and index 2 is not read. For shape {1, 300, 300, 3} this gives inputSize 300, a
     * 270000-byte buffer and 90000 pixel ints.
     */
    public final void allocateInputBuffer() {
        if (interpreter == null) {
            return;
        }
        int[] shape = interpreter.b().c;
        inputSize = shape[1];
        // One byte per channel for every pixel of the square input.
        inputBuffer =
                ByteBuffer.allocateDirect(shape[0] * shape[1] * shape[1] * shape[3]).order(
                        ByteOrder.nativeOrder());
        // One int per pixel, inputSize squared.
        pixelValues = new int[inputSize * inputSize];
    }

    /**
     * Does nothing until an interpreter exists. Outputs are read by index 0 to 3, and each array
     * is built from that output's dimensions.
     */
    public final void allocateOutputs() {
        if (interpreter == null) {
            return;
        }
        int[] outPutLocations = interpreter.d(0).c;
        int[] outPutClasses = interpreter.d(1).c;
        int[] outPutScores = interpreter.d(2).c;
        int[] numOfDetections = interpreter.d(3).c;
        // For a first output of shape {1, 10, 4}, maxDetections is 10 and boxes is 1 x 10 x 4.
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
        float[][] fArr3 = new float[outPutClasses[0]][];
        for (int i3 = 0; i3 < outPutClasses[0]; i3++) {
            fArr3[i3] = new float[outPutClasses[1]];
        }
        scores = fArr3;
        float[][] fArr4 = new float[outPutScores[0]][];
        for (int i4 = 0; i4 < outPutScores[0]; i4++) {
            fArr4[i4] = new float[outPutScores[1]];
        }
        classIndexes = fArr4;
        detectionCount = new float[numOfDetections[0]];
    }
}
