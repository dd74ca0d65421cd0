/*
 * Mutable record of an error's owner plus an optional error value, status code, screen and detail,
 * compared and hashed field by field. A second constructor lets callers null out chosen optional
 * fields with a bit mask.
 */
package com.quanerex.android.errorhandler.utils;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ErrorCodeContext {
    public String detail;
    public String errorValue;
    public String owner;
    public String screen;
    public Integer statusCode;

    public ErrorCodeContext(String owner, String errorValue, Integer statusCode, String screen, String detail) {
        this.owner = owner;
        this.errorValue = errorValue;
        this.statusCode = statusCode;
        this.screen = screen;
        this.detail = detail;
    }

    @Override
    public String toString() {
        return "ErrorCodeContext(owner=" + this.owner + ", errorValue=" + ((Object) this.errorValue) + ", statusCode=" + this.statusCode + ", screen=" + ((Object) this.screen) + ", detail=" + ((Object) this.detail) + ')';
    }

    // Each set bit in defaultsMask replaces the matching optional argument with null.
    public ErrorCodeContext(String owner, String errorValue, Integer statusCode, String screen, String detail, int defaultsMask) {
        // Bit 1 is never tested, so owner is always kept. For example, mask 0x0A (2 | 8) nulls
        // errorValue and screen but keeps statusCode and detail.
        this(owner, (defaultsMask & 2) != 0 ? null : errorValue, (defaultsMask & 4) != 0 ? null : statusCode, (defaultsMask & 8) != 0 ? null : screen,
                (defaultsMask & 0x10) != 0 ? null : detail);
    }

    @Override
    public final boolean equals(Object object) {
        // The same reference skips the field checks and returns true at the end.
        if (this != object) {
            if (!(object instanceof ErrorCodeContext)) {
                return false;
            }
            ErrorCodeContext errorCodeContext = (ErrorCodeContext) object;
            return LandingUtils.areEqual(this.owner, errorCodeContext.owner) && LandingUtils.areEqual(this.errorValue, errorCodeContext.errorValue) && LandingUtils.areEqual(this.statusCode, errorCodeContext.statusCode) && LandingUtils.areEqual(this.screen, errorCodeContext.screen) && LandingUtils.areEqual(this.detail, errorCodeContext.detail);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // owner is dereferenced without a null check, so hashing needs a non-null owner.
        int result = this.owner.hashCode();
        int shifted = result * 31;
        String errorValue = this.errorValue;
        int hashCode = 0;
        // Each step multiplies by 31 and adds the next field's hash, or 0 for null. With every
        // optional field null the result is owner.hashCode() * 31^4, wrapping on int overflow.
        int result2 = (shifted + (errorValue == null ? 0 : errorValue.hashCode())) * 31;
        Integer statusCode = this.statusCode;
        int result3 = (result2 + (statusCode == null ? 0 : statusCode.hashCode())) * 31;
        String screen = this.screen;
        int result4 = (result3 + (screen == null ? 0 : screen.hashCode())) * 31;
        String detail = this.detail;
        if (detail != null) {
            hashCode = detail.hashCode();
        }
        return result4 + hashCode;
    }
}
