package unnamed;

/** CameraOptionsHelper's helpers under the name that some callers use. */
public abstract class StringBuilderFactory extends CameraOptionsHelper {
  public static StringBuilder create(String s) { return createStringBuilder(s); }
}
