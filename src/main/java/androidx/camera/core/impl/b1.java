/*
 * Builder that merges several session configurations into one and checks as it goes that the
 * result is still usable. Each a() call folds one c1 into the inherited accumulators. It picks the
 * dominant template type, merges options, appends surfaces, callbacks and capture parameters, and
 * clears i when a capture surface has no matching output surface. b() then builds the merged c1 or
 * throws if any merge was invalid, and c() reports whether the merge is both valid and carries a
 * template.
 */
package androidx.camera.core.impl;

import android.hardware.camera2.params.InputConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class b1 extends x0 {
    /**
     * Template-type priority, lowest first; a type's position decides which one survives a merge.
     */
    public static final List k = Arrays.asList(new Integer[]{1, 5, 3});
    /**
     * Set once any merged config supplies a template type other than -1.
     */
    public boolean j;
    public final androidx.camera.core.internal.compat.workaround.b h;
    /**
     * Validity flag. Only the constructor and a() write it, and a() only ever clears it, so one
     * bad merge keeps the builder invalid.
     */
    public boolean i;

    public b1() {
        this.h = new androidx.camera.core.internal.compat.workaround.b();
        this.i = true;
        this.j = false;
    }

    public final void a(c1 sessionConfig) {
        u parameters = sessionConfig.f;

        int newTemplateType = parameters.c;
        // -1 means the incoming config sets no template, so the current one stays. For example,
        // existing 3 and new 5 keeps 3, since 5 has index 1 and 3 has index 2. A type missing from
        // k has index -1, so it loses to any listed type, and a listed type replaces an unlisted
        // current one.
        if (newTemplateType != -1) {
            this.j = true;
            com.otaliastudios.cameraview.k options = this.b_2;
            int existingTemplateType = options.c_2;
            List list = k;
            // keep whichever template type ranks later in k
            options.c_2 = list.indexOf(Integer.valueOf(newTemplateType)) < list.indexOf(Integer.valueOf(existingTemplateType))
                    ? existingTemplateType
                    : newTemplateType;
        }

        f1 incomingOptions = sessionConfig.f.f;
        Map currentOptions = ((q0) this.b_2.f).a;
        // Options are merged only when both maps exist; putAll lets incoming values replace
        // existing ones with the same key.
        if (!(currentOptions == null)) {
            Map implOptionsToBeMerged = incomingOptions.a;
            if (!(implOptionsToBeMerged == null)) {
                currentOptions.putAll(implOptionsToBeMerged);
            }
        }

        this.c_2.addAll(sessionConfig.b);
        this.d.addAll(sessionConfig.c);
        this.b_2.a(sessionConfig.f.d);
        this.f_2.addAll(sessionConfig.d);
        this.e.addAll(sessionConfig.e);
        InputConfiguration inputConfiguration = sessionConfig.g;
        if (inputConfiguration != null) {
            this.g = inputConfiguration;
        }
        this.a_3.addAll(sessionConfig.a);
        ((Set) this.b_2.b).addAll(parameters.a());

        // Gathers every output surface, plus each one's shared surfaces, that has been merged so
        // far.
        List surfaces = new ArrayList<>();
        for (f outputConfig : (LinkedHashSet<f>) this.a_3) {
            surfaces.add(outputConfig.a_3);
            for (y sharedSurface : (List<y>) outputConfig.b) {
                surfaces.add(sharedSurface);
            }
        }

        // Each surface registered on the capture parameters must be one of the output surfaces. If
        // not, the builder is marked invalid, and b() will throw.
        if (surfaces.containsAll((Set) this.b_2.b) == false) {
            com.datadog.android.log.internal.logger.b.u("ValidatingBuilder");
            this.i = false;
        }
        this.b_2.d(parameters.b);
    }

    public final c1 b() {

        // Fails on any earlier invalid merge, before building anything.
        if (this.i == false) {
            throw new IllegalArgumentException("Unsupported session configuration combination");
        }
        List sessionConfigs = new ArrayList(this.a_3);
        androidx.camera.core.internal.compat.workaround.b workaround = this.h;
        if (workaround.a_3) {
            // Output configs are sorted only when the workaround asks for it; otherwise they keep
            // their merge order.
            Collections.sort(sessionConfigs, new androidx.camera.core.internal.compat.workaround.a(workaround, 0));
        }
        return new c1(sessionConfigs, this.c_2, this.d, this.f_2, this.e, this.b_2.g(), this.g);
    }

    public final boolean c() {
        if ((this.j && this.i)) {
            return true;
        }
        return false;
    }
}
