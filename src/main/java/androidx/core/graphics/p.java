package androidx.core.graphics;

import com.quanerex.android.andesui.carousel.utils.CarouselViewTypeDelegate;

/**
 * The carousel's default view-type delegate under the optimiser's name: a_3 is its kind, which the
 * carousel's adapter switches on when it creates a page.
 */
public final class p implements CarouselViewTypeDelegate {
    public final int a_3;

    public p(int kind) {
        this.a_3 = kind;
    }
}
