/*
 * Immutable value holding the title and input label shown for a login input challenge, with
 * value-based equality so two configs with the same texts compare equal.
 */
package com.quanerex.android.login;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class IdentificationConfig {
    public final String title;
    public final String inputLabel;

    /**
     * Both texts pass through LandingUtils null checks before they are stored.
     */
    public IdentificationConfig(String title, String inputLabel) {
        LandingUtils.checkParameterNotNull(title, "title");
        LandingUtils.checkParameterNotNull(inputLabel, "inputLabel");
        this.title = title;
        this.inputLabel = inputLabel;
    }

    @Override
    public String toString() {
        // Produces text such as IdentificationConfig(title=A, inputLabel=B).
        final StringBuilder stringBuilder = new StringBuilder("IdentificationConfig(title=");
        stringBuilder.append(title);
        stringBuilder.append(", inputLabel=");
        stringBuilder.append(inputLabel);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if ((other instanceof IdentificationConfig) == false) {
            return false;
        }

        final IdentificationConfig identificationConfig = (IdentificationConfig) other;

        if (!LandingUtils.equalsNullSafe(title, identificationConfig.title)) {
            return false;
        }

        if (!LandingUtils.equalsNullSafe(inputLabel, identificationConfig.inputLabel)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Combines both hashes with multiplier 31. For title "a" (97) and inputLabel "b" (98), the
        // result is 97 * 31 + 98 = 3105.
        int code = title.hashCode();
        code = code * 31 + inputLabel.hashCode();

        return code;
    }
}
