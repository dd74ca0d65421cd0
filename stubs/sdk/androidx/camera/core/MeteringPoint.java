// Stand-in for CameraX (androidx.camera), which the registry does not serve: a camera is a device.
// Only the members the scanner calls; this stand-in has no camera.
package androidx.camera.core;

public class MeteringPoint {
    public final float x;
    public final float y;
    public final float size;

    public MeteringPoint(float x, float y, float size) {
        this.x = x;
        this.y = y;
        this.size = size;
    }
}
