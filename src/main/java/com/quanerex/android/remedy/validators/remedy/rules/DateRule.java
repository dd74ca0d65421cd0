package com.quanerex.android.remedy.validators.remedy.rules;

import android.content.Context;

import com.tortadex.driver.R;
import com.quanerex.android.remedy.core.tracking.RemedyTracker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Validates that the input date is in {@code dd/MM/yyyy} format,
 * matches a valid calendar date, and corresponds to an
 * age between 18 and 120 years old.
 *
 * <ul>
 *     <li>If validation fails, the error message is set and
 *     the error is tracked.</li>
 *     <li>If validation passes, the parsed date is normalized
 *     to {@code yyyy-MM-dd} format and returned by
 *     {@link #getText()}.</li>
 * </ul>
 */
public final class DateRule implements ValidationRule {

    /**
     * The normalized input date string in {@code yyyy-MM-dd} format.
     */
    public String text;

    /**
     * The validation error message.
     */
    public String error;

    /**
     * The application context.
     */
    public Context context;


    /**
     * The method implementing the rule.
     *
     * @param text    the string to check.
     * @param context the application context.
     * @return {@code true} if the text complies with the rule.
     * {@code false} otherwise.
     */
    @Override
    public final boolean validate(final String text, final Context context) {
        this.context = context;
        final Locale locale = Locale.getDefault();

        final Date date;
        try {

            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", locale);
            // Non-lenient parsing throws ParseException for impossible dates such as 31/02/2000
            // instead of rolling them into March.
            simpleDateFormat.setLenient(false);
            date = simpleDateFormat.parse(text);

            // Years are counted as 365 days, so 6570 days (18 × 365) gives exactly 18.0, which
            // falls a few days before the 18th calendar birthday because of leap days.
            final float age = (System.currentTimeMillis() - date.getTime()) / 1000f / 60f / 60f / 24f / 365f;

            // A future date gives a negative age. This check must come before the under-age check
            // so the future date is reported as invalid, not as under age.
            if (age < 0) {
                reportError("DATE_VALIDATION_INVALID");
                error = context.getString(R.string.remedy_error_manual_input_invalid_date);
                return false;
            }
            if (age < 18) {
                reportError("DATE_VALIDATION_UNDER_AGE");
                error = context.getString(R.string.remedy_error_manual_input_under_age);
                return false;
            }
            if (age > 120) {
                reportError("DATE_VALIDATION_INVALID");
                error = context.getString(R.string.remedy_error_manual_input_invalid_date);
                return false;
            }
        } catch (final ParseException e) {
            reportError("DATE_VALIDATION_INVALID");
            error = context.getString(R.string.remedy_error_manual_input_invalid_date);
            return false;
        }

        // Reached only when every check passed. The same default locale formats the output, so
        // "05/03/1990" becomes "1990-03-05".
        this.text = new SimpleDateFormat("yyyy-MM-dd", locale).format(date);
        return true;
    }

    @Override
    public final boolean validateTyping(final String text, final Context context) {
        return false;
    }

    @Override
    public final String getError() {
        return error;
    }

    @Override
    public final String getText() {
        return this.text;
    }

    public final void reportError(final String message) {
        // Uses the context stored by the most recent validate call.
        RemedyTracker.INSTANCE.track(context, "ERROR", message, null);
    }
}
