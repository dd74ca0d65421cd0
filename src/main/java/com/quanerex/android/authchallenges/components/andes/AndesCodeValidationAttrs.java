/*
 * Immutable holder for the label, helper text and state of a code validation component, with
 * value-based equals and hashCode and a mask-driven copy helper. state must not be null, while
 * label and helper may be.
 */
package com.quanerex.android.authchallenges.components.andes;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class AndesCodeValidationAttrs {

  public final String label;
  public final String helper;
  public final AndesCodeValidationState state;

  public AndesCodeValidationAttrs(String label, String helper,
    AndesCodeValidationState state) {
    LandingUtils.checkParameterNotNull(state, "state");
    this.label = label;
    this.helper = helper;
    this.state = state;
  }

  public String toString() {
    return "AndesCodeValidationAttrs(label=" + this.label + ", helper=" + this.helper + ", state=" + this.state + ')';
  }

  /**
   * Copies the given attrs, replacing the fields whose bit is set in the mask
   * (1 = label, 2 = helper, 4 = state) with the source values.
   */
  public static AndesCodeValidationAttrs copy(AndesCodeValidationAttrs original, String label, String helper,
    AndesCodeValidationState state, int mask) {
    // Example: mask 5 sets bits 1 and 4, so label and state come from original and the helper
    // argument is kept as passed; mask 0 builds the result purely from the arguments.
    if ((mask & 1) != 0) {
      label = original.label;
    }

    if ((mask & 2) != 0) {
      helper = original.helper;
    }

    if ((mask & 4) != 0) {
      state = original.state;
    }

    // The state check runs after masking, so a null state argument passes when bit 4 takes the
    // original's state.
    LandingUtils.checkParameterNotNull(state, "state");
    return new AndesCodeValidationAttrs(label, helper, state);
  }

  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof AndesCodeValidationAttrs)) {
      return false;
    } else {
      AndesCodeValidationAttrs that = (AndesCodeValidationAttrs) other;
      if (!LandingUtils.equalsNullSafe(this.label, that.label)) {
        return false;
      } else if (!LandingUtils.equalsNullSafe(this.helper, that.helper)) {
        return false;
      } else {
        // States are enum constants, so comparing references is enough.
        return this.state == that.state;
      }
    }
  }

  public final int hashCode() {
    String label = this.label;
    int helperHash = 0;
    int result = (label == null ? 0 : label.hashCode()) * 31;
    String helper = this.helper;
    if (helper != null) {
      helperHash = helper.hashCode();
    }

    // A null label or helper contributes 0; with both null the result reduces to state.hashCode().
    return (result + helperHash) * 31 + this.state.hashCode();
  }
}
