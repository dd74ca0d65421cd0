/*
 * Turns the landing data model's recoveryType into the icon and texts of the recovery screen,
 * reading strings from the given Context. Each getter switches on the same three constants, SFA,
 * BAD_FACE and CHANGE_EMAIL, and throws NoWhenBranchMatchedException for any other. SFA and
 * BAD_FACE share their icon and title but differ in subtitle, button text and message.
 * CHANGE_EMAIL has no subtitle or message and returns null for both.
 */
package com.quanerex.android.accountrecovery.ui.landing.mapper;

import android.content.Context;

import com.tortadex.driver.R;
import com.quanerex.android.accountrecovery.commons.ui.mapper.RecoveryScreenMapper;
import com.quanerex.android.accountrecovery.data.enum_.DefaultValues;
import com.quanerex.android.accountrecovery.data.model.LandingDataModel;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.NoWhenBranchMatchedException;

/**
 * Mapper view to transform the string based on data model and recovery type
 * @param context app context
 * @param dataModel data model
 */
public final class LandingViewMapper implements RecoveryScreenMapper {

    public final Context context;
    public final LandingDataModel dataModel;

    /**
     * Fails fast on a null context or data model. recoveryType is read again on every getter call
     * and is not cached here.
     */
    public LandingViewMapper(Context context, LandingDataModel dataModel) {
        LandingUtils.checkParameterNotNull(context, "context");
        LandingUtils.checkParameterNotNull(dataModel, "dataModel");
        this.context = context;
        this.dataModel = dataModel;
    }

    @Override
    public final int getCount() {
        // Returns a drawable resource id rather than a count: the security badge for SFA and
        // BAD_FACE, and the email icon for CHANGE_EMAIL. A null recoveryType makes the switch
        // throw NullPointerException.
        switch (this.dataModel.recoveryType) {
            case SFA:
            case BAD_FACE:
                return R.drawable.accountrecovery_ic_badge_security;
            case CHANGE_EMAIL:
                return R.drawable.accountrecovery_ic_email_landing;
            default:
                // Reached only by a constant outside the three handled ones, so the screen gets an
                // exception rather than a default icon.
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public final String getTitle() {
        // The title draws on the identity button string for both SFA and BAD_FACE, and on an
        // email-change button string for CHANGE_EMAIL.
        switch (this.dataModel.recoveryType) {
            case SFA:
                Context context = this.context;
                String string = context.getString(R.string.accountrecovery_landing_identity_button);
                LandingUtils.checkNotNullValue(string, "context.getString(R.stri\u2026_landing_identity_button)");
                return string;
            case BAD_FACE:
                Context context2 = this.context;
                String string2 = context2.getString(R.string.accountrecovery_landing_identity_button);
                LandingUtils.checkNotNullValue(string2, "context.getString(R.stri\u2026_landing_identity_button)");
                return string2;
            case CHANGE_EMAIL:
                Context context3 = this.context;
                String string3 = context3.getString(R.string.accountrecovery_button_start_email_change_landing);
                LandingUtils.checkNotNullValue(string3, "context.getString(R.stri\u2026art_email_change_landing)");
                return string3;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public final String getSubtitle() {
        // Unlike getTitle, these strings are not checked. CHANGE_EMAIL returns null, so callers
        // must handle a missing subtitle.
        switch (this.dataModel.recoveryType) {
            case SFA:
                return this.context.getString(R.string.accountrecovery_login_button);
            case BAD_FACE:
                return this.context.getString(R.string.accountrecovery_login_button_bad_face);
            case CHANGE_EMAIL:
                return null;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public final String getButtonText() {
        // Each type has its own string here: BAD_FACE uses a variant of the SFA validation label,
        // and CHANGE_EMAIL uses a string named as a landing title.
        switch (this.dataModel.recoveryType) {
            case SFA:
                Context context = this.context;
                String string = context.getString(R.string.accountrecovery_label_validation_identity);
                LandingUtils.checkNotNullValue(string, "context.getString(R.stri\u2026abel_validation_identity)");
                return string;
            case BAD_FACE:
                Context context2 = this.context;
                String string2 = context2.getString(R.string.accountrecovery_label_validation_identity_bad_face);
                LandingUtils.checkNotNullValue(string2, "context.getString(R.stri\u2026dation_identity_bad_face)");
                return string2;
            case CHANGE_EMAIL:
                Context context3 = this.context;
                String string3 = context3.getString(R.string.accountrecovery_title_email_change_landing);
                LandingUtils.checkNotNullValue(string3, "context.getString(R.stri\u2026tle_email_change_landing)");
                return string3;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public final String getMessage() {
        switch (this.dataModel.recoveryType) {
            case SFA:
                // Formats the message with DefaultValues.REMAINING_HOURS.getValue() as its only
                // argument, so the hour count shown comes from that shared default rather than
                // from the data model.
                return this.context.getString(R.string.accountrecovery_msg_validation_identity_required, DefaultValues.REMAINING_HOURS.getValue());
            case BAD_FACE:
                return this.context.getString(R.string.accountrecovery_msg_validation_identity_bad_face, DefaultValues.REMAINING_HOURS.getValue());
            case CHANGE_EMAIL:
                // There is no message for email change, so callers get null, as they do from
                // getSubtitle.
                return null;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
