/*
 * Runs a branching flow whose pages are appended as the user goes: it starts with the main list
 * step, and each "next_step" action finds the referenced step by id, appends a list page or a
 * manual-input page, and advances onto it. A "post" action or onRetry collects a challenge body
 * from every page and posts them to the shared view model. The titles list is kept index-aligned
 * with the adapter's items, so onPageSelected can set the title and switch the pager between full
 * width for lists and inset for other pages. The previous and next buttons exist only once a
 * manual-input step has been added.
 */
package com.quanerex.android.remedy.challenges.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.lifecycle.ViewModelProvider;
import com.tortadex.driver.R;
import com.quanerex.android.remedy.adapters.SavedFragmentPagerAdapter;
import com.quanerex.android.remedy.dtos.Input;
import com.quanerex.android.remedy.dtos.MultiList;
import com.quanerex.android.remedy.dtos.Step;
import com.quanerex.android.remedy.dtos.StepAction;
import com.quanerex.android.remedy.dtos.StepList;
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse;
import com.quanerex.android.remedy.interfaces.ChallengeBodyProvider;
import com.quanerex.android.remedy.listeners.StepActionListener;
import com.quanerex.android.remedy.mvvm.viewmodels.MainViewModel;
import com.quanerex.android.remedy.widgets.RemedyViewPager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class MultiListFragment extends Fragment implements ViewPager.OnPageChangeListener, ChallengeCallbacks, StepActionListener {

    public static final int DEFAULT_INDEX = 0;
    public TextView title;
    public MainViewModel viewModel;
    /**
     * Step graph from the challenge, loaded in onViewCreated before any action is handled.
     */
    public MultiList multiList;
    public RemedyViewPager pager;
    public Button previousButton;
    /**
     * Null until a manual_input step is added, so setNextButtonEnabled needs that step first.
     */
    public Button nextButton;
    public SavedFragmentPagerAdapter pagerAdapter;
    /**
     * Page titles in the same order as pagerAdapter.items, one added per appended page.
     */
    public ArrayList<String> titles;
    public ConstraintLayout buttonContainer;
    public Drawable grayNextArrow;
    public Drawable blueNextArrow;
    public Drawable grayPreviousArrow;

    /**
     * Action types are lower-cased with the default locale and step types with the root locale,
     * so "NEXT_STEP" and "next_step" both match. Unknown types throw AssertionError.
     */
    @Override
    public void onStepAction(StepAction action) {
        String type = action.getType();
        Locale locale = Locale.getDefault();
        String str_to_switch = type.toLowerCase(locale);
        switch (str_to_switch) {
            case "next_step":
                String stepId = action.getStepId();
                // The search is linear and takes the first step whose id matches ignoring case. If
                // none matches, nextStep stays null and getType throws NullPointerException.
                Iterator iterator = multiList.getSteps().iterator();
                Step nextStep = null;
                while (true) {
                    if (iterator.hasNext()) {
                        Step step = (Step)iterator.next();
                        if (!step.getId().equalsIgnoreCase(stepId)) {
                            continue;
                        }
                        nextStep = step;
                    }
                    break;
                }
                String nextStepType = nextStep.getType();
                Locale stepLocale = Locale.ROOT;
                type = nextStepType.toLowerCase(stepLocale);
                switch (type) {
                    case "list":
                        this.addStepList(nextStep.getList(), nextStep.getId());
                        break;
                    case "manual_input": {
                        Input input = nextStep.getManualInput();
                        String nextBodyId = nextStep.getId();
                        // The title is added alongside the page below, keeping both lists the same
                        // length.
                        titles.add(input.getHeader().getTitle());
                        buttonContainer.setVisibility(View.VISIBLE);
                        // The views are looked up again on each manual-input step, and fresh
                        // listeners replace the old ones.
                        previousButton = this.getView().findViewById(R.id.remedy_fragment_manual_input_previous_button);
                        previousButton.setVisibility(View.VISIBLE);
                        previousButton.setOnClickListener(new StepClickListener(this, 1));
                        nextButton = this.getView().findViewById(R.id.remedy_fragment_manual_input_next_button);
                        nextButton.setVisibility(View.VISIBLE);
                        nextButton.setOnClickListener(new StepClickListener(this, 2));
                        previousButton.setCompoundDrawablesWithIntrinsicBounds(grayPreviousArrow, (Drawable)null, (Drawable)null, (Drawable)null);
                        // The previous button starts grey and disabled on each newly added input
                        // page.
                        previousButton.setEnabled(false);
                        ManualInputFragment2 fragment = ManualInputFragment2.newInstance(input, nextBodyId);
                        // Input callbacks such as onCancel and onSuccess come back to this
                        // fragment.
                        fragment.presenter = this;
                        pagerAdapter.items.add(fragment);
                        pagerAdapter.notifyDataSetChanged();
                        String text = fragment.textField.getEditText().getText();
                        if (!fragment.validator.f(text, text.length()))
                            setNextButtonEnabled(true);
                        else
                            setNextButtonEnabled(false);
                        break;
                    }
                    default:
                        throw new AssertionError("invalid step type");
                }
                // The page was appended at the end; this moves one page forward onto it, which
                // triggers onPageSelected for its title and margins.
                this.pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                break;
            case "post":
                this.submitAll();
                break;
            default:
                throw new AssertionError("invalid action type");
        }
    }

    public void showPreviousStep() {
        pager.setCurrentItem(pager.getCurrentItem() - 1, true);
        // Hides the input buttons when going back, since list pages do not use them.
        buttonContainer.setVisibility(View.GONE);
        (new Handler()).postDelayed(new LastPageRemoval(this), 200L);
    }

    /**
     * Appends a list page without moving the pager, and callers advance it when needed. The items
     * list must be an ArrayList of Parcelables, or the cast or bundling fails.
     */
    public void addStepList(StepList list, String bodyid) {
        buttonContainer.setVisibility(View.GONE);
        titles.add(list.getHeader().getTitle());
        List<StepAction> items = list.getItems();
        ItemListFragment stepListFragment = new ItemListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("EXTRA_ITEM_LIST", (ArrayList) items);
        args.putString("EXTRA_BODY_ID", bodyid);
        stepListFragment.setArguments(args);
        // Item taps on this page come back through onStepAction.
        stepListFragment.itemListener = this;
        pagerAdapter.items.add(stepListFragment);
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Bodies are gathered in page order, and every page must implement ChallengeBodyProvider, or
     * the cast throws ClassCastException.
     */
    public void submitAll() {
        ArrayList<Object> challenges = new ArrayList();
        Iterator iterator = pagerAdapter.items.iterator();
        while (iterator.hasNext()) {
            Fragment pagerItem = (Fragment) iterator.next();
            ChallengeBodyProvider listener = (ChallengeBodyProvider) pagerItem;
            challenges.add(listener.getChallengeBody());
        }
        viewModel.postInputValues(challenges);
    }

    public void setNextButtonEnabled(boolean active) {
        this.nextButton.setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, active ? blueNextArrow : grayNextArrow, (Drawable)null);
        this.nextButton.setEnabled(active);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.viewModel = new ViewModelProvider(this.getActivity()).get(MainViewModel.class);
        return inflater.inflate(R.layout.remedy_fragment_multi_list, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        androidx.activity.t.t(this.getView());
    }

    @Override
    public void onPageSelected(int position) {
        // Relies on titles being index-aligned with the pages; a position without a title throws
        // IndexOutOfBoundsException.
        title.setText(titles.get(position));
        // List pages get zero start and end margins so they span the container. Other pages are
        // inset by ui_5m on each side.
        if (pagerAdapter.getFragment(pager.getCurrentItem()) instanceof ItemListFragment) {
            ConstraintLayout cl = getView().findViewById(R.id.remedy_multi_list_constraint_layout_container);
            ConstraintSet set = new ConstraintSet();
            set.clone(cl);
            set.connect(R.id.remedy_fragment_multi_list_pager, ConstraintSet.START, R.id.remedy_multi_list_constraint_layout_container, ConstraintSet.START, 0);
            set.connect(R.id.remedy_fragment_multi_list_pager, ConstraintSet.END, R.id.remedy_multi_list_constraint_layout_container, ConstraintSet.END, 0);
            set.applyTo(cl);
            androidx.activity.t.t(this.getView());
        } else {
            ConstraintLayout cl = getView().findViewById(R.id.remedy_multi_list_constraint_layout_container);
            ConstraintSet set = new ConstraintSet();
            set.clone(cl);
            set.connect(R.id.remedy_fragment_multi_list_pager, ConstraintSet.START, R.id.remedy_multi_list_constraint_layout_container, ConstraintSet.START, getResources().getDimensionPixelSize(R.dimen.ui_5m));
            set.connect(R.id.remedy_fragment_multi_list_pager, ConstraintSet.END, R.id.remedy_multi_list_constraint_layout_container, ConstraintSet.END, getResources().getDimensionPixelSize(R.dimen.ui_5m));
            set.applyTo(cl);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The action bar is hidden only when the activity has one.
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
        }
        // Assumes initState already holds a ChallengeResponse.
        multiList = ((ChallengeResponse) viewModel.initState.getValue()).challenge.getMultiList();
        this.title = this.getView().findViewById(R.id.remedy_fragment_multi_list_title);
        titles = new ArrayList<>();
        this.pager = this.getView().findViewById(R.id.remedy_fragment_multi_list_pager);
        this.pager.setClipToPadding(false);
        // Paging is disabled, and pages change here only through setCurrentItem.
        this.pager.setPagingEnabled(false);
        this.pager.addOnPageChangeListener(this);
        this.pager.setSaveFromParentEnabled(false);
        this.getView().findViewById(R.id.remedy_fragment_manual_back_button).setOnClickListener(new StepClickListener(this, 0));

        buttonContainer = getView().findViewById(R.id.button_container);
        Drawable blueBackArrow = ContextCompat.getDrawable(this.getActivity(), R.drawable.remedy_ic_blue_arrow_back);
        grayPreviousArrow = ContextCompat.getDrawable(this.getActivity(), R.drawable.remedy_ic_gray_arrow_previous);
        grayNextArrow = ContextCompat.getDrawable(this.getActivity(), R.drawable.remedy_ic_gray_arrow_next);
        blueNextArrow = ContextCompat.getDrawable(this.getActivity(), R.drawable.remedy_ic_blue_arrow_next);

        ArrayList<Fragment> fragments = new ArrayList();
        pagerAdapter = new SavedFragmentPagerAdapter(this.getChildFragmentManager(), fragments);
        this.pager.setAdapter(pagerAdapter);

        // Add main header
        title.setText(multiList.getMain().getList().getHeader().getTitle());
        // The main step becomes page 0, and later pages are appended by onStepAction.
        addStepList(multiList.getMain().getList(), multiList.getMain().getId());
    }

    @Override
    public void onCancel() {
        setNextButtonEnabled(true);
    }

    /**
     * A retry submits every page's body at once.
     */
    @Override
    public void onRetry() {
        submitAll();
    }

    @Override
    public void onError(String address) {
    }

    /**
     * A success report greys out and disables the next button.
     */
    @Override
    public void onSuccess() {
        setNextButtonEnabled(false);
    }

    @Override
    public void showAddress(String address) {
        // no-op
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
