package unnamed;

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
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

/** Camera config option lookups on CameraX internals. */
public abstract class CameraConfigOptions {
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
