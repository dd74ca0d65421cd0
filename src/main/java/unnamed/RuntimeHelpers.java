package unnamed;

/** CameraOptionsHelper's helpers under the name that some callers use. */
public abstract class RuntimeHelpers extends CameraOptionsHelper {
  public static void throwUnexpectedValue(Object o) { requireNull(o); }
}
