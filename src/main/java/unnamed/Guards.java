package unnamed;

/** CameraOptionsHelper's helpers under the name that some callers use. */
public abstract class Guards extends CameraOptionsHelper {
  public static void check(Object o) { requireNull(o); }
}
