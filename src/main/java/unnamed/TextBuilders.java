package unnamed;

/** CameraOptionsHelper's helpers under the name that some callers use. */
public abstract class TextBuilders extends CameraOptionsHelper {
  public static StringBuilder startWith(String s) { return createStringBuilder(s); }
}
