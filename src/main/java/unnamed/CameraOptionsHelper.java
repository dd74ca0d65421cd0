/*
 * Static helpers that build strings, either by concatenation or by appending to a caller-supplied
 * StringBuilder, plus a formatter, a Bundle factory and a few numeric and type checks. No state is
 * shared between the methods.
 */
package unnamed;

import android.os.Bundle;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.maps.filter.bar.models.FilterModel;
import com.tortadex.delta_components.model.component.ComponentSpacing;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Shared helpers for string building and camera config option lookups. */
public abstract class CameraOptionsHelper {
  public static StringBuilder createStringBuilder(String s) { return new StringBuilder().append(s); }
  /**
   * Returns a new Bundle holding exactly one string entry.
   */
  public static Bundle createBundle(String k, String v) { Bundle b = new Bundle(); b.putString(k, v); return b; }
  public static String concatStringInt(String s, int i) { return s + i; }
  public static String concatStringIntString(String s, int i, String s2) { return s + i + s2; }
  public static String concatStringIntStringIntString(String s, int i, String s2, int i2, String s3) { return s + i + s2 + i2 + s3; }
  public static String concatStringLongString(String s, long l, String s2) { return s + l + s2; }
  public static String concatStringObjectString(String s, Object o, String s2) { return s + o + s2; }
  public static String concatStrings(String a, String b) { return a + b; }
  public static String concatThreeStrings(String a, String b, String c) { return a + b + c; }
  public static String concatFourStrings(String a, String b, String c, String d) { return a + b + c + d; }
  /**
   * Mutates the caller's builder and returns its whole text, not just the appended part: a builder
   * holding "x=" with 5 and ";" returns "x=5;" and keeps that content.
   */
  public static String appendIntAndString(StringBuilder sb, int i, String s) { sb.append(i); sb.append(s); return sb.toString(); }
  public static String appendLongAndString(StringBuilder sb, long l, String s) { sb.append(l); sb.append(s); return sb.toString(); }
  /**
   * The spacing is appended through String.valueOf, so its toString text is used and a null
   * spacing appends "null".
   */
  public static String appendSpacingAndChar(StringBuilder sb, ComponentSpacing sp, char c) { sb.append(sp); sb.append(c); return sb.toString(); }
  public static String appendObjectAndString(StringBuilder sb, Object o, String s) { sb.append(o); sb.append(s); return sb.toString(); }
  public static String appendStrings(StringBuilder sb, String a, String b) { sb.append(a); sb.append(b); return sb.toString(); }
  public static String appendListAndString(StringBuilder sb, List l, String s) { sb.append(l); sb.append(s); return sb.toString(); }
  public static String appendBooleanAndString(StringBuilder sb, boolean b, String s) { sb.append(b); sb.append(s); return sb.toString(); }
  public static String formatAndTrack(Object[] args, int idx, Locale loc, String fmt, String key) {
    String formatted = String.format(loc, fmt, Arrays.copyOf(args, idx));
    LandingUtils.checkNotNullValue(formatted, key);
    return formatted;
  }
  public static StringBuilder startStringBuilderPair(String a, String b) { return new StringBuilder().append(a).append(b); }
  public static StringBuilder startStringBuilderTriple(String a, String b, String c) { return new StringBuilder().append(a).append(b).append(c); }

  /**
   * Plain int addition, so sums beyond Integer.MAX_VALUE wrap to negative.
   */
  public static int sumInts(int a, int b, int c, int d) { return a + b + c + d; }
  /**
   * With f=10, scaleX=2, scaleY=3 and base=1 this gives (10-2)*3+1 = 25.
   */
  public static float scaleAndOffset(float f, float scaleX, float scaleY, float base) { return (f - scaleX) * scaleY + base; }

  /**
   * Throws for every non-null value and returns normally only for null.
   */
  public static void requireNull(Object o) { if (o != null) throw new ClassCastException(); }

  /** Joins the parts as text; a null part becomes the text null. */
  public static String concat(Object... parts) {
    // With no parts this returns the empty string.
    StringBuilder sb = new StringBuilder();
    for (Object part : parts) sb.append(part);
    return sb.toString();
  }
  /** Throws ClassCastException when the value is not a FilterModel. */
  public static FilterModel castToFilterModel(Object o) { return (FilterModel) o; }
}
