package unnamed;

/** CameraOptionsHelper's helpers under the name that some callers use. */
public abstract class StringConcat extends CameraOptionsHelper {
  public static String appendIntAndBuild(StringBuilder sb, int i, String s) { return appendIntAndString(sb, i, s); }
}
