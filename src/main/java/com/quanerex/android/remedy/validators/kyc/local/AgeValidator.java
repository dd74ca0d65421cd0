/*
 * Checks an age limit for a birth date typed as day, month and year, and maps a document type name
 * to its LocalValidator. Both age checks strip non-digits, parse the date as ddMMyyyy, count full
 * years up to today and hand the age and the limit to a comparison function.
 */
package com.quanerex.android.remedy.validators.kyc.local;

import com.facebook.imagepipeline.memory.y;
import com.facebook.internal.s0;
import com.facebook.internal.x0;
import com.quanerex.android.addresses.core.framework.flox.tracking.AssetViewRenderer;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.scanner.base.behaviour.ScannerBehaviour2;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.functions.Function2;
import kotlin.text.Regex;

public abstract class AgeValidator {
    public static final boolean isMinAgeValid(String input, int minAge) {
        LandingUtils.checkParameterNotNull(input, "input");
        // The comparison is KycAgeMinCheck, invoked with the computed age and then minAge.
        return isAgeWithin(input, minAge, KycAgeMinCheck.INSTANCE);
    }

    public static final boolean isMaxAgeValid(String input, int maxAge) {
        LandingUtils.checkParameterNotNull(input, "input");
        return isAgeWithin(input, maxAge, KycAgeMaxCheck.INSTANCE);
    }

    public static final boolean isAgeWithin(String cleaned, int ageLimit, Function2 comparison) {
        // Separators are dropped first, so "15/06/2000" becomes "15062000".
        String input = new Regex("[^\\d]").replace(cleaned, "");
        Locale defaultLocale = Locale.getDefault();
        // SimpleDateFormat is lenient by default, so a day such as 32 rolls over into the next
        // month instead of failing.
        DateFormat formatter = new SimpleDateFormat("ddMMyyyy", defaultLocale);
        Date parse;
        try {
            parse = formatter.parse(input);
        } catch (ParseException e) {
            parse = null;
        }
        // Input that doesn't parse is invalid for both the minimum and the maximum check.
        if (parse == null) {
            return false;
        }
        Calendar birthCalendar = Calendar.getInstance();
        LandingUtils.checkNotNullValue(birthCalendar, "getInstance()");
        birthCalendar.setTimeInMillis(parse.getTime());
        Calendar now = Calendar.getInstance();
        LandingUtils.checkNotNullValue(now, "getInstance()");
        now.setTimeInMillis(System.currentTimeMillis());
        // The year difference drops by one if this year's birthday hasn't come yet. For example,
        // if born 15 June 2000 and today is 10 June 2024, the age is 24 - 1 = 23.
        int age = now.get(Calendar.YEAR) - birthCalendar.get(Calendar.YEAR);
        // Adding 1 to both months cancels out, so only the sign of the difference and the zero
        // case matter.
        int diffMonth = (now.get(Calendar.MONTH) + 1) - (birthCalendar.get(Calendar.MONTH) + 1);
        // The comparison must return a Boolean, or the cast fails.
        return ((Boolean) comparison.invoke(Integer.valueOf((diffMonth < 0 || (diffMonth == 0 && now.get(Calendar.DAY_OF_MONTH) < birthCalendar.get(Calendar.DAY_OF_MONTH))) ? age - 1 : age), Integer.valueOf(ageLimit))).booleanValue();
    }

    public static final LocalValidator getValidatorFor(String type) {
        String strToLowerCase = type.toLowerCase();
        LandingUtils.checkNotNullValue(strToLowerCase, "(this as java.lang.String).toLowerCase()");
        // Matching ignores case, so "CPF" and "cpf" pick the same validator, and any unlisted type
        // gets ScannerBehaviour2.
        switch (strToLowerCase) {
            case "cpf":
                return new x0();
            case "nit":
                return new io.reactivex.internal.operators.observable.b();
            case "rut":
                return new retrofit2.a();
            case "cnpj":
                return new s0();
            case "date":
                return new y();
            case "cuil-cuit":
                return new AssetViewRenderer();
            default:
                return new ScannerBehaviour2();
        }
    }
}
