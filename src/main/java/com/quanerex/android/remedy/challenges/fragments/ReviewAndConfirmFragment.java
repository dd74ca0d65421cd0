/*
 * Builds the review-and-confirm challenge screen from the ReviewAndConfirm held in the
 * ChallengeResponse that mMainViewModel.initState must already contain. onViewCreated fills the
 * title, an optional amount, the description and a terms line with a colored highlight, and wires
 * the terms line to post a Linkable through the activity-scoped ActionsViewModel. It shows only
 * the buttons the data supplies: the primary button posts its value to mMainViewModel, and the
 * secondary one stores its PopUp in a field. onClick later reads that field to build and show a
 * RemedyDialog.
 */
package com.quanerex.android.remedy.challenges.fragments;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import androidx.lifecycle.ViewModelProvider;
import com.tortadex.driver.R;
import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.remedy.core.dialogs.RemedyDialog;
import com.quanerex.android.remedy.core.dialogs.RemedyDialogBuilder;
import com.quanerex.android.remedy.core.utils.DeeplinkData;
import com.quanerex.android.remedy.core.utils.Linkable;
import com.quanerex.android.remedy.dtos.PopUp;
import com.quanerex.android.remedy.dtos.ReviewAndConfirm;
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse;
import com.quanerex.android.remedy.mvvm.viewmodels.ActionsViewModel;
import com.quanerex.android.remedy.utils.StatusBarUtils;

public class ReviewAndConfirmFragment extends BaseChallengeFragment implements View.OnClickListener {
    public static final int defaultValue;
    /**
     * Obtained from the activity's ViewModelProvider, so fragments hosted in the same activity
     * share this instance.
     */
    public ActionsViewModel viewModel;
    /**
     * Set only when the data has a secondary button. onClick reads it, and onClick is registered
     * only on that button.
     */
    public PopUp popUp;

    static {
        defaultValue = 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.remedy_fragment_review_and_confirm;
    }

    @Override
    public final boolean isActionBarEnabled() {
        return false;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtils.setStatusBarColor(getActivity(), R.color.remedy_status_bar, true);
        // Precondition: initState must already hold a ChallengeResponse. A null value fails on the
        // field access, and a value of another type fails the cast.
        ReviewAndConfirm info = ((ChallengeResponse) mMainViewModel.initState.getValue()).challenge.getReviewAndConfirm();

        viewModel = new ViewModelProvider(getActivity()).get(ActionsViewModel.class);

        View back = view.findViewById(R.id.remedy_review_and_confirm_back);
        back.setOnClickListener(v -> getActivity().onBackPressed());

        TextView title = (TextView) view.findViewById(R.id.remedy_review_and_confirm_title);
        title.setText(info.getTitle());

        TextView amount = (TextView) view.findViewById(R.id.remedy_review_and_confirm_amount);
        // Only null hides the amount; an empty string keeps the view visible with no text.
        if (info.getAmount() == null) {
            amount.setVisibility(View.GONE);
        } else {
            amount.setText(info.getAmount());
        }

        TextView description = (TextView) view.findViewById(R.id.remedy_review_and_confirm_description);
        description.setText(info.getDescription());

        TextView tyc = (TextView) view.findViewById(R.id.remedy_review_and_confirm_tyc);
        // The box type and link go into the deeplink, and its path is the box title, the same text
        // shown in the terms line.
        final DeeplinkData deeplinkData = new DeeplinkData(info.getBox().getType(), info.getBox().getLink());
        deeplinkData.path = info.getBox().getTitle();
        deeplinkData.hasQuery = true;
        final Linkable linkable = new Linkable(deeplinkData);
        // The whole terms TextView is clickable, not just the colored highlight.
        tyc.setOnClickListener(v -> viewModel.postLinkable(linkable));


        String legalString = info.getBox().getTitle();
        String legalStringLink = info.getBox().getHighlight();
        // Only the first occurrence of the highlight is colored. For example, the title "Accept
        // terms" with the highlight "terms" gives index 7 and a span from 7 to 12. The highlight
        // must occur in the title: indexOf returns -1 otherwise, and setSpan rejects a negative
        // start.
        int idxLink = legalString.indexOf(legalStringLink);

        SpannableString ss = new SpannableString(legalString);
        ss.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.remedy_tyc_link)), idxLink, idxLink + legalStringLink.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        tyc.setText(ss);
        if (info.getPrimaryButton() != null) {
            final AndesButton btn = (AndesButton) view.findViewById(R.id.remedy_review_and_confirm_primaryButton);
            btn.setVisibility(View.VISIBLE);
            btn.setText(info.getPrimaryButton().getLabel());
            // The lambda calls getPrimaryButton again at click time and posts that button's value
            // as the challenge input.
            btn.setOnClickListener(v -> mMainViewModel.postInputValue(info.getPrimaryButton().getValue()));
        }
        if (info.getSecondaryButton() != null) {
            final AndesButton btn = (AndesButton) view.findViewById(R.id.remedy_review_and_confirm_secondaryButton);
            btn.setVisibility(View.VISIBLE);
            btn.setText(info.getSecondaryButton().getLabel());
            popUp = info.getSecondaryButton().getPopUp();
            // The fragment itself handles this click through onClick, which opens the pop-up
            // dialog.
            btn.setOnClickListener(this);
        }

        // The cast requires the fragment's context to be an AppCompatActivity. heightPixels is in
        // raw pixels, not dp, so the 800 threshold depends on screen density.
        DisplayMetrics metrics = new DisplayMetrics();
        ((AppCompatActivity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Smaller fonts on short screens
        if (metrics.heightPixels <= 800) {
            // getDimension already returns pixels, so COMPLEX_UNIT_PX applies the size without
            // scaling it a second time.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.ui_fontsize_large));
            description.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.ui_fontsize_xsmall));
            amount.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.ui_fontsize_xlarge));
            tyc.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.ui_fontsize_xxsmall));
        }
    }

    @Override
    public final void onClick(View view) {
        final RemedyDialogBuilder builder = new RemedyDialogBuilder();
        builder.setPopUp(popUp);

        // The listeners go into static fields of RemedyDialog. They are shared by every
        // RemedyDialog and replaced each time any fragment assigns them. Selector 0 is used for
        // the primary dialog button and 1 for the secondary.
        RemedyDialog.primaryListener = new DialogButtonListener(this, 0);
        RemedyDialog.secondaryListener = new DialogButtonListener(this, 1);
        final DialogFragment dialog = builder.build();

        FragmentManager fm = getFragmentManager();
        dialog.show(fm, "");
    }

}
