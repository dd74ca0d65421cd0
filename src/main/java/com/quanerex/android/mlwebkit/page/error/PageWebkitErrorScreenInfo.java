/*
 * Title and subtitle are not stored: toString prints fixed resource ids and hashCode starts from a
 * constant seed, so only the four fields tell two instances apart in equals and hashCode. The
 * two-argument constructor leaves both debug values null.
 */
package com.quanerex.android.mlwebkit.page.error;

import com.tortadex.driver.R;
import com.quanerex.android.errorhandler.v2.utils.ErrorCodeContext;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.jvm.functions.Function0;

/**
 * PageWebkitErrorScreenInfo is a data class that encapsulates the information needed to display an error screen.
 * It contains the text to be displayed as the title and subtitle of the screen, a function to be executed when a button on the screen is clicked,
 * and an optional error code context.
 */
public final class PageWebkitErrorScreenInfo {
    public final Function0 buttonAction;
    public final ErrorCodeContext errorCodeContext;
    public final Integer debugErrorTitle;
    public final Integer debugErrorDescription;

    public PageWebkitErrorScreenInfo(Function0 buttonAction, ErrorCodeContext errorCodeContext) {
        this.buttonAction = buttonAction;
        this.errorCodeContext = errorCodeContext;
        this.debugErrorTitle = null;
        this.debugErrorDescription = null;
    }

    @Override
    public String toString() {
        Function0 buttonAction = this.buttonAction;
        ErrorCodeContext errorCodeContext = this.errorCodeContext;
        Integer debugErrorTitle = this.debugErrorTitle;
        Integer debugErrorDescription = this.debugErrorDescription;
        // The title and subtitle appear as the integer values of their resource ids, not as
        // resolved text.
        return "PageWebkitErrorScreenInfo(title=" + R.string.webkit_error_title + ", subTitle=" + R.string.webkit_error_subtitle + ", buttonAction=" + buttonAction + ", errorCodeContext=" + errorCodeContext + ", debugErrorTitle=" + debugErrorTitle + ", debugErrorDescription=" + debugErrorDescription + ")";
    }

    /**
     * Takes the debug title and description as nullable Integer values; the two-argument
     * constructor does the same assignments with both passed as null.
     */
    public PageWebkitErrorScreenInfo(Function0 buttonAction, ErrorCodeContext errorCodeContext, Integer debugErrorTitle, Integer debugErrorDescription) {
        this.buttonAction = buttonAction;
        this.errorCodeContext = errorCodeContext;
        this.debugErrorTitle = debugErrorTitle;
        this.debugErrorDescription = debugErrorDescription;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof PageWebkitErrorScreenInfo)) {
            return false;
        } else {
            PageWebkitErrorScreenInfo other = (PageWebkitErrorScreenInfo) o;
            return LandingUtils.equalsNullSafe(this.buttonAction, other.buttonAction)
                    && LandingUtils.equalsNullSafe(this.errorCodeContext, other.errorCodeContext)
                    && LandingUtils.equalsNullSafe(this.debugErrorTitle, other.debugErrorTitle)
                    && LandingUtils.equalsNullSafe(this.debugErrorDescription, other.debugErrorDescription);
        }
    }

    @Override
    public final int hashCode() {
        // fixed seed standing for the constant title and subtitle
        Function0 buttonAction = this.buttonAction;
        // Each step adds one field's hash, or 0 for null, then multiplies by 31 in wrapping int
        // arithmetic: result = (((seed + action) * 31 + context) * 31 + title) * 31 + description.
        // With all four fields null this is seed * 31 * 31 * 31, wrapped to int.
        int result = (1773531809 + (buttonAction == null ? 0 : buttonAction.hashCode())) * 31;
        ErrorCodeContext errorCodeContext = this.errorCodeContext;
        result = (result + (errorCodeContext == null ? 0 : errorCodeContext.hashCode())) * 31;
        Integer debugErrorTitle = this.debugErrorTitle;
        result = (result + (debugErrorTitle == null ? 0 : debugErrorTitle.hashCode())) * 31;
        Integer debugErrorDescription = this.debugErrorDescription;
        // The last field is added without a further multiply, so a debugErrorDescription of 7 adds
        // exactly 7 compared with null.
        return result + (debugErrorDescription != null ? debugErrorDescription.hashCode() : 0);
    }
}
