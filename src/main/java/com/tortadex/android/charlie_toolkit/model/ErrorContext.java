/*
 * Holds where an error happened and how the request failed, and converts that into the error
 * handler's ErrorCodeContext. toErrorInfo shortens ownerName through the shared ErrorCodeFormatter
 * and supplies a default error code. equals and hashCode cover all four fields.
 */
package com.tortadex.android.charlie_toolkit.model;

public final class ErrorContext {
    /**
     * One stateless formatter shared by every instance.
     */
    public static final ErrorCodeFormatter codeFormatter = new ErrorCodeFormatter();
    /**
     * Required: the constructor rejects null, so toErrorInfo never reaches the formatter's null
     * case and hashCode can call it directly.
     */
    public final String ownerName;
    public final String screenName;
    public final Integer statusCode;
    public final String errorCode;

    public final com.quanerex.android.errorhandler.utils.ErrorCodeContext toErrorInfo() {
        String formattedCode = codeFormatter.formatCode(this.ownerName);

        // A null errorCode becomes 00, while screenName and statusCode pass through as they are,
        // null included. For example, owner checkout-flow with no code gives CFL and 00.
        return new com.quanerex.android.errorhandler.utils.ErrorCodeContext(formattedCode, this.errorCode == null ? "00" : this.errorCode, this.statusCode, this.screenName, null, 16);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ErrorContext(ownerName=");
        sb.append(this.ownerName);
        sb.append(", screenName=");
        sb.append(this.screenName);
        sb.append(", statusCode=");
        sb.append(this.statusCode);
        sb.append(", errorCode=");
        sb.append(this.errorCode);
        sb.append(")");

        return sb.toString();
    }

    public ErrorContext(String ownerName, String screenName, Integer statusCode, String errorCode) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ownerName, "ownerName");

        this.ownerName = ownerName;
        this.screenName = screenName;
        this.statusCode = statusCode;
        this.errorCode = errorCode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        boolean isErrorContext = other instanceof ErrorContext;
        boolean result = false;

        if (!isErrorContext) {
            return result;
        }

        // Null-safe comparison field by field, so equal instances also produce equal hashCode
        // values below.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.ownerName, ((ErrorContext) other).ownerName)
                && kotlin.jvm.internal.Intrinsics.areEqual(this.screenName, ((ErrorContext) other).screenName)
                && kotlin.jvm.internal.Intrinsics.areEqual(this.statusCode, ((ErrorContext) other).statusCode)
                && kotlin.jvm.internal.Intrinsics.areEqual(this.errorCode, ((ErrorContext) other).errorCode);
    }

    @Override
    public final int hashCode() {
        // Chains field hashes with a multiplier of 31 in declaration order, with null fields
        // contributing 0.
        int hashCode = ((this.ownerName.hashCode() * 31) + (this.screenName == null ? 0 : this.screenName.hashCode())) * 31;
        Integer num = this.statusCode;
        int i = 0;
        int intValue = (hashCode + (num == null ? 0 : num.hashCode())) * 31;
        String str = this.errorCode;
        if (str != null) {
            i = str.hashCode();
        }
        return intValue + i;
    }
}
