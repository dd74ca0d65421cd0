/*
 * Supplies the texts and image for the email-change confirmation screen through
 * RecoveryScreenMapper, reading strings from the given context's resources. Only the message
 * depends on the data model, varying with its user type; the title, subtitle, button text and
 * image never change. Each getter looks its resource up again on every call, so nothing is cached
 * between calls.
 */
package com.quanerex.android.accountrecovery.ui.internal.confirm.mapper;

import android.content.Context;

import com.tortadex.driver.R;
import com.quanerex.android.accountrecovery.commons.ui.mapper.RecoveryScreenMapper;
import com.quanerex.android.accountrecovery.data.enum_.UserType;
import com.quanerex.android.accountrecovery.data.model.ConfirmationDataModel;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.NoWhenBranchMatchedException;

public final class EmailChangeConfirmMapper implements RecoveryScreenMapper {

    /**
     * Used only to resolve string resources, and kept for the life of the mapper.
     */
    public final Context context;

    public final ConfirmationDataModel dataModel;

    public EmailChangeConfirmMapper(Context context, ConfirmationDataModel dataModel) {
        LandingUtils.checkParameterNotNull(context, "context");
        LandingUtils.checkParameterNotNull(dataModel, "dataModel");
        this.context = context;
        this.dataModel = dataModel;
    }

    @Override // com.quanerex.android.accountrecovery.commons.ui.mapper.RecoveryScreenMapper
    public final int getCount() {
        // Returns a drawable resource id, the email-change confirmation image, not a count of
        // anything.
        return R.drawable.accountrecovery_ic_email_chance_confirm;
    }

    @Override // com.quanerex.android.accountrecovery.commons.ui.mapper.RecoveryScreenMapper
    public final String getMessage() {
        String string;
        // A PF user type gets the _pf description and PJ the _pj one. Any other constant reaches
        // the default branch and throws NoWhenBranchMatchedException, and a null userType makes
        // the switch itself throw NullPointerException before any branch runs.
        UserType userType = this.dataModel.userType;
        switch (userType) {
            case PF:
                string = this.context.getString(R.string.accountrecovery_description_email_change_confirm_pf);
                LandingUtils.checkNotNullExpressionValue(string, "context.getString(R.stri…_email_change_confirm_pf)");
                break;
            case PJ:
                string = this.context.getString(R.string.accountrecovery_description_email_change_confirm_pj);
                LandingUtils.checkNotNullExpressionValue(string, "context.getString(R.stri…_email_change_confirm_pj)");
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return string;
    }

    @Override // com.quanerex.android.accountrecovery.commons.ui.mapper.RecoveryScreenMapper
    public final String getSubtitle() {
        // The subtitle slot is filled with the cancel-button string resource rather than a
        // separate subtitle string.
        String string = this.context.getString(R.string.accountrecovery_button_cancel_email_change_confirm);
        LandingUtils.checkNotNullExpressionValue(string, "context.getString(R.stri…cel_email_change_confirm)");
        return string;
    }

    @Override // com.quanerex.android.accountrecovery.commons.ui.mapper.RecoveryScreenMapper
    public final String getTitle() {
        String string = this.context.getString(R.string.accountrecovery_title_email_change_confirm);
        LandingUtils.checkNotNullExpressionValue(string, "context.getString(R.stri…tle_email_change_confirm)");
        return string;
    }

    @Override // com.quanerex.android.accountrecovery.commons.ui.mapper.RecoveryScreenMapper
    public final String getButtonText() {
        String string = this.context.getString(R.string.accountrecovery_button_ok_email_change_confirm);
        LandingUtils.checkNotNullExpressionValue(string, "context.getString(R.stri…_ok_email_change_confirm)");
        return string;
    }
}
