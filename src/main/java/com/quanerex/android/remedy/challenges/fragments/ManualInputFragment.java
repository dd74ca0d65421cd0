/*
 * Runs a fixed sequence of manual-input pages, one ManualInputFragment2 per input in the challenge
 * held by the shared view model. The header views above the pager show the current page's header,
 * and a running list of entered addresses is shown in the second title. Pages change only through
 * setCurrentItem, from the previous button and from the page fragments' callbacks: onRetry either
 * advances or, on the last page, collects a body from every page and posts them to the view model.
 * The headers list is index-aligned with the pager pages, so each page move is followed by
 * showHeader for the new index.
 */
package com.quanerex.android.remedy.challenges.fragments;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.lifecycle.ViewModelProvider;
import com.tortadex.driver.R;
import com.quanerex.android.remedy.adapters.FragmentListPagerAdapter;
import com.quanerex.android.remedy.dtos.Header;
import com.quanerex.android.remedy.dtos.Input;
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse;
import com.quanerex.android.remedy.mvvm.viewmodels.MainViewModel;
import com.quanerex.android.remedy.widgets.RemedyViewPager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ManualInputFragment extends Fragment implements ViewPager.OnPageChangeListener, ChallengeCallbacks, View.OnClickListener {

    public static final int INITIAL_INDEX = 0;
    public ImageView icon;
    public TextView firstTitle;
    public TextView secondTitle;
    public TextView thirdTitle;
    /**
     * Pager whose page order matches headers and the adapter's fragment list.
     */
    public RemedyViewPager pager;
    /**
     * Addresses collected by onError, where slot i belongs to page i + 1.
     */
    public ArrayList<String> answers;
    public Drawable blueBackArrow;
    public Drawable grayPreviousArrow;
    public Drawable grayNextArrow;
    public Drawable blueNextArrow;
    public Button previousButton;
    public Button nextButton;
    public FragmentListPagerAdapter adapter;
    /**
     * Obtained with the activity as owner, so it is the same instance that other fragments of that
     * activity share.
     */
    public MainViewModel viewModel;
    public ArrayList<Header> headers;

    public ManualInputFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(getActivity()).get(MainViewModel.class);
        return inflater.inflate(R.layout.remedy_fragment_manual_input, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assumes initState already holds a ChallengeResponse, or this cast or the field access
        // fails.
        List<Input> inputs = ((ChallengeResponse)viewModel.initState.getValue()).challenge.getManualInputList();
        ((ViewGroup)this.getView().findViewById(R.id.remedy_fragment_manual_input_header)).getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        // Filled below in the same order as the pages, so headers.get(i) is page i's header.
        this.headers = new ArrayList();
        this.icon = (ImageView)this.getView().findViewById(R.id.remedy_fragment_manual_input_icon);
        this.firstTitle = (TextView)this.getView().findViewById(R.id.remedy_fragment_manual_input_first_title);
        this.secondTitle = (TextView)this.getView().findViewById(R.id.remedy_fragment_manual_input_second_title);
        this.thirdTitle = (TextView)this.getView().findViewById(R.id.remedy_fragment_manual_input_third_title);
        this.pager = (RemedyViewPager)this.getView().findViewById(R.id.remedy_fragment_manual_input_pager);
        this.pager.setClipToPadding(false);
        this.pager.setPagingEnabled(false);
        this.pager.setPageMargin(this.getResources().getDimensionPixelOffset(R.dimen.ui_2_5m));
        this.pager.addOnPageChangeListener(this);
        this.pager.setSaveFromParentEnabled(false);
        this.previousButton = (Button)this.getView().findViewById(R.id.remedy_fragment_manual_input_previous_button);
        this.previousButton.setOnClickListener(this);
        this.nextButton = (Button)this.getView().findViewById(R.id.remedy_fragment_manual_input_next_button);
        this.nextButton.setOnClickListener(new StepClickListener(this, 0));
        this.getView().findViewById(R.id.remedy_fragment_manual_back_button).setOnClickListener(new StepClickListener(this, 1));
        this.blueBackArrow = ContextCompat.getDrawable(this.getActivity(), R.drawable.remedy_ic_blue_arrow_back);
        this.grayPreviousArrow = ContextCompat.getDrawable(this.getActivity(), R.drawable.remedy_ic_gray_arrow_previous);
        this.grayNextArrow = ContextCompat.getDrawable(this.getActivity(), R.drawable.remedy_ic_gray_arrow_next);
        this.blueNextArrow = ContextCompat.getDrawable(this.getActivity(), R.drawable.remedy_ic_blue_arrow_next);
        this.answers = new ArrayList();
        this.previousButton.setCompoundDrawablesWithIntrinsicBounds(this.grayPreviousArrow, (Drawable)null, (Drawable)null, (Drawable)null);
        this.previousButton.setEnabled(false);
        // Next starts disabled until a page reports a result through onCancel.
        this.setNextButtonEnabled(false);
        ArrayList<Fragment> fragments = new ArrayList();
        Iterator iterator = inputs.iterator();

        while(iterator.hasNext()) {
            Input input = (Input)iterator.next();
            ManualInputFragment2 fragment = ManualInputFragment2.newInstance(input, input.getType());
            // Each page reports back to this fragment through the ChallengeCallbacks methods
            // below.
            fragment.presenter = this;
            fragments.add(fragment);
            this.headers.add(input.getHeader());
        }

        this.adapter = new FragmentListPagerAdapter(this.getChildFragmentManager(), fragments);
        this.pager.setAdapter(this.adapter);
        // A limit equal to the page count keeps every page fragment attached, so onRetry can read
        // a body from each of them.
        this.pager.setOffscreenPageLimit(inputs.size());
        // With an empty input list headers is empty, and get(0) throws IndexOutOfBoundsException.
        this.showHeader((Header)this.headers.get(INITIAL_INDEX), false, "");
    }

    @Override
    public void onClick(View v) {
        // Previous click: onPageSelected enables this button only when the current page is above
        // 0, so the target index is at least 0.
        this.pager.setCurrentItem(this.pager.getCurrentItem() - 1, true);
        ((ManualInputFragment2)this.adapter.getFragment(this.pager.getCurrentItem())).validateInput();
        this.showHeader((Header)this.headers.get(this.pager.getCurrentItem()), false, "");
        // Back on the first page, the address summary and the secondary title are hidden again.
        if (this.pager.getCurrentItem() == 0) {
            if (this.secondTitle.getVisibility() == View.VISIBLE) {
                this.secondTitle.setVisibility(View.GONE);
            }

            if (this.thirdTitle.getVisibility() == View.VISIBLE) {
                this.thirdTitle.setVisibility(View.GONE);
            }
        }

    }

    /**
     * A page reporting cancel turns the next button on.
     */
    @Override
    public void onCancel() {
        this.setNextButtonEnabled(true);
    }

    @Override
    public void onRetry() {
        // Last-page test uses the pager's child view count. For example, with 3 attached pages on
        // page 2, 2 == 3 - 1, so the bodies are submitted instead of advancing.
        if (this.pager.getCurrentItem() == this.pager.getChildCount() - 1) {
            ArrayList<Object> challenges = new ArrayList();
            // Bodies are gathered in page order, one per fragment, and every fragment must be a
            // ManualInputFragment2.
            Iterator iterator = this.adapter.fragments.iterator();

            while(iterator.hasNext()) {
                ManualInputFragment2 fragment = (ManualInputFragment2)iterator.next();
                challenges.add(fragment.getChallengeBody());
            }

            androidx.activity.t.t(this.getView());
            this.viewModel.postInputValues(challenges);
        } else {
            this.pager.setCurrentItem(this.pager.getCurrentItem() + 1, true);
            ((ManualInputFragment2)this.adapter.getFragment(this.pager.getCurrentItem())).validateInput();
        }

    }

    @Override
    public void onError(String address) {
        if (this.pager.getCurrentItem() > 0) {
            if (this.pager.getCurrentItem() - 1 < this.answers.size()) {
                // Page p stores its address at index p - 1. For example, on page 2 with answers
                // ["A"], index 1 equals the size, so "B" is appended. On page 2 with ["A","B"],
                // index 1 is overwritten.
                this.answers.set(this.pager.getCurrentItem() - 1, address);
            } else {
                this.answers.add(this.pager.getCurrentItem() - 1, address);
            }
        }

        this.secondTitle.setVisibility(View.VISIBLE);
        StringBuilder addresses = new StringBuilder();

        String currentAddress;
        // The append sits in the loop's update clause, so each address is followed by a space. For
        // example, ["A","B"] gives "A B ".
        for(Iterator iterator = this.answers.iterator(); iterator.hasNext(); addresses.append(currentAddress).append(' ')) {
            currentAddress = (String)iterator.next();
        }

        this.secondTitle.setText(addresses);
    }

    @Override
    public void onSuccess() {
        this.setNextButtonEnabled(false);
    }

    /**
     * Fills the header from the given Header. With showSecondaryTitle true, the icon is hidden and
     * both extra titles are shown, the third one fading in with secondaryTitle. With false, the
     * extra titles keep whatever visibility they had.
     */
    public void showHeader(Header header, boolean showSecondaryTitle, String secondaryTitle) {
        if (header.getIcon() == null) {
            this.icon.setVisibility(View.GONE);
        } else {
            this.icon.setVisibility(View.VISIBLE);
            ImageView imageView = this.icon;
            String iconName = header.getIcon();
            Context context = this.getContext();
            // The icon name is resolved at runtime as a drawable name. For example, icon "home"
            // looks up remedy_ic_home_dynamic, and getIdentifier returns 0 when no such drawable
            // exists.
            imageView.setImageResource(context.getResources().getIdentifier("remedy_ic_" + iconName + "_dynamic", "drawable", context.getPackageName()));
        }

        if (showSecondaryTitle) {
            this.secondTitle.setVisibility(View.VISIBLE);
            this.icon.setVisibility(View.GONE);
            this.thirdTitle.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(this.getContext(), R.anim.remedy_fade_in);
            this.thirdTitle.startAnimation(animation);
            this.thirdTitle.setText(secondaryTitle);
        }

        String title = header.getTitle();
        this.firstTitle.setVisibility(View.VISIBLE);
        this.firstTitle.setText(title);
    }

    @Override
    public void showAddress(String address) {
        // onRetry runs first, so the pager has already moved one page forward and the header shown
        // is the new page's, with the address as third title. On the last page it submits instead,
        // and the header stays on the same page.
        this.onRetry();
        this.showHeader((Header)this.headers.get(this.pager.getCurrentItem()), true, address);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only page 0 has no previous page, so the button is grey and disabled there.
        boolean active = position > 0;
        this.previousButton.setCompoundDrawablesWithIntrinsicBounds(active ? this.blueBackArrow : this.grayPreviousArrow, (Drawable)null, (Drawable)null, (Drawable)null);
        this.previousButton.setEnabled(active);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void setNextButtonEnabled(boolean active) {
        // The arrow sits in the end slot; blue means enabled and grey means disabled.
        this.nextButton.setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, active ? this.blueNextArrow : this.grayNextArrow, (Drawable)null);
        this.nextButton.setEnabled(active);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        androidx.activity.t.t(this.getView());
    }
}
