/*
 * Blocking shield screen. onCreate builds a ShieldViewModel over the application repository,
 * observes it with ShieldStateObserver, and loads the shield for the launching URI's flow_id;
 * onRetry repeats that load. getContentView inflates the layout and binds its eight child views,
 * failing on the first missing ID. The action callbacks turn a Linkable into a BlockerModel that
 * carries the shared extras bundle, then closeShield tracks the close and hands the model on.
 * configureButton styles and wires one action button, and back navigation resets the shared status
 * and closes the task affinity.
 */
package com.quanerex.android.user_blocker.activities;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.t;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tortadex.driver.R;
import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.andesui.button.hierarchy.AndesButtonHierarchy;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.on.demand.resources.core.support.DispatcherProvider;
import com.quanerex.android.remedy.core.utils.Linkable;
import com.quanerex.android.remedy.interfaces.ActionCallback;
import com.quanerex.android.user_blocker.adapters.ShieldActionClickListener;
import com.quanerex.android.user_blocker.adapters.UserBlockerLinkListener;
import com.quanerex.android.user_blocker.data.UserBlockerRepositoryFactory;
import com.quanerex.android.user_blocker.data.repositories.BlockerRepository;
import com.quanerex.android.user_blocker.databinding.UserBlockerShieldActivityBinding;
import com.quanerex.android.user_blocker.dtos.Action;
import com.quanerex.android.user_blocker.models.BlockerBuilder;
import com.quanerex.android.user_blocker.models.BlockerModel;
import com.quanerex.android.user_blocker.observers.ShieldStateObserver;
import com.quanerex.android.user_blocker.tracking.UserBlockerTracker;
import com.quanerex.android.user_blocker.utils.UserBlockerStatus;
import com.quanerex.android.user_blocker.viewmodels.ShieldViewModel;
import com.quanerex.android.user_blocker.viewmodels.UserBlockerViewModelFactory;
import com.quanerex.android.user_blocker.widgets.LinkableLabel;

import kotlin.Pair;

/**
 * Shows the blocking shield and handles its actions and links.
 */
public final class ShieldActivity extends BaseUserBlockerActivity implements UserBlockerLinkListener, ActionCallback {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Assigned in getContentView, only after every child view has been found.
     */
    public UserBlockerShieldActivityBinding binding;
    public ShieldViewModel shieldViewModel;
    /**
     * A single Bundle instance shared by every BlockerModel built in the action callbacks, so
     * whatever it holds travels with each link.
     */
    public Bundle extras = new Bundle();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context applicationContext = getApplicationContext();
        LandingUtils.checkNotNullExpressionValue(applicationContext, "applicationContext");
        BlockerRepository repository = UserBlockerRepositoryFactory.createRepository(applicationContext);
        UserBlockerViewModelFactory factory = new UserBlockerViewModelFactory(repository);
        this.shieldViewModel = (ShieldViewModel) new ViewModelProvider(this, factory).get(ShieldViewModel.class);
        // The observer is registered before loadShield, so the first state is delivered to it.
        this.shieldViewModel.state.observe(this, new ShieldStateObserver(this));
        ShieldViewModel shieldViewModel2 = this.shieldViewModel;
        if (shieldViewModel2 == null) {
            LandingUtils.throwUninitializedProperty("shieldViewModel");
            throw null;
        } else {
            Uri data = getIntent().getData();
            // flow_id is null when the intent has no data URI or no such parameter; onRetry and
            // closeShield read the same value again.
            shieldViewModel2.loadShield(data != null ? data.getQueryParameter("flow_id") : null);
        }
    }

    @Override
    public final String getScreenName() {
        return "SHIELD";
    }

    @Override
    public final View getContentView() {
        // Inflated without a parent, so the root is not attached here and its layout params are
        // not resolved against any container.
        View view = getLayoutInflater().inflate(R.layout.user_blocker_shield_activity, null, false);
        // Each required child view is looked up in turn; the first missing one is reported
        int missingId = R.id.shieldButtonContainer;
        ConstraintLayout buttonContainer = (ConstraintLayout) com.facebook.imagepipeline.nativecode.b.p(view,
                R.id.shieldButtonContainer);
        if (buttonContainer != null) {
            missingId = R.id.shieldCloseIcon;
            ImageView closeIcon = (ImageView) com.facebook.imagepipeline.nativecode.b.p(view, R.id.shieldCloseIcon);
            if (closeIcon != null) {
                missingId = R.id.shieldDescription;
                LinkableLabel description = (LinkableLabel) com.facebook.imagepipeline.nativecode.b.p(view,
                        R.id.shieldDescription);
                if (description != null) {
                    missingId = R.id.shieldLinkList;
                    RecyclerView linkList = (RecyclerView) com.facebook.imagepipeline.nativecode.b.p(view,
                            R.id.shieldLinkList);
                    if (linkList != null) {
                        missingId = R.id.shieldMainIcon;
                        SimpleDraweeView mainIcon = (SimpleDraweeView) com.facebook.imagepipeline.nativecode.b.p(view,
                                R.id.shieldMainIcon);
                        if (mainIcon != null) {
                            missingId = R.id.shieldPrimaryAction;
                            AndesButton primaryAction = (AndesButton) com.facebook.imagepipeline.nativecode.b.p(view,
                                    R.id.shieldPrimaryAction);
                            if (primaryAction != null) {
                                missingId = R.id.shieldSecondaryAction;
                                AndesButton secondaryAction = (AndesButton) com.facebook.imagepipeline.nativecode.b.p(view,
                                        R.id.shieldSecondaryAction);
                                if (secondaryAction != null) {
                                    missingId = R.id.shieldTitle;
                                    TextView title = (TextView) com.facebook.imagepipeline.nativecode.b.p(view,
                                            R.id.shieldTitle);
                                    if (title != null) {
                                        // The layout root must be a ScrollView; any other type
                                        // fails this cast.
                                        ScrollView root = (ScrollView) view;
                                        // The binding is stored only when all eight children
                                        // exist; otherwise control falls to the exception below
                                        // and the field stays unset.
                                        this.binding = new UserBlockerShieldActivityBinding(root, buttonContainer, closeIcon,
                                                description, linkList, mainIcon, primaryAction, secondaryAction,
                                                title);
                                        LandingUtils.checkNotNullExpressionValue(root, "views!!.root");
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the last ID tried; for example, if only the title is absent, the message
        // ends with the resource name of shieldTitle.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBackPressed() {
        // Same back handling as RedirectActivity: the default handling, then a status reset, then
        // finishAffinity.
        super.onBackPressed();
        UserBlockerStatus.defaultInstance.getUserBlockerStatus().reset();
        finishAffinity();
    }

    @Override
    public final void onRetry() {
        // Reloads exactly as onCreate does, reading flow_id again from the launching intent.
        ShieldViewModel shieldViewModel = this.shieldViewModel;
        if (shieldViewModel == null) {
            LandingUtils.throwUninitializedProperty("shieldViewModel");
            throw null;
        } else {
            Uri data = getIntent().getData();
            shieldViewModel.loadShield(data != null ? data.getQueryParameter("flow_id") : null);
        }
    }

    @Override
    public final void onActionDismissed(Linkable linkableData) {
        // Dismissal builds the link the same way as selection, but marks it dismissible.
        BlockerBuilder linkBlockerBuilder = DispatcherProvider.fromLinkable(linkableData).toBuilder();
        linkBlockerBuilder.isDismissible = true;
        linkBlockerBuilder.withExtras(extras);
        closeShield(linkBlockerBuilder.build());
    }

    @Override
    public final void onActionSelected(Linkable linkableData) {
        // isDismissible is left as the builder has it, unlike in onActionDismissed.
        BlockerBuilder linkBlockerBuilder = DispatcherProvider.fromLinkable(linkableData).toBuilder();
        linkBlockerBuilder.withExtras(extras);
        closeShield(linkBlockerBuilder.build());
    }

    /**
     * Both action callbacks end here; the close is tracked before the model is passed to t.w, so
     * the event is recorded even if that call throws.
     */
    public final void closeShield(BlockerModel blockerModel) {
        UserBlockerTracker tracker = UserBlockerTracker.INSTANCE;
        Uri data = getIntent().getData();
        // flow_id may be null and is tracked as it is.
        String queryParameter = data != null ? data.getQueryParameter("flow_id") : null;
        String linkType = blockerModel.link;
        // The model's link field is recorded under the deeplink key.
        tracker.track("SHIELD/CLOSE", queryParameter, com.facebook.appevents.integrity.a.z(new Pair<>("deeplink", linkType)));
        t.w(blockerModel, this);
    }

    /**
     * A null button is ignored; otherwise the action supplies the label and style, and the button
     * is shown with a ShieldActionClickListener holding the flow id, this activity and the action.
     */
    public final void configureButton(Action action, AndesButton button, String flowId) {
        if (button != null) {
            button.setText(action.getLabel());
            String viewType = action.getViewType();
            // "border_button" is quiet, "link" is transparent, anything else is loud
            AndesButtonHierarchy hierarchy = AndesButtonHierarchy.LOUD;
            // A null viewType skips the switch and stays LOUD; a switch on a null String would
            // throw.
            if (viewType != null) {
                switch (viewType) {
                    case "border_button":
                        hierarchy = AndesButtonHierarchy.QUIET;
                        break;
                    case "link":
                        hierarchy = AndesButtonHierarchy.TRANSPARENT;
                        break;
                    default:
                        break;
                }
            }
            button.setHierarchy(hierarchy);
            // Visibility is set explicitly, so a button hidden in the layout appears once it is
            // configured.
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new ShieldActionClickListener(flowId, this, action));
        }
    }
}
