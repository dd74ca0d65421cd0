/*
 * Maps an OnHoldDataModel to the texts and image of the recovery on-hold screen through
 * RecoveryScreenMapper. The manualReview flag chooses between two variants of both the button text
 * and the message, and remainingHours is formatted into exactly one of them. The image, title and
 * subtitle do not depend on the model, and the constructor rejects a null context or data model.
 */
package com.quanerex.android.accountrecovery.ui.internal.onhold.mapper;

import android.content.Context;

import com.tortadex.driver.R;
import com.quanerex.android.accountrecovery.commons.ui.mapper.RecoveryScreenMapper;
import com.quanerex.android.accountrecovery.data.model.OnHoldDataModel;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class OnHoldMessageMapper implements RecoveryScreenMapper {
    public final Context context;
    public final OnHoldDataModel dataModel;

    public OnHoldMessageMapper(Context context, OnHoldDataModel dataModel) {
        LandingUtils.checkNotNullParameter(context, "context");
        LandingUtils.checkNotNullParameter(dataModel, "dataModel");
        this.context = context;
        this.dataModel = dataModel;
    }

    /**
     * Returns a drawable resource id, the same one that CongratsMessageMapper returns.
     */
    @Override // com.quanerex.android.accountrecovery.commons.ui.mapper.RecoveryScreenMapper
    public final int getCount() {
        return R.drawable.accountrecovery_ic_on_hold_feedback;
    }

    @Override // com.quanerex.android.accountrecovery.commons.ui.mapper.RecoveryScreenMapper
    public final String getButtonText() {
        // remainingHours goes into exactly one text. Under manual review, the button text takes
        // it. Otherwise the message takes it instead.
        if (this.dataModel.manualReview) {
            String string = this.context.getString(R.string.accountrecovery_title_recovery_on_hold_pf, Integer.valueOf(this.dataModel.remainingHours));
            LandingUtils.checkNotNullExpressionValue(string, "{\n            context.ge…s\n            )\n        }");
            return string;
        }
        String string2 = this.context.getString(R.string.accountrecovery_title_recovery_on_hold);
        LandingUtils.checkNotNullExpressionValue(string2, "{\n            context.ge…covery_on_hold)\n        }");
        return string2;
    }

    @Override // com.quanerex.android.accountrecovery.commons.ui.mapper.RecoveryScreenMapper
    public final String getMessage() {
        // Mirrors getButtonText. Under manual review the message has no hours argument. Otherwise
        // remainingHours, for example 24, is its single format argument.
        if (this.dataModel.manualReview) {
            String string = this.context.getString(R.string.accountrecovery_msg_recovery_on_hold_pf);
            LandingUtils.checkNotNullExpressionValue(string, "{\n            context.ge…ery_on_hold_pf)\n        }");
            return string;
        }
        String string2 = this.context.getString(R.string.accountrecovery_msg_recovery_on_hold, Integer.valueOf(this.dataModel.remainingHours));
        LandingUtils.checkNotNullExpressionValue(string2, "{\n            context.ge…s\n            )\n        }");
        return string2;
    }

    /**
     * The subtitle is null in every case.
     */
    @Override // com.quanerex.android.accountrecovery.commons.ui.mapper.RecoveryScreenMapper
    public final String getSubtitle() {
        return null;
    }

    /**
     * Fixed text that does not depend on the data model.
     */
    @Override // com.quanerex.android.accountrecovery.commons.ui.mapper.RecoveryScreenMapper
    public final String getTitle() {
        String string = this.context.getString(R.string.accountrecovery_button_ok_on_hold);
        LandingUtils.checkNotNullExpressionValue(string, "context.getString(R.stri…covery_button_ok_on_hold)");
        return string;
    }
}
