/*
 * Checks an 11-digit identifier against its two mod-11 check digits. isValid trims the text and
 * keeps only digit characters. It rejects anything that is not 11 digits or is all zeros, then
 * compares digits 10 and 11 with check digits that computeCheckDigit derives from the first 9 and
 * first 10 digits.
 */
package com.quanerex.android.authentication;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class CpfValidator2 {

    public final String document;

    public CpfValidator2(final String document) {
        this.document = document;
    }

    /**
     * Weights run from size+1 down to 2, so 9 digits use 10..2 and 10 digits use 11..2. A
     * remainder below 2 gives 0; otherwise the result is 11 minus the remainder.
     */
    public int computeCheckDigit(final List value) {
        final ArrayList list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(value, 10));
        final Iterator iterator = value.iterator();
        int n = 0;
        while (iterator.hasNext()) {
            final Object next = iterator.next();
            final int n2 = n + 1;
            if (n < 0) {
                com.facebook.appevents.integrity.a.U();
                throw null;
            }
            list.add(Integer.valueOf(((Number) next).intValue() * (value.size() + 1 - n)));
            n = n2;
        }
        int i = 0;
        for (Number number : (ArrayList<Number>) list) {
            i += number.intValue();
        }
        n = i % 11;
        int n2;
        if (n >= 2) {
            n2 = 11 - n;
        }
        else {
            n2 = 0;
        }
        return n2;
    }

    public boolean isValid() {
        final String document = this.document;
        final String string = StringsKt.trim(document).toString();
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < string.length(); ++i) {
            final char char1 = string.charAt(i);
            if (Character.isDigit(char1)) {
                sb.append(char1);
            }
        }
        final String filterNonDigit = sb.toString();
        LandingUtils.checkNotNullExpressionValue(filterNonDigit, "filterTo(StringBuilder(), predicate).toString()");
        final ArrayList list = new ArrayList<>(filterNonDigit.length());
        for (int j = 0; j < filterNonDigit.length(); ++j) {
            list.add(Integer.valueOf(filterNonDigit.charAt(j) - '0'));
        }
        boolean valid = false;
        // Example: "123.456.789-09" reduces to 12345678909. Weights 10..2 give 210, remainder 1,
        // check 0; weights 11..2 over 1234567890 give 255, remainder 2, check 9, so it is valid.
        if (list.size() == 11 && !LandingUtils.equalsNullSafe(filterNonDigit, "00000000000")) {
            final boolean firstDigitMatches = this.computeCheckDigit(CollectionsKt.take(list, 9)) == ((Number) list.get(9)).intValue();
            final boolean secondDigitMatches = this.computeCheckDigit(CollectionsKt.take(list, 10)) == ((Number) list.get(10)).intValue();
            if (firstDigitMatches && secondDigitMatches) {
                valid = true;
            }
        }
        return valid;
    }
}
