/*
 * Pairs the review list with the TextInput that ReviewViewModel registers as an output, created
 * from the list's id.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.review;

import com.quanerex.android.remedy.unified_onboarding.dtos.ReviewList;
import com.quanerex.android.remedy.unified_onboarding.validations.validables.inputs.TextInput;

public final class ReviewData {

    public final ReviewList reviewList;
    public final TextInput listInput;

    public ReviewData(ReviewList list, TextInput input) {
        reviewList = list;
        listInput = input;
    }
}
