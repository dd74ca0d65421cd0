// Stand-in for CameraX (androidx.camera), which the registry does not serve: a camera is a device.
// Only the members the scanner calls; this stand-in has no camera.
package androidx.camera.core;

import android.util.Size;

import java.util.concurrent.Executor;

/**
 * Keeps the builder's settings and the executor and analyzer that setAnalyzer gets; unlike
 * CameraX, which feeds camera frames to the analyzer, this stub never calls analyze.
 */
public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public final int backpressureStrategy;
    public final Size targetResolution;
    public Executor executor;
    public Analyzer analyzer;

    ImageAnalysis(int backpressureStrategy, Size targetResolution) {
        this.backpressureStrategy = backpressureStrategy;
        this.targetResolution = targetResolution;
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public static final class Builder {
        private int backpressureStrategy = STRATEGY_KEEP_ONLY_LATEST;
        private Size targetResolution;

        public Builder setBackpressureStrategy(int strategy) {
            backpressureStrategy = strategy;
            return this;
        }

        public Builder setTargetResolution(Size resolution) {
            targetResolution = resolution;
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis(backpressureStrategy, targetResolution);
        }
    }
}
