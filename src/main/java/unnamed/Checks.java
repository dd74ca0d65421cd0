package unnamed;

/** CameraOptionsHelper's helpers under the name that some callers use. */
public abstract class Checks extends CameraOptionsHelper {
  public static void verify(Object o) { requireNull(o); }
}
