/*
 * Stores the background color, background, inner spacing and outer spacing for a
 * paragraphs-with-center-image component, and serves them through ComponentStyleProtocol. The
 * fields are final and assigned once, so each getter returns the reference given to the
 * constructor. The toString, equals and hashCode methods all traverse the fields in the order
 * backgroundColor, spacing, background, outerSpacing. A new field must be added to each of them,
 * or equal-looking styles may hash differently.
 */
package com.tortadex.loyalty.model;

import com.tortadex.delta_components.model.component.ComponentSpacing;
import com.tortadex.delta_components.model.component.base.ComponentBackground;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

@Model
public final class ParagraphsCenterImageComponentStyle implements ComponentStyleProtocol {

  private final ComponentBackground background;
  private final String backgroundColor;
  private final ComponentSpacing outerSpacing;
  private final ComponentSpacing spacing;

  /**
   * Arguments are positional and do not follow the field declaration order. The two
   * ComponentSpacing parameters can be swapped by mistake without any compile error.
   */
  public ParagraphsCenterImageComponentStyle(
      final String backgroundColor,
      final ComponentSpacing spacing,
      final ComponentBackground background,
      final ComponentSpacing outerSpacing) {
    this.backgroundColor = backgroundColor;
    this.spacing = spacing;
    this.background = background;
    this.outerSpacing = outerSpacing;
  }

  @Override
  public final ComponentBackground getBackground() {
    return background;
  }

  @Override
  public final String getBackgroundColor() {
    return backgroundColor;
  }

  @Override
  public final ComponentSpacing getOuterSpacing() {
    return outerSpacing;
  }

  @Override
  public final ComponentSpacing getSpacing() {
    return spacing;
  }

  @Override
  public String toString() {
    StringBuilder stringBuilder =
        CameraOptionsHelper.createStringBuilder("ParagraphsCenterImageComponentStyle(backgroundColor=");
    stringBuilder.append(this.backgroundColor);
    stringBuilder.append(", spacing=");
    stringBuilder.append(this.spacing);
    stringBuilder.append(", background=");
    stringBuilder.append(this.background);
    stringBuilder.append(", outerSpacing=");
    return CameraOptionsHelper.appendSpacingAndChar(stringBuilder, this.outerSpacing, ')');
  }

  @Override
  public final boolean equals(final Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof ParagraphsCenterImageComponentStyle)) {
      return false;
    } else {
      boolean isEqual;
      // Control reaches break allMatch only when all four LandingUtils.equalsNullSafe checks pass,
      // which skips to isEqual = true. The first failing check stops the chain, assigns false and
      // leaves through break done.
      done:
      {
        allMatch:
        {
          ParagraphsCenterImageComponentStyle style = (ParagraphsCenterImageComponentStyle) other;
          if (LandingUtils.equalsNullSafe(this.backgroundColor, style.backgroundColor)) {
            if (LandingUtils.equalsNullSafe(this.spacing, style.spacing)) {
              if (LandingUtils.equalsNullSafe(this.background, style.background)) {
                if (LandingUtils.equalsNullSafe(this.outerSpacing, style.outerSpacing)) {
                  break allMatch;
                }
              }
            }
          }

          isEqual = false;
          break done;
        }

        isEqual = true;
      }

      return isEqual ? true : false;
    }
  }

  @Override
  public final int hashCode() {
    // Each null field hashes to 0. The combined value is 29791*backgroundColor + 961*spacing +
    // 31*background + outerSpacing in int arithmetic. For example, only outerSpacing set, with
    // hash 5, yields 5. Only backgroundColor "a" (97) yields 2889727.
    int outerSpacingHash = 0;
    String backgroundColor = this.backgroundColor;
    int fieldHash;
    if (backgroundColor != null) {
      fieldHash = backgroundColor.hashCode();
    } else {
      fieldHash = 0;
    }

    int result = fieldHash * 31;
    ComponentSpacing spacing = this.spacing;
    if (spacing != null) {
      fieldHash = spacing.hashCode();
    } else {
      fieldHash = 0;
    }

    result = (result + fieldHash) * 31;
    ComponentBackground background = this.background;
    if (background != null) {
      fieldHash = background.hashCode();
    } else {
      fieldHash = 0;
    }

    result = (result + fieldHash) * 31;
    ComponentSpacing outerSpacing = this.outerSpacing;
    if (outerSpacing != null) {
      outerSpacingHash = outerSpacing.hashCode();
    }

    return result + outerSpacingHash;
  }
}
