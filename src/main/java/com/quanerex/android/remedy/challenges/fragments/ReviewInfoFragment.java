/*
 * Builds the review-info challenge screen from the ReviewInfo in the ChallengeResponse that
 * mMainViewModel.initState must already hold. onViewCreated binds the back button, the title and
 * an icon found by resource name. It shows only the buttons the data supplies, each wired through
 * ReviewInfoClickListener to handleAction, and adds one generated TextView per body header and per
 * description. handleAction sends "post" actions to mMainViewModel and all other actions to the
 * ActionsViewModel. That ViewModel is assigned in onActivityCreated, so button clicks depend on
 * that step having run.
 */
package com.quanerex.android.remedy.challenges.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import androidx.lifecycle.ViewModelProvider;
import com.tortadex.driver.R;
import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.remedy.dtos.Action;
import com.quanerex.android.remedy.dtos.ReviewInfo;
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse;
import com.quanerex.android.remedy.mvvm.viewmodels.ActionsViewModel;
import com.quanerex.android.remedy.utils.StatusBarUtils;
import com.quanerex.android.ui.font.Font;

/**
* Fragment that shows info to confirm the challenge.
 */
public class ReviewInfoFragment extends BaseChallengeFragment {

    public static final int defaultValue;
    /**
     * Null until onActivityCreated. handleAction needs it for every action whose type is not
     * "post".
     */
    public ActionsViewModel viewModel;

    static {
        defaultValue = 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.remedy_fragment_review_info;
    }

    @Override
    public final boolean isActionBarEnabled() {
        return false;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtils.setStatusBarColor(getActivity(), R.color.remedy_status_bar, true);
        ReviewInfo info = ((ChallengeResponse) mMainViewModel.initState.getValue()).challenge.getReviewInfo();

        final View v = getView().findViewById(R.id.remedy_fragment_review_info_back_button);
        v.setOnClickListener(back -> getActivity().onBackPressed());

        TextView header = (TextView) getView().findViewById(R.id.remedy_fragment_review_info_title);
        header.setText(info.getTitle());

        ImageView img = getView().findViewById(R.id.remedy_fragment_review_info_icon);
        final String imgName = info.getIcon().getName();
        String imgResName = "remedy_ic_" + imgName;
        final Context ctx = getContext();
        // For example, the icon name "lock" looks up the drawable "remedy_ic_lock_dynamic".
        // getIdentifier returns 0 when no such drawable exists.
        int imgResource = ctx.getResources().getIdentifier(imgResName + "_dynamic", "drawable", ctx.getPackageName());
        img.setImageResource(imgResource);

        if (info.getPrimaryButton() != null) {
            final AndesButton primaryBtn = (AndesButton) getView().findViewById(R.id.remedy_fragment_review_info_primary_btn);
            bindButton(primaryBtn, info.getPrimaryButton());
            // Selector 0 makes the listener pass the primary button to handleAction.
            primaryBtn.setOnClickListener(new ReviewInfoClickListener(this, info, 0));
        }

        if (info.getSecondaryButton() != null) {
            final AndesButton secondaryBtn = (AndesButton) getView().findViewById(R.id.remedy_fragment_review_info_secondary_btn);
            bindButton(secondaryBtn, info.getSecondaryButton());
            // Selector 1 makes the listener pass the secondary button to handleAction.
            secondaryBtn.setOnClickListener(new ReviewInfoClickListener(this, info, 1));
        }

        LinearLayout headersContainer = (LinearLayout) getView().findViewById(R.id.remedy_fragment_review_info_headers);
        // Headers are added in list order as medium-size black text, appended after any views the
        // container already has.
        for (String text : info.getBody().getHeaders()) {
            final TextView textView = createTextView(
                    text,
                    Font.REGULAR,
                    R.color.remedy_black,
                    getResources().getDimension(R.dimen.ui_fontsize_medium)
            );
            headersContainer.addView(textView);
        }

        LinearLayout desc = (LinearLayout) getView().findViewById(R.id.remedy_fragment_review_info_descriptions);
        // Descriptions use the same approach as the headers but with small, light-grey text.
        for (String text : info.getBody().getDescriptions()) {
            final TextView textView = createTextView(
                    text,
                    Font.REGULAR,
                    R.color.remedy_light_grey,
                    getResources().getDimension(R.dimen.ui_fontsize_small)
            );
            desc.addView(textView);
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Uses the activity's ViewModelProvider, so this is the same ActionsViewModel instance
        // that other fragments in the activity get.
        viewModel = new ViewModelProvider(getActivity()).get(ActionsViewModel.class);
    }

    /**
     * Shows the button, then sets its label and the hierarchy returned by a.q for the action's
     * view type. onViewCreated calls this only for buttons the data provides.
     */
    public final void bindButton(AndesButton btn, Action action) {
        btn.setVisibility(View.VISIBLE);
        btn.setText(action.getLabel());
        btn.setHierarchy(com.facebook.soloader.nativeloader.a.q(action.getViewType()));
    }

    public final void handleAction(Action action) {
        // The comparison ignores case, so "POST" and "Post" also go to mMainViewModel. A null type
        // does not match and goes to viewModel.postAction.
        if ("post".equalsIgnoreCase(action.getType())) {
            mMainViewModel.postInputValue(action.getValue());
        } else {
            viewModel.postAction(action);
        }
    }

    /**
     * The color argument is a color resource id resolved through ContextCompat. textSize must
     * already be in pixels, as getDimension returns, because it is applied with COMPLEX_UNIT_PX.
     */
    public final TextView createTextView(String text, Font font, int color, float textSize) {
        Context context = getContext();
        TextView textView = new TextView(context);
        textView.setTextColor(ContextCompat.getColor(context, color));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setText(text);
        textView.setLayoutParams(new ViewGroup.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        return textView;
    }
}
