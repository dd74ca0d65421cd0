/*
 * Holds the resolved look of a code validation component: helper and label text with their colours
 * and sizes, an optional icon, and the colours for items and for the active item. The four colour
 * fields must be non-null at construction, while the two texts and the icon may be null. equals
 * compares every field and hashCode folds in every field, so two instances with equal field values
 * are equal and hash alike.
 */
package com.quanerex.android.authchallenges.components.andes;

import android.graphics.drawable.Drawable;

import com.quanerex.android.andesui.color.AndesColor;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class AndesCodeValidationConfiguration {

  public final AndesColor helperColor;
  public final String helperText;
  public final float helperSize;
  public final AndesColor labelColor;
  public final String labelText;
  public final float labelSize;
  public final Drawable icon;
  public final AndesColor itemColor;
  public final AndesColor itemActiveColor;

    public AndesCodeValidationConfiguration(AndesColor helperColor, String helperText,
    float helperSize, AndesColor labelColor, String labelText, float labelSize, Drawable icon,
    AndesColor itemColor, AndesColor itemActiveColor) {
        // Only the colour arguments are checked; null helperText, labelText or icon is allowed and
        // is counted as 0 in hashCode.
        LandingUtils.checkParameterNotNull(helperColor, "helperColor");
        LandingUtils.checkParameterNotNull(labelColor, "labelColor");
        LandingUtils.checkParameterNotNull(itemColor, "itemColor");
        LandingUtils.checkParameterNotNull(itemActiveColor, "itemActiveColor");
        this.helperColor = helperColor;
        this.helperText = helperText;
        this.helperSize = helperSize;
        this.labelColor = labelColor;
        this.labelText = labelText;
        this.labelSize = labelSize;
        this.icon = icon;
        this.itemColor = itemColor;
        this.itemActiveColor = itemActiveColor;
    }

  public final int hashCode() {
    // The hash is built field by field in declaration order, with 31 as the multiplier between
    // steps; reordering these steps changes every resulting value.
    int result = this.helperColor.hashCode() * 31;
    String helperText = this.helperText;
    result = (result + (helperText == null ? 0 : helperText.hashCode())) * 31;
    result = com.bugsnag.android.d.a(this.helperSize, result, 31);
    result = com.google.maps.android.clustering.c.e(this.labelColor, result, 31);
    String labelText = this.labelText;
    result = (result + (labelText == null ? 0 : labelText.hashCode())) * 31;
    result = com.bugsnag.android.d.a(this.labelSize, result, 31);
    Drawable icon = this.icon;
    result = (result + (icon != null ? icon.hashCode() : 0)) * 31;
    result = com.google.maps.android.clustering.c.e(this.itemColor, result, 31);
    // The last field is added without a trailing multiplication by 31, which closes the chain.
    return this.itemActiveColor.hashCode() + result;
  }

  public String toString() {
    return "AndesCodeValidationConfiguration(helperColor=" + this.helperColor + ", helperText=" + this.helperText
        + ", helperSize=" + this.helperSize + ", labelColor=" + this.labelColor + ", labelText=" + this.labelText
        + ", labelSize=" + this.labelSize + ", icon=" + this.icon + ", itemColor=" + this.itemColor
        + ", itemActiveColor=" + this.itemActiveColor + ')';
  }

  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof AndesCodeValidationConfiguration)) {
      return false;
    } else {
      AndesCodeValidationConfiguration that = (AndesCodeValidationConfiguration) other;
      // Fields are checked in declaration order, and the first mismatch returns false.
      if (!LandingUtils.equalsNullSafe(this.helperColor, that.helperColor)) {
        return false;
      } else if (!LandingUtils.equalsNullSafe(this.helperText, that.helperText)) {
        return false;
      } else if (Float.compare(this.helperSize, that.helperSize) != 0) {
        return false;
      } else if (!LandingUtils.equalsNullSafe(this.labelColor, that.labelColor)) {
        return false;
      } else if (!LandingUtils.equalsNullSafe(this.labelText, that.labelText)) {
        return false;
      } else if (Float.compare(this.labelSize, that.labelSize) != 0) {
        return false;
      } else if (!LandingUtils.equalsNullSafe(this.icon, that.icon)) {
        return false;
      } else if (!LandingUtils.equalsNullSafe(this.itemColor, that.itemColor)) {
        return false;
      } else {
        return LandingUtils.equalsNullSafe(this.itemActiveColor, that.itemActiveColor);
      }
    }
  }
}
