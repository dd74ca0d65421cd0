/*
 * Implements one Comparator whose ordering rule is picked by the case number in a_3. The field b
 * holds whatever extra object that rule needs: a reference Rational, a key function, a toggle
 * group or a pivot point. Callers choose a case and a matching b when they construct the instance,
 * then pass it to any sort. Each case casts both arguments to its own type, so mixing element
 * types throws ClassCastException.
 */
package androidx.camera.core.impl.utils;

import android.util.Rational;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.tortadex.android.components.ui.component.drawable_map.ConvexHullBuilder;

import java.util.Comparator;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class a implements Comparator {
    public final int a_3;
    /**
     * Context for the chosen case; only cases 0, 7, 9 and the default read it.
     */
    public Object b;

    public a(Object obj, int i) {
        this.a_3 = i;
        this.b = obj;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.a_3) {
            case 0:
                Rational rational = (Rational) obj;
                Rational rational2 = (Rational) obj2;
                if (rational.equals(rational2)) {
                    return 0;
                }
                // Ranks by absolute distance from the reference in b, nearest first: with b = 4/3
                // (about 1.333), 3/2 is 0.167 away and 16/9 is 0.444 away, so 3/2 sorts before
                // 16/9. Math.signum collapses the float difference to -1, 0 or 1.
                return (int) Math.signum(Float.valueOf(Math.abs(rational.floatValue() - ((Rational) this.b).floatValue())).floatValue() - Float.valueOf(Math.abs(rational2.floatValue() - ((Rational) this.b).floatValue())).floatValue());
            case 1:
                return ((androidx.constraintlayout.core.i) obj).b - ((androidx.constraintlayout.core.i) obj2).b;
            case 2:
                java.util.Objects.requireNonNull(obj);
                java.util.Objects.requireNonNull(obj2);
                throw null;
            case 3:
                return ((int[]) obj)[0] - ((int[]) obj2)[0];
            default:
                // Reached by case 4 and by any unlisted value: applies the function in b to both
                // arguments and hands the two keys to com.facebook.appevents.n.g.
                return com.facebook.appevents.n.g((Comparable) ((Function1) this.b).invoke(obj), (Comparable) ((Function1) this.b).invoke(obj2));
            case 5:
                com.datadog.trace.api.interceptor.b first = (com.datadog.trace.api.interceptor.b) obj;
                com.datadog.trace.api.interceptor.b second = (com.datadog.trace.api.interceptor.b) obj2;
                return Integer.compare(first.b(), second.b());
            case 6:
                com.github.barteksc.pdfviewer.model.a left = (com.github.barteksc.pdfviewer.model.a) obj;
                com.github.barteksc.pdfviewer.model.a right = (com.github.barteksc.pdfviewer.model.a) obj2;
                int leftValue = left.f;
                int rightValue = right.f;
                if (leftValue == rightValue) {
                    return 0;
                }
                return leftValue > rightValue ? 1 : -1;
            case 7:
                MaterialButton materialButton = (MaterialButton) obj;
                MaterialButton materialButton2 = (MaterialButton) obj2;
                // Boolean.FALSE sorts before TRUE, so unchecked buttons come first, then unpressed
                // ones; remaining ties fall back to each button's child position in the group held
                // in b.
                int compareTo = Boolean.valueOf(materialButton.isChecked()).compareTo(Boolean.valueOf(materialButton2.isChecked()));
                if (compareTo == 0) {
                    compareTo = Boolean.valueOf(materialButton.isPressed()).compareTo(Boolean.valueOf(materialButton2.isPressed()));
                    if (compareTo == 0) {
                        return Integer.valueOf(((MaterialButtonToggleGroup) this.b).indexOfChild(materialButton)).compareTo(Integer.valueOf(((MaterialButtonToggleGroup) this.b).indexOfChild(materialButton2)));
                    }
                }
                return compareTo;
            case 8:
                return ((com.google.zxing.aztec.encoder.d) obj).d - ((com.google.zxing.aztec.encoder.d) obj2).d;
            case 9:
                // Orders points by the angle ConvexHullBuilder.polarAngle reports around the pivot
                // pair in b.
                Double angle = ConvexHullBuilder.polarAngle((Pair) this.b, (Pair) obj);
                Double angle2 = ConvexHullBuilder.polarAngle((Pair) this.b, (Pair) obj2);
                return com.facebook.appevents.n.g(angle, angle2);
        }
    }
}
