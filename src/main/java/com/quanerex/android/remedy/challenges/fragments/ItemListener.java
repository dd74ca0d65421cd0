/*
 * Forwards the value picked in an option list to the fragment's main view model. The value is sent
 * as a one-element list holding a ChallengeBody keyed "option_id". Every selection posts at once.
 */
package com.quanerex.android.remedy.challenges.fragments;

import com.quanerex.android.remedy.adapters.OptionListener;
import com.quanerex.android.remedy.dtos.bodies.ChallengeBody;

public final class ItemListener implements OptionListener {
    public final int mode;
    public final BaseChallengeFragment fragment;

    public ItemListener(BaseChallengeFragment baseChallengeFragment, int i) {
        this.mode = i;
        this.fragment = baseChallengeFragment;
    }

    @Override
    public void onValueSelected(String value) {
        fragment.mMainViewModel.postInputValues(java.util.Collections.singletonList(new ChallengeBody("option_id", value, null)));
    }
}
