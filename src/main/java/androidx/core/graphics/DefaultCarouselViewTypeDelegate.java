package androidx.core.graphics;

import com.quanerex.android.andesui.carousel.utils.CarouselViewTypeDelegate;

/**
 * The carousel's default view-type delegate: kind is what the carousel's adapter switches on when it
 * creates a page.
 */
public final class DefaultCarouselViewTypeDelegate implements CarouselViewTypeDelegate {
    public final int kind;

    public DefaultCarouselViewTypeDelegate(int kind) {
        this.kind = kind;
    }
}
