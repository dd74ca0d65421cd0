// Stand-in for CameraX (androidx.camera), which the registry does not serve: a camera is a device.
// Only the members the scanner calls; this stand-in has no camera.
package androidx.camera.core;

public abstract class CameraState {
    public enum Type { PENDING_OPEN, OPENING, OPEN, CLOSING, CLOSED }

    public abstract static class StateError {
        public abstract int getCode();
    }

    public abstract Type getType();

    public abstract StateError getError();
}
