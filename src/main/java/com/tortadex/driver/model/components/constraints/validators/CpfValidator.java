/*
 * Accepts an 11-character string only if its last two characters are check digits computed with a
 * weighted mod-11 sum. validate derives the first check digit from the first nine characters and
 * compares it with the tenth character. It then appends that digit and derives the second check
 * digit to compare with the eleventh character.
 */
package com.tortadex.driver.model.components.constraints.validators;

/**
 * Validates Brazilian CPF document numbers.
 */
public final class CpfValidator implements DocumentValidator{

    private static final int SPLIT_INDEX = 9;
    private static final int VERIFICATION_DIGIT_INDEX = 10;
    private static final int MOD = 11;
    private static final int OFFSET = 2;
    public static final String NAME = "CPF";
    public static final CpfValidator INSTANCE = new CpfValidator();


    private CpfValidator() {
    }

    /**
     * Computes the verifier digit that follows the given digits.
     *
     * @param partialValue - The leading digits of the document
     * @return The correct digit for the partialValue
     */
    private String getCheckDigit(String partialValue)  {
        int sum = 0;
        int weight = OFFSET;

        // Walks the digits from right to left with weights starting at 2. For 123456789 the sum is
        // 9*2+8*3+7*4+6*5+5*6+4*7+3*8+2*9+1*10 = 210. A non-digit character makes parseInt throw.
        for (int i = partialValue.length() + 1; i > 1; i--) {
            sum += Integer.parseInt(String.valueOf(partialValue.charAt(i - 2))) * weight;
            weight++;
        }

        // 210 % 11 = 1, then 11 - 1 = 10.
        sum %= MOD;
        sum = MOD - sum;

        // Results of 10 or 11 become 0, so 123456789 gives check digit 0.
        return String.valueOf(sum < 10 ? sum : 0);
    }

    @Override
    public boolean validate(String cpf) {
        String firstAndSecondVerifierDigits;
        String droppedSecondVerifierDigitCpf;

        // Any length other than 11 fails before any digit is parsed; a null input throws here.
        if (cpf.length() != 11) {
            return false;
        } else {
            firstAndSecondVerifierDigits = cpf.substring(0, SPLIT_INDEX);
            String firstVerifierDigit = getCheckDigit(firstAndSecondVerifierDigits);

            String firstDigitCandidate = cpf.substring(SPLIT_INDEX, VERIFICATION_DIGIT_INDEX);
            if (!firstDigitCandidate.equals(firstVerifierDigit)) {
                return false;
            }

            // The second check digit is computed over ten characters: the original nine plus the
            // expected first digit.
            droppedSecondVerifierDigitCpf = firstAndSecondVerifierDigits + firstVerifierDigit;
            String secondVerifierDigit = getCheckDigit(droppedSecondVerifierDigitCpf);
            String secondDigitCandidate = cpf.substring(VERIFICATION_DIGIT_INDEX, cpf.length());
            return secondDigitCandidate.equals(secondVerifierDigit);
        }
    }
}
