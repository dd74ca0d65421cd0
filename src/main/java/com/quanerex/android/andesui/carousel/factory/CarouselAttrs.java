/*
 * Immutable bundle of the raw carousel settings that CarouselConfigurationFactory reads to build a
 * CarouselConfiguration. The constructor rejects a null margin or title size, which lets hashCode
 * and the factory dereference them later; title is the only reference field allowed to be null.
 * copy rebuilds an instance from an existing one plus replacement values chosen by a bit mask.
 * equals, hashCode and toString cover all eight fields in the same order.
 */
package com.quanerex.android.andesui.carousel.factory;

import com.quanerex.android.andesui.carousel.margin.AndesCarouselMargin;
import com.quanerex.android.andesui.carousel.title.AndesCarouselTitleSize;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class CarouselAttrs {

    /**
     * When this is true and the margin is NONE, the factory picks full-width bottom pagination.
     */
    public final boolean center;

    public final AndesCarouselMargin margin;

    public final boolean infinite;

    /**
     * autoplaySpeed is stored as given; there is no range check, so zero or negative values pass
     * through to the configuration.
     */
    public final boolean autoplay;
    public final long autoplaySpeed;

    /**
     * Null or empty means untitled, which moves the paginator to the bottom center unless the
     * full-width case applies.
     */
    public final CharSequence title;

    public final boolean usePaginator;

    public final AndesCarouselTitleSize titleSize;

    public CarouselAttrs(final boolean center,
                         final AndesCarouselMargin margin,
                         final boolean infinite,
                         final boolean autoplay,
                         final long autoplaySpeed,
                         final CharSequence title,
                         final boolean usePaginator,
                         final AndesCarouselTitleSize titleSize) {
        // These two checks make margin and titleSize non-null for equals, hashCode and the
        // factory's switch; title gets no check.
        LandingUtils.checkParameterNotNull(margin, "andesCarouselMargin");
        LandingUtils.checkParameterNotNull(titleSize, "andesCarouselTitleSize");
        this.center = center;
        this.margin = margin;
        this.infinite = infinite;
        this.autoplay = autoplay;
        this.autoplaySpeed = autoplaySpeed;
        this.title = title;
        this.usePaginator = usePaginator;
        this.titleSize = titleSize;
    }

    /**
     * Each set bit in n means keep that field from carouselAttrs and ignore the matching argument:
     * 0x1 center, 0x2 margin, 0x4 infinite, 0x8 autoplay, 0x10 autoplaySpeed, 0x20 title, 0x40
     * usePaginator, 0x80 titleSize. For example, n = 0x21 keeps center and title and takes the
     * other six from the arguments, while n = 0xFF returns an equal copy. Bits above 0x80 are
     * ignored.
     */
    public static CarouselAttrs copy(final CarouselAttrs carouselAttrs,
                                     boolean andesCarouselCenter,
                                     AndesCarouselMargin andesCarouselMargin,
                                     boolean andesCarouselInfinite,
                                     boolean andesCarouselAutoplay,
                                     long andesCarouselAutoplaySpeed,
                                     CharSequence andesCarouselTitle,
                                     boolean andesCarouselUsePaginator,
                                     AndesCarouselTitleSize andesCarouselTitleSize,
                                     int n) {
        if ((n & 0x1) != 0x0) {
            andesCarouselCenter = carouselAttrs.center;
        }
        if ((n & 0x2) != 0x0) {
            andesCarouselMargin = carouselAttrs.margin;
        }
        if ((n & 0x4) != 0x0) {
            andesCarouselInfinite = carouselAttrs.infinite;
        }
        if ((n & 0x8) != 0x0) {
            andesCarouselAutoplay = carouselAttrs.autoplay;
        }
        if ((n & 0x10) != 0x0) {
            andesCarouselAutoplaySpeed = carouselAttrs.autoplaySpeed;
        }
        if ((n & 0x20) != 0x0) {
            andesCarouselTitle = carouselAttrs.title;
        }
        if ((n & 0x40) != 0x0) {
            andesCarouselUsePaginator = carouselAttrs.usePaginator;
        }
        if ((n & 0x80) != 0x0) {
            andesCarouselTitleSize = carouselAttrs.titleSize;
        }
        // Because the copy goes through the constructor, a null margin or titleSize taken from the
        // arguments still throws.
        return new CarouselAttrs(andesCarouselCenter, andesCarouselMargin, andesCarouselInfinite, andesCarouselAutoplay, andesCarouselAutoplaySpeed, andesCarouselTitle, andesCarouselUsePaginator, andesCarouselTitleSize);
    }

    @Override
    public boolean equals(Object carouselAttrs) {
        if (this == carouselAttrs) {
            return true;
        }
        if (!(carouselAttrs instanceof CarouselAttrs)) {
            return false;
        }
        if (center != ((CarouselAttrs) carouselAttrs).center) {
            return false;
        }
        // margin and titleSize are compared by reference, so only the same instances count as
        // equal; title uses null-safe equals.
        if (margin != ((CarouselAttrs) carouselAttrs).margin) {
            return false;
        }
        if (infinite != ((CarouselAttrs) carouselAttrs).infinite) {
            return false;
        }
        if (autoplay != ((CarouselAttrs) carouselAttrs).autoplay) {
            return false;
        }
        if (autoplaySpeed != ((CarouselAttrs) carouselAttrs).autoplaySpeed) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(title, ((CarouselAttrs) carouselAttrs).title)) {
            return false;
        }
        if (usePaginator != ((CarouselAttrs) carouselAttrs).usePaginator) {
            return false;
        }
        return titleSize == ((CarouselAttrs) carouselAttrs).titleSize;
    }

    /**
     * Combines the fields with multiplier 31 in the same order as equals, with booleans as 1 or 0,
     * so equal objects hash alike.
     */
    public int hashCode() {
        int center;
        if (this.center) {
            center = 1;
        } else {
            center = 0;
        }
        final int n = center * 31;
        int n2;
        if (this.infinite) {
            n2 = 1;
        } else {
            n2 = 0;
        }
        final int n3 = (n + this.margin.hashCode()) * 31 + n2;
        int n5;
        if (this.autoplay) {
            n5 = 1;
        } else {
            n5 = 0;
        }
        final int n4 = n3 * 31 + n5;
        final long autoplaySpeed = this.autoplaySpeed;
        final CharSequence title = this.title;
        // The long speed is folded by XORing its high and low 32 bits; for example, 3000 has zero
        // high bits and contributes 3000. A null title adds 0.
        final int n6 = ((n4 + (int) (autoplaySpeed ^ autoplaySpeed >>> 32)) * 31 + ((title == null) ? 0 : title.hashCode())) * 31;
        int hashCode2 = 0;
        if (this.usePaginator) {
            hashCode2 = 1;
        }
        // titleSize needs no null guard because the constructor rejects null.
        return (n6 + hashCode2) * 31 + this.titleSize.hashCode();
    }

    /**
     * The labels use the andesCarousel prefix rather than the field names.
     */
    @Override
    public String toString() {
        final boolean center = this.center;
        final AndesCarouselMargin margin = this.margin;
        final boolean infinite = this.infinite;
        final boolean autoplay = this.autoplay;
        final long autoplaySpeed = this.autoplaySpeed;
        final CharSequence title = this.title;
        final boolean usePaginator = this.usePaginator;
        final AndesCarouselTitleSize titleSize = this.titleSize;
        final StringBuilder sb = new StringBuilder();
        sb.append("AndesCarouselAttrs(andesCarouselCenter=");
        sb.append(center);
        sb.append(", andesCarouselMargin=");
        sb.append(margin);
        sb.append(", andesCarouselInfinite=");
        sb.append(infinite);
        sb.append(", andesCarouselAutoplay=");
        sb.append(autoplay);
        sb.append(", andesCarouselAutoplaySpeed=");
        sb.append(autoplaySpeed);
        sb.append(", andesCarouselTitle=");
        sb.append(title);
        sb.append(", andesCarouselUsePaginator=");
        sb.append(usePaginator);
        sb.append(", andesCarouselTitleSize=");
        sb.append(titleSize);
        sb.append(")");
        return sb.toString();
    }
}
