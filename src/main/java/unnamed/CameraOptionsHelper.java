package unnamed;

import android.os.Bundle;
import android.util.Range;
import android.util.Size;

import androidx.camera.core.impl.a1;
import androidx.camera.core.impl.c;
import androidx.camera.core.impl.c1;
import androidx.camera.core.impl.g0;
import androidx.camera.core.impl.j1;
import androidx.camera.core.impl.p0;
import androidx.camera.core.impl.s0;
import androidx.camera.core.impl.t;
import androidx.camera.core.impl.u;
import androidx.camera.core.impl.w0;
import androidx.camera.core.impl.x;
import androidx.camera.core.internal.i;
import androidx.camera.core.internal.j;
import androidx.camera.core.internal.k;
import androidx.camera.core.p;
import androidx.camera.core.z1;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.delta_components.model.component.ComponentSpacing;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Executor;

/** Shared helpers for string building and camera config option lookups. */
public abstract class CameraOptionsHelper {
  public static StringBuilder createStringBuilder(String s) { return new StringBuilder().append(s); }
  public static Bundle createBundle(String k, String v) { Bundle b = new Bundle(); b.putString(k, v); return b; }
  /**
   * String concatenation turns a null String or Object argument into the text null rather than
   * throwing.
   */
  public static String concatStringInt(String s, int i) { return s + i; }
  public static String concatStringIntString(String s, int i, String s2) { return s + i + s2; }
  public static String concatStringIntStringIntString(String s, int i, String s2, int i2, String s3) { return s + i + s2 + i2 + s3; }
  public static String concatStringLongString(String s, long l, String s2) { return s + l + s2; }
  public static String concatStringObjectString(String s, Object o, String s2) { return s + o + s2; }
  public static String concatStrings(String a, String b) { return a + b; }
  public static String concatThreeStrings(String a, String b, String c) { return a + b + c; }
  public static String concatFourStrings(String a, String b, String c, String d) { return a + b + c + d; }
  /**
   * Each append helper writes into the caller's builder and returns its whole contents, so the
   * builder still holds the appended text afterwards.
   */
  public static String appendIntAndString(StringBuilder sb, int i, String s) { sb.append(i); sb.append(s); return sb.toString(); }
  public static String appendLongAndString(StringBuilder sb, long l, String s) { sb.append(l); sb.append(s); return sb.toString(); }
  public static String appendSpacingAndChar(StringBuilder sb, ComponentSpacing sp, char c) { sb.append(sp); sb.append(c); return sb.toString(); }
  public static String appendObjectAndString(StringBuilder sb, Object o, String s) { sb.append(o); sb.append(s); return sb.toString(); }
  public static String appendStrings(StringBuilder sb, String a, String b) { sb.append(a); sb.append(b); return sb.toString(); }
  public static String appendListAndString(StringBuilder sb, List l, String s) { sb.append(l); sb.append(s); return sb.toString(); }
  public static String appendBooleanAndString(StringBuilder sb, boolean b, String s) { sb.append(b); sb.append(s); return sb.toString(); }
  /**
   * Only the first idx arguments reach the format. With args of length 3 and idx 2, the third is
   * dropped. An idx beyond the length pads with nulls, and a negative idx throws
   * NegativeArraySizeException.
   */
  public static String formatAndTrack(Object[] args, int idx, Locale loc, String fmt, String key) {
    String formatted = String.format(loc, fmt, Arrays.copyOf(args, idx));
    LandingUtils.checkNotNullValue(formatted, key);
    return formatted;
  }
  public static StringBuilder startStringBuilderPair(String a, String b) { return new StringBuilder().append(a).append(b); }
  public static StringBuilder startStringBuilderTriple(String a, String b, String c) { return new StringBuilder().append(a).append(b).append(c); }

  /**
   * This is plain int addition, so a sum past Integer.MAX_VALUE wraps to a negative value without
   * an error.
   */
  public static int sumInts(int a, int b, int c, int d) { return a + b + c + d; }
  /**
   * Subtracts, then scales, then offsets. With f 5, scaleX 1, scaleY 2 and base 3, the result is
   * (5 - 1) * 2 + 3 = 11.
   */
  public static float scaleAndOffset(float f, float scaleX, float scaleY, float base) { return (f - scaleX) * scaleY + base; }

  public static x mergeConfigs(x high, x low) {
    // When both inputs are null, the shared s0.c is returned and nothing new is built.
    if (high == null && low == null) return s0.c;
    p0 mt;
    // low seeds the options and high's are written after it, so swapping these steps changes which
    // side is written last.
    if (low != null) mt = p0.k(low); else mt = p0.h();
    if (high != null) {
      for (androidx.camera.core.impl.c opt : high.d()) {
        mt.r(opt, high.e(opt), high.c(opt));
      }
    }
    return s0.g(mt);
  }

  /**
   * Throws ClassCastException for any non-null argument; null passes.
   */
  public static void requireNull(Object o) { if (o != null) throw new ClassCastException(); }

  public static boolean hasOption(w0 o, androidx.camera.core.impl.c opt) { return o.b().a(opt); }
  public static void applyOption(w0 o, androidx.camera.camera2.internal.p0 value) { o.b().x(value); }
  /**
   * The fallback passed to f varies by getter: -1 here, 0 for the burst count, Boolean.FALSE for
   * the boolean, and otherwise null or the caller's value.
   */
  public static int getIntOption(g0 c) { return c.f(g0.h0, -1); }
  public static Executor getExecutorOption(j c, Executor def) { return c.f(androidx.camera.core.internal.j.x0, def); }
  public static p getExtensionOption(j1 c) { return c.f(j1.r0, null); }
  public static t getSessionOption(j1 c) { return c.f(j1.p0_2, null); }
  public static u getCaptureOption(j1 c) { return c.f(j1.n0, null); }
  public static Size getTargetSizeOption(g0 c) { return c.f(g0.j0, null); }
  public static c1 getSurfaceOption(j1 c) { return c.f(j1.m0, null); }
  public static Size getMaxSizeOption(g0 c) { return c.f(g0.k0, null); }
  public static a1 getUseCaseOption(j1 c) { return c.f(j1.o0, null); }
  public static List getSupportedSizesOption(g0 c) { return c.f(g0.l0, null); }
  public static int getBurstCountOption(j1 c) { return c.f(j1.q0, 0); }
  public static int getRequiredIntOption(g0 c) { return c.c(g0.f0_2); }
  public static Range getRangeOption(j1 c) { return c.f(j1.s0, null); }
  public static String getStringOption(i c, String def) { return c.f(i.v0, def); }
  public static Size getMinSizeOption(g0 c) { return c.f(g0.i0, null); }
  public static int getIntOptionWithDefault(g0 c, int def) { return c.f(g0.g0, def); }
  public static z1 getUseCaseConfigOption(k c) { return c.f(androidx.camera.core.internal.k.y0, null); }
  public static boolean hasRequiredOption(g0 c) { return c.a(g0.f0_2); }
  public static boolean getBooleanOption(j1 c) { return c.f(j1.t0, Boolean.FALSE); }

  public static Set getOptionKeys(w0 o) { return o.b().d(); }
  public static Object getOptionValue(w0 o, androidx.camera.core.impl.c opt) { return o.b().c(opt); }
  public static Object setOptionValue(w0 o, androidx.camera.core.impl.c opt, Object val) { return o.b().f(opt, val); }
}
