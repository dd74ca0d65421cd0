/*
 * Pattern rule: empty or null text passes, and other text passes when the compiled regex matches
 * somewhere inside it.
 */
package com.quanerex.android.registration.core.model.constraints;

import android.text.TextUtils;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.util.regex.Pattern;

/**
 * RegexConstraint
 */
@Model
public class RegexConstraint extends Constraint {

    private static final long serialVersionUID = 7991671156206851365L;

    private final Pattern regexPattern;

    public RegexConstraint(final String errorMessage, final String constraintType,
        final String regex) {
        super(errorMessage, constraintType, "");
        // Compiled once here, so an invalid regex throws PatternSyntaxException at construction.
        // The base value gets "" rather than the regex.
        regexPattern = Pattern.compile(regex);
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder(super.toString());
        builder.append(" RegexPattern ").append(regexPattern);
        return builder.toString();
    }

    @Override
    public boolean validate(final String text) {
        // find() needs only a partial match: pattern [0-9] accepts "abc1". Anchor with ^ and $ to
        // demand the whole text.
        return (TextUtils.isEmpty(text)) || (regexPattern.matcher(text).find());
    }
}
