package unnamed;

/** CameraOptionsHelper's helpers under the name that some callers use. */
public abstract class Strings extends CameraOptionsHelper {
  public static StringBuilder builder(String s) { return createStringBuilder(s); }
}
