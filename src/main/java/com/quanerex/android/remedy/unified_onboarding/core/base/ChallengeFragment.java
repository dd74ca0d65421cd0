/*
 * Base screen for one onboarding challenge. onCreateView gets the activity-scoped MainViewModel
 * and builds the subclass's challenge view model from its initial ChallengeResponse. It then
 * attaches five ChallengeObserver instances that route error lists, challenge state, validation
 * results, load failures and tracking strings back into this fragment. onViewCreated shows the
 * action bar, calls resubmit so the content republishes its state, sends an open event and looks
 * up the error text view. Widgets register by output id so validation results can reach them, and
 * a saved flag keeps the view event from repeating when the fragment is recreated.
 */
package com.quanerex.android.remedy.unified_onboarding.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortadex.android.charlie_toolkit.extension.ViewExtensionKt;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.facebook.appevents.codeless.l;
import androidx.lifecycle.ViewModelProvider;
import com.quanerex.android.remedy.mvvm.viewmodels.RemedyViewModelFactory;
import com.tortadex.driver.R;
import com.quanerex.android.commons.core.AbstractFragment;
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse;
import com.quanerex.android.remedy.mvvm.viewmodels.MainViewModel;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEvent2;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEventBuilder;
import com.quanerex.android.remedy.unified_onboarding.widgets.OnboardingWidget;
import com.quanerex.android.andesui.snackbar.AndesSnackbar;
import com.quanerex.android.andesui.snackbar.duration.AndesSnackbarDuration;
import com.quanerex.android.andesui.snackbar.type.AndesSnackbarType;

import java.util.HashMap;

/**
 * T is the concrete content type; onCreateView casts the result of createContent to it.
 */
public abstract class ChallengeFragment<T extends BaseChallengeViewModel> extends AbstractFragment implements ChallengeMarker {
    public static final int INITIAL_VALUE = 0;
    /**
     * Set in onCreateView, so track, onResume, onViewCreated and the options handler all depend on
     * the view having been created first.
     */
    public T content;
    /**
     * Null when the layout has no errorChallengeView; ChallengeObserver then falls back to a snack
     * bar for invalid widgets.
     */
    public TextView errorView;
    public View rootView;
    /**
     * Scoped to the activity, so every fragment of the same activity shares this instance and its
     * LiveData.
     */
    public MainViewModel viewModel;
    /**
     * Set after the first view event in onResume and saved in onSaveInstanceState, so that event
     * fires once per fragment even across recreation.
     */
    public boolean trackWasTracked;
    /**
     * Keyed by each widget's output value id; registering a second widget with the same id
     * replaces the first.
     */
    public final HashMap<String, OnboardingWidget> widgetsById = new HashMap<>();

    /**
     * Receives the main view model's initial state on every onCreateView; the result is cast to T,
     * so subclasses must return an instance of T.
     */
    public abstract BaseChallengeViewModel createContent(ChallengeResponse challengeResponse);

    public abstract int getLayoutId();

    /**
     * Runs before this pass inflates the layout and sets rootView.
     */
    public abstract void initViews();

    public final void registerWidget(OnboardingWidget onboardingWidget) {
        // Widgets without an output value are skipped and so cannot be reached by validation
        // results.
        if (onboardingWidget.getOutputValue() != null) {
            this.widgetsById.put(onboardingWidget.getOutputValue().getId(), onboardingWidget);
        }
    }

    public final void showSnackBar(String str) {
        // Needs an attached activity; the snack bar is anchored on the activity's content view.
        new AndesSnackbar(getActivity(), getActivity().findViewById(android.R.id.content), AndesSnackbarType.ERROR, str, AndesSnackbarDuration.SHORT).show();
    }

    public final void track(TrackingEvent2 trackingEvent2) {
        this.content.track(trackingEvent2);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Needed so onOptionsItemSelected receives home presses.
        setHasOptionsMenu(true);
        // On first creation there is no bundle and the flag stays false.
        if (bundle != null) {
            this.trackWasTracked = bundle.getBoolean("VIEW_TRACK_WAS_TRACKED", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        MainViewModel mainViewModel = new ViewModelProvider(getActivity(), RemedyViewModelFactory.instance).get(MainViewModel.class);
        this.viewModel = mainViewModel;
        // The second argument picks the ChallengeObserver branch: 0 error list, 1 challenge state,
        // 2 validation results, 3 load failure, 4 tracking strings; using the view lifecycle owner
        // drops these observers when the view is destroyed.
        mainViewModel.inputValuesLiveData.observe(getViewLifecycleOwner(), new ChallengeObserver(this, 0));
        this.viewModel.challengeState.observe(getViewLifecycleOwner(), new ChallengeObserver(this, 1));
        // Content must exist before the three observers below can be attached to its LiveData.
        T createContent = (T) createContent((ChallengeResponse) this.viewModel.initState.getValue());
        this.content = createContent;
        createContent.validationResults.observe(getViewLifecycleOwner(), new ChallengeObserver(this, 2));
        this.content.loadFailed.observe(getViewLifecycleOwner(), new ChallengeObserver(this, 3));
        this.content.trackingEvents.observe(getViewLifecycleOwner(), new ChallengeObserver(this, 4));
        initViews();
        View inflate = layoutInflater.inflate(getLayoutId(), viewGroup, false);
        this.rootView = inflate;
        return inflate;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up button is tracked through the content before normal menu handling runs.
        if (menuItem.getItemId() == android.R.id.home) {
            this.content.track(l.p());
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!this.trackWasTracked) {
            T t = this.content;
            t.track(new TrackingEvent2(new TrackingEventBuilder("view", "challenge")));
            this.trackWasTracked = true;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        bundle.putBoolean("VIEW_TRACK_WAS_TRACKED", this.trackWasTracked);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public final void onStop() {
        // Uses getView, so it relies on the view still existing at stop.
        ViewExtensionKt.hideKeyboard(getContext(), getView().getRootView());
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FragmentActivity activity = getActivity();
        // Only an AppCompatActivity exposes a support action bar; other activities leave it
        // untouched.
        ActionBar supportActionBar = activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
        if (supportActionBar != null) {
            supportActionBar.show();
        }
        // Runs after onCreateView attached the observers, so values the content republishes here
        // reach them.
        this.content.resubmit();
        // Unlike the view event, the /open event is sent on every view creation.
        TrackingEventBuilder openEvent = new TrackingEventBuilder("event", "challenge");
        openEvent.section = "/open";
        this.content.track(new TrackingEvent2(openEvent));
        this.errorView = (TextView) view.findViewById(R.id.errorChallengeView);
    }
}
