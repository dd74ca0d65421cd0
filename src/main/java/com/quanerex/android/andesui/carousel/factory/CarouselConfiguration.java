/*
 * Immutable result of CarouselConfigurationFactory: the resolved padding, the item decoration, a
 * text style for the title and a function that places the paginator, alongside the flags copied
 * from CarouselAttrs. The constructor checks nothing. equals compares every reference field
 * null-safely, while hashCode dereferences itemDecoration, titleSize and paginationConstraints, so
 * those three must be non-null. toString lists all ten fields in declaration order.
 */
package com.quanerex.android.andesui.carousel.factory;

import androidx.recyclerview.widget.RecyclerView;

import com.quanerex.android.andesui.textview.style.AndesTextStyle;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.jvm.functions.Function1;

public final class CarouselConfiguration {

    /**
     * Padding value returned by the margin interface for the given context; the spacing between
     * items lives in itemDecoration instead.
     */
    public final int padding;

    public final boolean center;

    /**
     * When built by the factory, this is either InfiniteCarouselItemDecoration or
     * CarouselItemDecoration, depending on infinite.
     */
    public final RecyclerView.ItemDecoration itemDecoration;

    public final boolean infinite;

    public final boolean autoplay;

    public final long autoplaySpeed;

    /**
     * Text style resolved from the title size enum, not the enum itself.
     */
    public final AndesTextStyle titleSize;

    public final CharSequence title;

    public final boolean usePaginator;

    /**
     * One of three placement functions that the factory picks from margin, center and title.
     */
    public final Function1 paginationConstraints;

    public CarouselConfiguration(final int padding, final boolean center, final RecyclerView.ItemDecoration itemDecoration, final boolean infinite, final boolean autoplay, final long autoplaySpeed, final AndesTextStyle titleSize, final CharSequence title, final boolean usePaginator, final Function1 paginationConstraints) {
        this.padding = padding;
        this.center = center;
        this.itemDecoration = itemDecoration;
        this.infinite = infinite;
        this.autoplay = autoplay;
        this.autoplaySpeed = autoplaySpeed;
        this.titleSize = titleSize;
        this.title = title;
        this.usePaginator = usePaginator;
        this.paginationConstraints = paginationConstraints;
    }

    public boolean equals(Object carouselConfiguration) {
        if (this == carouselConfiguration) {
            return true;
        }
        if (!(carouselConfiguration instanceof CarouselConfiguration)) {
            return false;
        }
        if (padding != ((CarouselConfiguration) carouselConfiguration).padding) {
            return false;
        }
        if (center != ((CarouselConfiguration) carouselConfiguration).center) {
            return false;
        }
        // itemDecoration, titleSize and paginationConstraints are compared with their own equals.
        // The factory creates new decoration and function objects on each call, so two
        // configurations built from equal attributes compare equal only if those classes define
        // value equality.
        if (!LandingUtils.equalsNullSafe(itemDecoration, ((CarouselConfiguration) carouselConfiguration).itemDecoration)) {
            return false;
        }
        if (infinite != ((CarouselConfiguration) carouselConfiguration).infinite) {
            return false;
        }
        if (autoplay != ((CarouselConfiguration) carouselConfiguration).autoplay) {
            return false;
        }
        if (autoplaySpeed != ((CarouselConfiguration) carouselConfiguration).autoplaySpeed) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(titleSize, ((CarouselConfiguration) carouselConfiguration).titleSize)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(title, ((CarouselConfiguration) carouselConfiguration).title)) {
            return false;
        }
        if (usePaginator != ((CarouselConfiguration) carouselConfiguration).usePaginator) {
            return false;
        }
        return LandingUtils.equalsNullSafe(paginationConstraints, ((CarouselConfiguration) carouselConfiguration).paginationConstraints);
    }

    /**
     * Hashes with multiplier 31 in the order padding, center, itemDecoration, infinite, autoplay,
     * autoplaySpeed, titleSize, title, usePaginator, paginationConstraints; only title has a null
     * guard. For example, padding 16 and center true give 16 * 31 + 1 = 497 before itemDecoration
     * is mixed in.
     */
    public int hashCode() {
        final int padding = this.padding;
        int center;
        if (this.center) {
            center = 1;
        } else {
            center = 0;
        }
        final int n = ((padding * 31 + center) * 31 + this.itemDecoration.hashCode()) * 31;
        final int infinite = this.infinite ? 1 : 0;
        final int autoplay = this.autoplay ? 1 : 0;
        final long autoplaySpeed = this.autoplaySpeed;
        final int hashCode = this.titleSize.hashCode();
        final CharSequence title = this.title;
        int hashCode2 = 0;
        if (title != null) {
            hashCode2 = title.hashCode();
        }
        final int usePaginator = this.usePaginator ? 1 : 0;
        // autoplaySpeed is folded by XORing its two 32-bit halves; the outer nesting continues the
        // same multiplier-31 chain.
        return (((hashCode + (((n + infinite) * 31 + autoplay) * 31 + (int) (autoplaySpeed ^ autoplaySpeed >>> 32)) * 31) * 31 + hashCode2) * 31 + usePaginator) * 31 + this.paginationConstraints.hashCode();
    }

    @Override
    public String toString() {
        final int padding = this.padding;
        final boolean center = this.center;
        final RecyclerView.ItemDecoration itemDecoration = this.itemDecoration;
        final boolean infinite = this.infinite;
        final boolean autoplay = this.autoplay;
        final long autoplaySpeed = this.autoplaySpeed;
        final AndesTextStyle titleSize = this.titleSize;
        final CharSequence title = this.title;
        final boolean usePaginator = this.usePaginator;
        final Function1 paginationConstraints = this.paginationConstraints;
        final StringBuilder sb = new StringBuilder();
        // The labels match the field names, under the AndesCarouselConfiguration prefix.
        sb.append("AndesCarouselConfiguration(padding=");
        sb.append(padding);
        sb.append(", center=");
        sb.append(center);
        sb.append(", itemDecoration=");
        sb.append(itemDecoration);
        sb.append(", infinite=");
        sb.append(infinite);
        sb.append(", autoplay=");
        sb.append(autoplay);
        sb.append(", autoplaySpeed=");
        sb.append(autoplaySpeed);
        sb.append(", titleSize=");
        sb.append(titleSize);
        sb.append(", title=");
        sb.append(title);
        sb.append(", usePaginator=");
        sb.append(usePaginator);
        sb.append(", paginationConstraints=");
        sb.append(paginationConstraints);
        sb.append(")");
        return sb.toString();
    }
}
