/*
 * Carries a card's derived drawing values as one immutable set: its title and the visibilities,
 * sizes, typeface, colours and corner radius of its parts. The constructor copies each argument
 * into a final field with no checks or conversion, so callers must pass values already worked out.
 */
package com.quanerex.android.andesui.card.factory;

import android.graphics.Typeface;

import com.quanerex.android.andesui.card.bodyPadding.AndesCardBodyPadding;
import com.quanerex.android.andesui.color.AndesColor;

/**
 * How a card is drawn, as its factory (`com.facebook.common.disk.a.d`) derives it from its
 * attributes (visibilities: 0 shown, 8 gone).
 */
public final class AndesCardConfiguration {
    public final String title;
    public final int titleVisibility;
    public final float titleSize;
    public final Typeface titleTypeface;
    public final AndesColor titleColor;
    public final int titleHeight;
    public final int padding;
    /**
     * Body padding stays an enum here, while padding is already an int.
     */
    public final AndesCardBodyPadding bodyPadding;
    public final float elevation;
    public final AndesColor typeColor;
    public final AndesColor linkColor;
    public final int typeVisibility;
    /**
     * Body visibility is carried apart from the title and type visibilities, so each part can be
     * hidden on its own.
     */
    public final int bodyVisibility;
    public final float cornerRadius;
    /**
     * The background is a packed int, while the title, type and link colours are AndesColor
     * objects.
     */
    public final int backgroundColor;

    public AndesCardConfiguration(String title, int titleVisibility, float titleSize, Typeface titleTypeface, AndesColor titleColor, int titleHeight, int padding, AndesCardBodyPadding bodyPadding, float elevation, AndesColor typeColor, AndesColor linkColor, int typeVisibility, int bodyVisibility, float cornerRadius, int backgroundColor) {
        this.title = title;
        this.titleVisibility = titleVisibility;
        this.titleSize = titleSize;
        this.titleTypeface = titleTypeface;
        this.titleColor = titleColor;
        this.titleHeight = titleHeight;
        this.padding = padding;
        this.bodyPadding = bodyPadding;
        this.elevation = elevation;
        this.typeColor = typeColor;
        this.linkColor = linkColor;
        this.typeVisibility = typeVisibility;
        this.bodyVisibility = bodyVisibility;
        this.cornerRadius = cornerRadius;
        this.backgroundColor = backgroundColor;
    }
}
