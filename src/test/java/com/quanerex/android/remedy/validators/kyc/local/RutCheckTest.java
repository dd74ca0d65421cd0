package com.quanerex.android.remedy.validators.kyc.local;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The KYC input's RUT check (the LocalValidator that getValidatorFor("rut") makes): 7 or 8 digits
 * and a check character that is 11 less the digits' weighted sum mod 11, K for 10 and 0 for 11.
 */
public class RutCheckTest {

    private final LocalValidator rut = AgeValidator.getValidatorFor("rut");

    @Test
    public void acceptsOnlyTheRightCheckCharacter() {
        assertTrue(rut.isValid("12345678-5"));
        assertTrue(rut.isValid("123456785"));
        assertTrue(rut.isValid("10000013-k"));
        assertTrue(rut.isValid("10000004-0"));
        assertTrue(rut.isValid("1000000-9"));

        assertFalse(rut.isValid("12345678-4"));
        assertFalse(rut.isValid("10000004-K"));
        assertFalse(rut.isValid("12345678-X"));
    }

    @Test
    public void refusesAWrongLengthOrANonNumericBody() {
        assertFalse(rut.isValid("123456-0"));
        assertFalse(rut.isValid("123456789-0"));
        assertFalse(rut.isValid("12.345.678-5"));
        assertFalse(rut.isValid(""));
    }
}
