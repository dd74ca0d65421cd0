/*
 * Gives each check-step failure kind a two-digit string code, running from "01" to "16" in
 * declaration order. getValue returns that string, and some of the check-step exceptions store it
 * as their error value.
 */
package com.quanerex.android.remedies.enums;

public enum ErrorUXCode {
    CHECK_STEP_API_RESULT_IS_NULL_ERROR_CODE("01"),
    CHECK_STEP_API_RESULT_HAS_ERROR_MESSAGE_ERROR_CODE("02"),
    CHECK_STEP_API_CALL_FAILURE_ERROR_CODE("03"),
    CHECK_STEP_API_CALL_FAILURE("04"),
    CHECK_STEP_API_RESULT_IS_NULL_ERROR_CODE_OK("05"),
    CHECK_STEP_API_RESULT_IS_NULL_ERROR_CODE_MULT_CHOICE("06"),
    CHECK_STEP_API_RESULT_IS_NULL_ERROR_CODE_BAD_REQUEST("07"),
    CHECK_STEP_API_RESULT_IS_NULL_ERROR_CODE_INTERNAL_ERROR("08"),
    CHECK_STEP_BUSINESS_FAILURE("09"),
    CHECK_STEP_BUSINESS_ERROR_CODE_OK("10"),
    CHECK_STEP_BUSINESS_ERROR_CODE_MULT_CHOICE("11"),
    CHECK_STEP_BUSINESS_ERROR_CODE_BAD_REQUEST("12"),
    CHECK_STEP_BUSINESS_ERROR_CODE_INTERNAL_ERROR("13"),
    CHECK_STEP_API_RESULT_IS_NULL_ERROR_CODE_AUTHENTICATION_ERROR("14"),
    CHECK_STEP_BACKEND_API_CALL_ERROR("15"),
    CHECK_STEP_BACKEND_API_CALL_TIMEOUT_ERROR("16");

    /**
     * Kept as a string so that the leading zero of codes "01" to "09" is kept.
     */
    private final String value;

    private ErrorUXCode(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
