package com.quanerex.android.remedy.validators.kyc.local;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The KYC inputs' CUIL/CUIT check (the LocalValidator that getValidatorFor("cuil-cuit") makes):
 * eleven digits whose last is 11 less the weighted sum of the first ten mod 11, 0 for 11; and
 * the check for any other type, which refuses only an empty input.
 */
public class CuilCuitCheckTest {

    private final LocalValidator cuil = AgeValidator.getValidatorFor("cuil-cuit");

    @Test
    public void acceptsOnlyTheRightCheckDigit() {
        assertTrue(cuil.isValid("20-12345678-6"));
        assertTrue(cuil.isValid("20123456786"));
        assertTrue(cuil.isValid("12345678903"));
        assertTrue(cuil.isValid("20000000060"));

        assertFalse(cuil.isValid("20-12345678-5"));
        assertFalse(cuil.isValid("20000000066"));
    }

    @Test
    public void refusesAWrongLengthOrANumberWhoseCheckWouldBeTen() {
        assertFalse(cuil.isValid("20-1234567-6"));
        assertFalse(cuil.isValid("201234567860"));
        assertFalse(cuil.isValid(""));
        for (int digit = 0; digit <= 9; digit++) {
            assertFalse(cuil.isValid("2000000001" + digit));
        }
    }

    @Test
    public void otherTypesRefuseOnlyAnEmptyInput() {
        LocalValidator other = AgeValidator.getValidatorFor("other");
        assertTrue(other.isValid("x"));
        assertFalse(other.isValid(""));
    }
}
