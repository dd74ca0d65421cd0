package unnamed;

/** CameraOptionsHelper's helpers under the name that some callers use. */
public abstract class ModuleValues extends CameraOptionsHelper {
  public static void unwrap(Object o) { requireNull(o); }
}
