/*
 * Fills the review-data screen from the ReviewData in the ChallengeResponse that
 * mMainViewModel.initState must already hold. It binds the title and the info block's hint, title
 * and description, and loads the icon by building a drawable resource name. It sets the primary
 * button's label and hierarchy and hands its clicks to an ActionClickListener.
 */
package com.quanerex.android.remedy.challenges.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.remedy.dtos.Action;
import com.quanerex.android.remedy.dtos.ReviewData;
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse;

/**
* Fragment that shows data for the user to review.
 */
public class ReviewDataFragment extends BaseChallengeFragment {
    public static final int defaultValue;

    static {
        defaultValue = 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.remedy_fragment_review_data;
    }

    @Override
    public final boolean isActionBarEnabled() {
        return true;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Precondition: initState must hold a ChallengeResponse; a null value or a value of
        // another type makes this line throw.
        ReviewData data = ((ChallengeResponse) mMainViewModel.initState.getValue()).challenge.getReviewData();

        TextView header = getView().findViewById(R.id.remedy_fragment_review_data_title);
        header.setText(data.getTitle());

        TextView modalHint = (TextView) getView().findViewById(R.id.remedy_fragment_review_data_info_hint);
        modalHint.setText(data.getInfo().getHint());

        TextView modalTitle = (TextView) getView().findViewById(R.id.remedy_fragment_review_data_info_title);
        modalTitle.setText(data.getInfo().getTitle());

        TextView modalDesc = (TextView) getView().findViewById(R.id.remedy_fragment_review_data_info_description);
        modalDesc.setText(data.getInfo().getDescription());

        ImageView img = getView().findViewById(R.id.remedy_fragment_review_data_icon);
        final String imgName = data.getIcon().getName();
        String imgResName = "remedy_ic_" + imgName;
        final Context ctx = getContext();
        // The icon name is turned into a resource name, so the icon name "check" looks up the
        // drawable "remedy_ic_check_dynamic". getIdentifier returns 0 when no drawable has that
        // name.
        int imgResource = ctx.getResources().getIdentifier(imgResName + "_dynamic", "drawable", ctx.getPackageName());
        img.setImageResource(imgResource);

        // The primary button is used with no null check, so ReviewData must always supply one.
        Action primaryAction = data.getPrimaryButton();

        AndesButton primaryBtn = (AndesButton) getView().findViewById(R.id.remedy_fragment_review_data_primary_btn);
        primaryBtn.setText(primaryAction.getLabel());
        // The result of a.q on the action's view type is passed to setHierarchy.
        primaryBtn.setHierarchy(com.facebook.soloader.nativeloader.a.q(primaryAction.getViewType()));
        // Selector 4 picks the branch ActionClickListener runs for this action.
        primaryBtn.setOnClickListener(new ActionClickListener(this, primaryAction, 4));

    }
}
