/*
 * Builds paragraph text styles: each public method maps a size label to a TextSize and passes it
 * to one of two private builders, paragraphBodyStyle for REGULAR body text or paragraphTitleStyle
 * for SEMI_BOLD titles. No state is held between calls apart from the color string constants.
 */
package com.tortadex.delta_components.model.utils;

import com.tortadex.delta_components.model.component.FontFamily;
import com.tortadex.delta_components.model.component.Gravity;
import com.tortadex.delta_components.model.component.ParagraphComponentStyle;
import com.tortadex.delta_components.model.component.TextSize;

public final class ParagraphStylesKt {
	public static final String TEXT_COLOR_PRIMARY = "#E5000000";
	public static final String TEXT_COLOR_SECONDARY = "#8C000000";
	public static final String TEXT_COLOR_INVERTED = "#FFFFFF";
	public static final String TEXT_COLOR_DISABLED = "#40000000";
	public static final String TEXT_COLOR_LINK = "#3483FA";
	public static final String TEXT_COLOR_NEGATIVE = "#F23D4F";
	public static final String TEXT_COLOR_POSITIVE = "#00A650";
	public static final String TEXT_COLOR_CAUTION = "#FF7733";

	/**
	 * Body sizes sit one step below their label: XS maps to XXX_SMALL, S to XX_SMALL, M to X_SMALL
	 * and L to SMALL.
	 */
	public static final ParagraphComponentStyle paragraphBodyXS() {
		return paragraphBodyStyle(TextSize.XXX_SMALL);
	}

	public static final ParagraphComponentStyle paragraphBodyS() {
		return paragraphBodyStyle(TextSize.XX_SMALL);
	}

	/**
	 * For example, this returns a REGULAR, LEFT-aligned, X_SMALL style in TEXT_COLOR_PRIMARY.
	 */
	public static final ParagraphComponentStyle paragraphBodyM() {
		return paragraphBodyStyle(TextSize.X_SMALL);
	}

	public static final ParagraphComponentStyle paragraphBodyL() {
		return paragraphBodyStyle(TextSize.SMALL);
	}

	/**
	 * Title sizes start where body sizes end: XS shares SMALL with paragraphBodyL, so the two
	 * differ only in font family.
	 */
	public static final ParagraphComponentStyle paragraphTitleXS() {
		return paragraphTitleStyle(TextSize.SMALL);
	}

	public static final ParagraphComponentStyle paragraphTitleS() {
		return paragraphTitleStyle(TextSize.MEDIUM);
	}

	public static final ParagraphComponentStyle paragraphTitleM() {
		return paragraphTitleStyle(TextSize.LARGE);
	}

	public static final ParagraphComponentStyle paragraphTitleL() {
		return paragraphTitleStyle(TextSize.X_LARGE);
	}

	public static final ParagraphComponentStyle paragraphTitleXL() {
		return paragraphTitleStyle(TextSize.XX_LARGE);
	}

	/**
	 * Body and title styles differ only in font family; color, left gravity and the
	 * null fields are shared. Each call builds a new style object.
	 */
	private static final ParagraphComponentStyle paragraphBodyStyle(TextSize size) {
		return new ParagraphComponentStyle(TEXT_COLOR_PRIMARY, Gravity.LEFT, size, FontFamily.REGULAR, null,
				null, null, null);
	}

	/**
	 * Same arguments as paragraphBodyStyle except SEMI_BOLD, so a change to the shared color,
	 * gravity or null fields must be made in both builders.
	 */
	private static final ParagraphComponentStyle paragraphTitleStyle(TextSize size) {
		return new ParagraphComponentStyle(TEXT_COLOR_PRIMARY, Gravity.LEFT, size, FontFamily.SEMI_BOLD,
				null, null, null, null);
	}
}
