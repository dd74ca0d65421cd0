// Stand-in for CameraX (androidx.camera), which the registry does not serve: a camera is a device.
// Only the members the scanner calls; this stand-in has no camera.
package androidx.camera.core;

public final class FocusMeteringAction {
    public final MeteringPoint point;
    public final int meteringMode;

    FocusMeteringAction(MeteringPoint point, int meteringMode) {
        this.point = point;
        this.meteringMode = meteringMode;
    }

    public static final class Builder {
        private final MeteringPoint point;
        private final int meteringMode;

        public Builder(MeteringPoint point, int meteringMode) {
            this.point = point;
            this.meteringMode = meteringMode;
        }

        public FocusMeteringAction build() {
            return new FocusMeteringAction(point, meteringMode);
        }
    }
}
