/*
 * Maps a CongratsDataModel to the texts and image of a recovery congratulations screen through the
 * RecoveryScreenMapper methods. Each method looks up the model's recoveryType ordinal in the
 * CongratsSwitchMaps table and gets a case number: 1 for SFA, 2 for BAD_FACE or 3 for
 * CHANGE_EMAIL. The BAD_FACE case then also looks up recoveryContext, where 1 is LOGIN and 2 is
 * REAUTH. Strings are resolved through the held Context, and remainingHours is formatted into some
 * of them. An enum constant missing from those tables maps to 0, and the method then throws
 * NoWhenBranchMatchedException.
 */
package com.quanerex.android.accountrecovery.ui.internal.congrats.mapper;

import android.content.Context;

import com.tortadex.driver.R;
import com.quanerex.android.accountrecovery.commons.ui.mapper.RecoveryScreenMapper;
import com.quanerex.android.accountrecovery.data.model.CongratsDataModel;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.NoWhenBranchMatchedException;

public final class CongratsMessageMapper implements RecoveryScreenMapper {
    public final Context context;
    public final CongratsDataModel dataModel;

    /**
     * Both arguments are checked for null before they are stored, so every getter can use them
     * without checks.
     */
    public CongratsMessageMapper(Context context, CongratsDataModel dataModel) {
        LandingUtils.checkNotNullParameter(context, "context");
        LandingUtils.checkNotNullParameter(dataModel, "dataModel");
        this.context = context;
        this.dataModel = dataModel;
    }

    /**
     * Returns a drawable resource id, the same one for all three recovery types. The lookup only
     * makes a type missing from the table throw instead of returning.
     */
    @Override // com.quanerex.android.accountrecovery.commons.ui.mapper.RecoveryScreenMapper
    public final int getCount() {
        int i = CongratsSwitchMaps.$SwitchMap$com$mercadolibre$android$accountrecovery$data$enum_$RecoveryType[this.dataModel.recoveryType.ordinal()];
        if (i != 1 && i != 2 && i != 3) {
            throw new NoWhenBranchMatchedException();
        }
        return R.drawable.accountrecovery_ic_on_hold_feedback;
    }

    /**
     * Cases 1 and 3 (SFA, CHANGE_EMAIL) give the plain congrats title. BAD_FACE chooses by
     * context: LOGIN gives the bad-face title with remainingHours as its format argument, and
     * REAUTH gives the reauth variant without hours.
     */
    @Override // com.quanerex.android.accountrecovery.commons.ui.mapper.RecoveryScreenMapper
    public final String getButtonText() {
        switch (CongratsSwitchMaps.$SwitchMap$com$mercadolibre$android$accountrecovery$data$enum_$RecoveryType[this.dataModel.recoveryType.ordinal()]) {
            case 1:
            case 3:
                String string = this.context.getString(R.string.accountrecovery_title_congrats);
                LandingUtils.checkNotNullExpressionValue(string, "context.getString(R.stri…trecovery_title_congrats)");
                return string;
            case 2:
                int i = CongratsSwitchMaps.$SwitchMap$com$mercadolibre$android$accountrecovery$data$enum_$RecoveryContext[this.dataModel.recoveryContext.ordinal()];
                // A value other than 1 means not LOGIN. Only REAUTH (2) returns inside this block;
                // any other value reaches the throw.
                if (i != 1) {
                    if (i == 2) {
                        String string2 = this.context.getString(R.string.accountrecovery_title_congrats_bad_face_reauth);
                        LandingUtils.checkNotNullExpressionValue(string2, "when (dataModel.recovery…ace_reauth)\n            }");
                        return string2;
                    }
                    throw new NoWhenBranchMatchedException();
                }
                // With remainingHours of 12, the integer 12 is the single format argument of the
                // bad-face string.
                String string3 = this.context.getString(R.string.accountrecovery_title_congrats_bad_face, Integer.valueOf(this.dataModel.remainingHours));
                LandingUtils.checkNotNullExpressionValue(string3, "when (dataModel.recovery…ace_reauth)\n            }");
                return string3;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Unlike getButtonText and getTitle, this getter can return null. The BAD_FACE with LOGIN case
     * has no message, so callers must handle null.
     */
    @Override // com.quanerex.android.accountrecovery.commons.ui.mapper.RecoveryScreenMapper
    public final String getMessage() {
        switch (CongratsSwitchMaps.$SwitchMap$com$mercadolibre$android$accountrecovery$data$enum_$RecoveryType[this.dataModel.recoveryType.ordinal()]) {
            case 1:
            case 3:
                // SFA and CHANGE_EMAIL share one message, with remainingHours as its format
                // argument.
                return this.context.getString(R.string.accountrecovery_msg_congrats, Integer.valueOf(this.dataModel.remainingHours));
            case 2:
                int i = CongratsSwitchMaps.$SwitchMap$com$mercadolibre$android$accountrecovery$data$enum_$RecoveryContext[this.dataModel.recoveryContext.ordinal()];
                if (i == 1) {
                    // BAD_FACE under LOGIN has no message text.
                    return null;
                }
                if (i == 2) {
                    return this.context.getString(R.string.accountrecovery_msg_congrats_bad_face_reauth, Integer.valueOf(this.dataModel.remainingHours));
                }
                throw new NoWhenBranchMatchedException();
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * The subtitle is null for every recovery type.
     */
    @Override // com.quanerex.android.accountrecovery.commons.ui.mapper.RecoveryScreenMapper
    public final String getSubtitle() {
        return null;
    }

    /**
     * BAD_FACE (2) gets its own go-home text. SFA (1) and CHANGE_EMAIL (3) share
     * accountrecovery_go_home. Any other case number throws.
     */
    @Override // com.quanerex.android.accountrecovery.commons.ui.mapper.RecoveryScreenMapper
    public final String getTitle() {
        int i = CongratsSwitchMaps.$SwitchMap$com$mercadolibre$android$accountrecovery$data$enum_$RecoveryType[this.dataModel.recoveryType.ordinal()];
        if (i == 1) {
            String string = this.context.getString(R.string.accountrecovery_go_home);
            LandingUtils.checkNotNullExpressionValue(string, "context.getString(R.stri….accountrecovery_go_home)");
            return string;
        }
        if (i != 2) {
            if (i != 3) {
                throw new NoWhenBranchMatchedException();
            }
            String string2 = this.context.getString(R.string.accountrecovery_go_home);
            LandingUtils.checkNotNullExpressionValue(string2, "context.getString(R.stri….accountrecovery_go_home)");
            return string2;
        }
        String string3 = this.context.getString(R.string.accountrecovery_go_home_congrats_bad_face);
        LandingUtils.checkNotNullExpressionValue(string3, "context.getString(R.stri…o_home_congrats_bad_face)");
        return string3;
    }
}
