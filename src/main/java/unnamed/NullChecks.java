package unnamed;

/** CameraOptionsHelper's helpers under the name that some callers use. */
public abstract class NullChecks extends CameraOptionsHelper {
}
