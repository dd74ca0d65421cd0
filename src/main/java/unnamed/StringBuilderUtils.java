package unnamed;

/** CameraOptionsHelper's helpers under the name that some callers use. */
public abstract class StringBuilderUtils extends CameraOptionsHelper {
  public static StringBuilder createPrefixedBuilder(String s) { return createStringBuilder(s); }
}
