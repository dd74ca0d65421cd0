/*
 * Turns CarouselAttrs into a CarouselConfiguration in one static call. It resolves margin and
 * padding through the margin's interface and the context, picks an item decoration by the infinite
 * flag, picks a paginator placement function from margin, center and title, and maps the title
 * size enum to a text style. Flags, speed and title are copied unchanged.
 */
package com.quanerex.android.andesui.carousel.factory;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.quanerex.android.andesui.carousel.margin.AndesCarouselMargin;
import com.quanerex.android.andesui.carousel.margin.AndesCarouselMarginInterface;
import com.quanerex.android.andesui.carousel.title.AndesCarouselTitleSize;
import com.quanerex.android.andesui.carousel.utils.CarouselItemDecoration;
import com.quanerex.android.andesui.carousel.utils.InfiniteCarouselItemDecoration;
import com.quanerex.android.andesui.textview.style.AndesTextStyle;
import com.quanerex.android.andesui.textview.style.LargeTitleStyle;
import com.quanerex.android.andesui.textview.style.MediumTitleStyle;
import com.quanerex.android.andesui.textview.style.SmallTitleStyle;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;

public abstract class CarouselConfigurationFactory {

    /**
     * The four int dimensions only go to the chosen placement function: largePaginatorDimensions
     * to all three, albumPaddingDimension to the first two, miniPaginatorCircleSize to the last
     * two and roundedPaginatorHeight only to the top-right one.
     */
    public static CarouselConfiguration createConfiguration(Context context, CarouselAttrs attrs, int largePaginatorDimensions, int miniPaginatorCircleSize, int albumPaddingDimension, int roundedPaginatorHeight) {

        final AndesCarouselMargin andesCarouselMargin = attrs.margin;
        final AndesCarouselMarginInterface marginInterface = andesCarouselMargin.getMargin$components_release();
        int marginDimension = marginInterface.getMargin(context);
        // Infinite carousels get InfiniteCarouselItemDecoration with a second argument of 0;
        // otherwise the null fallback below supplies CarouselItemDecoration, so the result is
        // never null.
        RecyclerView.ItemDecoration itemDecoration = attrs.infinite ? new InfiniteCarouselItemDecoration(marginDimension, 0) : null;
        if (itemDecoration == null) {
            itemDecoration = new CarouselItemDecoration(marginDimension);
        }
        // Padding comes from the same margin interface as the item spacing, so both follow the
        // chosen margin.
        int paddingDimension = marginInterface.getPadding(context);
        final boolean andesCarouselCenter = attrs.center;
        final boolean andesCarouselInfinite = attrs.infinite;
        final boolean andesCarouselAutoplay = attrs.autoplay;
        final long andesCarouselAutoplaySpeed = attrs.autoplaySpeed;
        CharSequence andesCarouselTitle = attrs.title;
        boolean andesCarouselUsePaginator = attrs.usePaginator;
        AndesCarouselMargin marginFactory = andesCarouselMargin;
        // Paginator placement: full width at the bottom, centered at the bottom when untitled, else top right
        Function1 instruction = null;
        // Branch order matters: a NONE margin with center wins even when a title is set, and an
        // empty title counts as untitled. For example, margin NONE, center false and title
        // "Offers" fall through to the top-right placement.
        if (marginFactory == AndesCarouselMargin.NONE && andesCarouselCenter) {
            instruction = new AndesCarouselConfigurationFactory$getInstructionsBottomFullWidth$1(largePaginatorDimensions, albumPaddingDimension, context);
        } else if (andesCarouselTitle == null || andesCarouselTitle.length() == 0) {
            instruction = new AndesCarouselConfigurationFactory$getInstructionsCenterBottom$1(largePaginatorDimensions, albumPaddingDimension, context, miniPaginatorCircleSize);
        } else {
            instruction = new AndesCarouselConfigurationFactory$getInstructionsUpRight$1(largePaginatorDimensions, miniPaginatorCircleSize, context, roundedPaginatorHeight);
        }
        final AndesCarouselTitleSize titleSize = attrs.titleSize;
        final AndesTextStyle andesTextStyle;
        // Maps each size to a style singleton, and the default branch throws
        // NoWhenBranchMatchedException for any size not listed. attrs.titleSize cannot be null
        // here because CarouselAttrs rejects it.
        switch (titleSize) {
            case SMALL:
                andesTextStyle = SmallTitleStyle.INSTANCE;
                break;
            case MEDIUM:
                andesTextStyle = MediumTitleStyle.INSTANCE;
                break;
            case LARGE:
                andesTextStyle = LargeTitleStyle.INSTANCE;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return new CarouselConfiguration(paddingDimension, andesCarouselCenter, itemDecoration, andesCarouselInfinite, andesCarouselAutoplay, andesCarouselAutoplaySpeed, andesTextStyle, andesCarouselTitle, andesCarouselUsePaginator, instruction);
    }
}
