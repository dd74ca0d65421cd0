/*
 * Base activity that hosts a step screen described by a GolfScreenModel. onCreate inflates the
 * layout named by the lazily built view configuration and resolves the parent, header and
 * component containers. onPostCreate lets the subclass set up content and then subscribes to the
 * view model's UI state, its two event queues and the header menu events. renderScreenInfo applies
 * the header, background and components, refreshes the view model and finishes in
 * onRenderComplete. The rendered, resumed and refreshing flags tie rendering to onPause, onResume
 * and reset, so the step is re-shown after a pause and END_REFRESH follows only a reset.
 */
package com.tortadex.android.golf.mvvm;

import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.tortadex.android.charlie_toolkit.extension.ViewExtensionKt;
import com.tortadex.android.charlie_toolkit.model.ErrorContext;
import com.tortadex.android.charlie_toolkit.model.QueueLiveEvent;
import com.tortadex.android.charlie_toolkit.model.ScreenInfoState;
import com.tortadex.android.charlie_toolkit.model.ScreenState;
import com.tortadex.android.charlie_toolkit.model.SingleEventLiveData;
import com.tortadex.android.components.ui.ComponentLayoutManager;
import com.tortadex.android.components.ui.EventTrigger2;
import com.tortadex.android.components.ui.header.HeaderMenuManager;
import com.tortadex.android.components.ui.header.HeaderView;
import com.tortadex.android.golf.core.ViewConfiguration2;
import com.tortadex.android.golf.model.GolfScreenModel;
import com.tortadex.delta_components.model.event.step.ActionEventsForComponents;
import com.tortadex.delta_components.model.event.step.ActionEventsForStep;
import com.tortadex.delta_components.model.event.step.RequestEvent;
import com.tortadex.delta_components.model.event.step.StepEvent;
import com.tortadex.delta_components.model.header.Header;
import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class GolfActivity extends AppCompatActivity implements GolfScreen {
    public ViewGroup parentContainer;
    public View inflatedContainerStub;
    public HeaderView headerView;
    public ConstraintLayout componentContainer;
    public Header header;
    /**
     * rendered becomes true after the first completed render. resumed is cleared in onPause so
     * that onResume knows to show the step again. refreshing is set by reset and cleared by the
     * next completed render.
     */
    public boolean rendered;
    public boolean resumed;
    public boolean refreshing;
    public HeaderMenuManager headerMenuHelper = new HeaderMenuManager();
    /**
     * Resolved on the first getViewConfiguration call, which onCreate makes before any view
     * lookup.
     */
    public final Lazy viewConfigurationLazy = LazyKt.lazy(new GolfActivityViewConfigurationFactory(this));
    public final Lazy weakContext = LazyKt.lazy(new GolfActivityWeakContextFactory(this));
    /**
     * An owner type of 0 makes the callback treat this object as an activity and report network
     * changes to its view model.
     */
    public final GolfNetworkCallback networkCallback = new GolfNetworkCallback(this, 0);

    @Override // com.tortadex.android.golf.mvvm.GolfScreen
    public final boolean isReady() {
        return getViewModel().isLoading;
    }

    public void setInflatedContainerStub(View view) {
        LandingUtils.checkParameterNotNull(view, "<set-?>");
        this.inflatedContainerStub = view;
    }

    @Override // com.tortadex.android.golf.mvvm.GolfScreen
    public final HeaderMenuManager getHeaderController() {
        return this.headerMenuHelper;
    }

    @Override // com.tortadex.android.golf.mvvm.GolfScreen
    public final void setLoading(boolean z) {
        getViewModel().isLoading = z;
    }

    @Override // com.tortadex.android.golf.mvvm.GolfScreen
    public final ViewGroup getContainer() {
        ViewGroup viewGroup = this.parentContainer;
        // Reaching the throw means onCreate has not yet assigned parentContainer; the path always
        // ends in a throw.
        if (viewGroup != null) {
            return viewGroup;
        }
        LandingUtils.throwUninitialized("parentContainer");
        throw null;
    }

    public final ViewConfiguration2 getViewConfiguration() {
        return (ViewConfiguration2) this.viewConfigurationLazy.getValue();
    }

    public final ConstraintLayout getComponentContainer() {
        ConstraintLayout constraintLayout = this.componentContainer;
        if (constraintLayout != null) {
            return constraintLayout;
        }
        LandingUtils.throwUninitialized("componentContainer");
        throw null;
    }

    @Override // com.tortadex.android.golf.mvvm.GolfScreen
    public final boolean isStarted() {
        return this.rendered;
    }

    @Override // com.tortadex.android.golf.mvvm.GolfScreen
    public final Function0 getRetryAction() {
        // Builds a new retry action bound to this activity on every call.
        return new GolfScreenRetryOnNetworkError1(this);
    }

    @Override // com.tortadex.android.golf.mvvm.GolfScreen
    public final HeaderView getHeaderView() {
        return this.headerView;
    }

    @Override // com.tortadex.android.golf.mvvm.GolfScreen
    public final FragmentActivity getHostFragment() {
        return this;
    }

    @Override // com.tortadex.android.golf.mvvm.GolfScreen
    public final FragmentManager requireFragmentManager() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        LandingUtils.checkNotNullValue(supportFragmentManager, "supportFragmentManager");
        return supportFragmentManager;
    }

    @Override // com.tortadex.android.golf.mvvm.GolfScreen
    public final void dismiss() {
        // Goes through back handling, so any onBackPressed override runs, whereas close finishes
        // the activity directly.
        onBackPressed();
    }

    @Override // com.tortadex.android.golf.mvvm.GolfScreen
    public final void setScreenState(ScreenState screenState) {
        GolfScreenHelper.showError(this, screenState);
    }

    @Override // com.tortadex.android.golf.mvvm.GolfScreen
    public final LifecycleCoroutineScope getLifecycle2() {
        return LifecycleOwnerKt.getLifecycleScope(this);
    }

    // Starts the target in a new, cleared task
    @Override // com.tortadex.android.golf.mvvm.GolfScreen
    public final void handleIntent(Intent intent) {
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
    }

    @Override // com.tortadex.android.golf.mvvm.GolfScreen
    public final void renderScreenInfo(ScreenInfoState screenInfoState) {
        LandingUtils.checkParameterNotNull(screenInfoState, "state");
        // Casting screenInfo throws ClassCastException for any model other than GolfScreenModel.
        // The header is stored so that onResume can reapply it later.
        this.header = ((GolfScreenModel) screenInfoState.screenInfo).header;
        GolfScreenHelper.applyHeader(this, screenInfoState, this);
        bindScreenState(screenInfoState);
        // refresh runs only after the components are bound. The progress bar is removed, if
        // present, just before onRenderComplete marks the screen rendered.
        getViewModel().refresh();
        ViewGroup container = getContainer();
        View findViewById = container.findViewById(R.id.charlie_progressbar);
        if (findViewById != null) {
            container.removeView(findViewById);
        }
        onRenderComplete();
    }

    @Override // com.tortadex.android.golf.mvvm.GolfScreen
    public void reset() {
        // Marks the refresh so that the render following START_REFRESH posts END_REFRESH and
        // clears the flag.
        this.refreshing = true;
        getViewModel().navigate("START_REFRESH", null);
    }

    @Override // com.tortadex.android.golf.mvvm.GolfScreen
    public final void trackEvent(String str, Map map) {
        LandingUtils.checkParameterNotNull(str, "eventKey");
        getViewModel().navigate(str, map);
    }

    @Override // com.tortadex.android.golf.mvvm.GolfScreen
    public void sendStepEvent(StepEvent stepEvent, Map map) {
        LandingUtils.checkParameterNotNull(stepEvent, "event");
    }

    public void bindScreenState(ScreenInfoState screenInfoState) {
        LandingUtils.checkParameterNotNull(screenInfoState, "screenState");
        String str = ((GolfScreenModel) screenInfoState.screenInfo).backgroundColor;
        // Color.parseColor throws IllegalArgumentException for unrecognized strings, such as
        // "FF0000" without its #. A null color leaves the background unchanged.
        if (str != null) {
            getContainer().setBackgroundColor(Color.parseColor(str));
        }
        ComponentLayoutManager uiComponent = getUiComponent();
        // Without a layout manager from getUiComponent, no components are rendered, although the
        // background has already been applied.
        if (uiComponent != null) {
            List components = ((GolfScreenModel) screenInfoState.screenInfo).components;
            GolfActivityCreateComponentsHandler createComponents = new GolfActivityCreateComponentsHandler(this);
            Lifecycle lifecycle = getLifecycle();
            LandingUtils.checkNotNullValue(lifecycle, "lifecycle");
            uiComponent.renderComponents(components, this, createComponents, lifecycle, this);
        }
    }

    public void onRenderComplete() {
        // Setting resumed here stops onResume from calling showStep again until an onPause clears
        // the flag.
        this.rendered = true;
        this.resumed = true;
        getViewModel().showStep();
        // A render that follows a reset posts END_REFRESH exactly once, because the flag is
        // cleared before posting.
        if (this.refreshing) {
            this.refreshing = false;
            GolfViewModel.navigateDefault(getViewModel(), "END_REFRESH", null, 2, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void subscribeObservers() {
        // Needs the view model and header helper to exist, and onPostCreate calls it after
        // setupContent. Each stream is observed with this activity as the lifecycle owner.
        SingleEventLiveData uiState = getViewModel().uiState;
        GolfActivityUpdateUiHandler golfActivity$subscribeObservers$1 = new GolfActivityUpdateUiHandler(this);
        uiState.observe(this, ((Function1) golfActivity$subscribeObservers$1)::invoke);
        QueueLiveEvent componentsQueue = getViewModel().pendingEvents;
        GolfActivityNotifyEventComponentsHandler golfActivity$subscribeObservers$2 = new GolfActivityNotifyEventComponentsHandler(this);
        componentsQueue.observe(this, ((Function1) golfActivity$subscribeObservers$2)::invoke);
        QueueLiveEvent stepEventsQueue = getViewModel().pendingCommands;
        GolfActivityOnEventHandler golfActivity$subscribeObservers$3 = new GolfActivityOnEventHandler(this);
        stepEventsQueue.observe(this, ((Function1) golfActivity$subscribeObservers$3)::invoke);
        SingleEventLiveData headerEvents = this.headerMenuHelper.events;
        GolfActivityEventPostedHandler golfActivity$subscribeObservers$4 = new GolfActivityEventPostedHandler(this);
        headerEvents.observe(this, ((Function1) golfActivity$subscribeObservers$4)::invoke);
    }

    public ViewConfiguration2 createViewConfiguration() {
        // onCreate casts the container view to ViewGroup and the stub view to ViewStub, so an
        // override must supply matching views; the header view may be absent, leaving headerView
        // null.
        return new ViewConfiguration2(R.layout.golf_base_step, R.id.parent_container, R.id.content_stub, R.id.header_layout);
    }

    @Override // com.tortadex.android.golf.mvvm.GolfScreen
    public ErrorContext resolveMessage(Integer num, String str) {
        // Returns null for every code and message unless a subclass overrides it.
        return null;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        LandingUtils.checkParameterNotNull(menu, "menu");
        this.headerMenuHelper.populateMenu(this, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        LandingUtils.checkParameterNotNull(menuItem, "item");
        // Only the home button is handled here. The header menu gets the first chance through
        // dispatchHeaderEvent, and back navigation runs only when that returns false. Either way
        // the item counts as handled.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        if (!this.headerMenuHelper.dispatchHeaderEvent()) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any findViewById call. The stub is then given
        // golf_default_step and inflated, and that inflated view holds the components container.
        setContentView(getViewConfiguration().layout);
        View findViewById = findViewById(getViewConfiguration().viewContainer);
        LandingUtils.checkNotNullValue(findViewById, "findViewById(viewConfiguration.viewContainer)");
        this.parentContainer = (ViewGroup) findViewById;
        View findViewById2 = findViewById(getViewConfiguration().containerStub);
        LandingUtils.checkNotNullValue(findViewById2, "findViewById(viewConfiguration.containerStub)");
        ViewStub viewStub = (ViewStub) findViewById2;
        this.headerView = (HeaderView) findViewById(getViewConfiguration().headerLayout);
        viewStub.setLayoutResource(R.layout.golf_default_step);
        View inflate = viewStub.inflate();
        LandingUtils.checkNotNullValue(inflate, "containerSub.inflate()");
        setInflatedContainerStub(inflate);
        View view = this.inflatedContainerStub;
        if (view == null) {
            LandingUtils.throwUninitialized("inflatedContainerStub");
            throw null;
        }
        // The components container is searched only inside the inflated stub view, not the whole
        // activity.
        View findViewById3 = view.findViewById(R.id.golf_components_container);
        LandingUtils.checkNotNullValue(findViewById3, "inflatedContainerStub.fi…getComponentsContainer())");
        this.componentContainer = (ConstraintLayout) findViewById3;
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // Runs after onCreate, so every container is assigned. Content is set up before the
        // observers start delivering state.
        setupContent();
        subscribeObservers();
    }

    @Override
    public final void onPause() {
        super.onPause();
        View currentFocus = getCurrentFocus();
        // hideKeyboard needs a view, so a new unattached view is used when nothing has focus.
        if (currentFocus == null) {
            currentFocus = new View(this);
        }
        ViewExtensionKt.hideKeyboard(this, currentFocus);
        // Clearing resumed lets the next onResume call showStep again once the screen has
        // rendered.
        this.resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a screen that has already rendered and was paused shows its step here; before the
        // first render, onRenderComplete does this instead.
        if (this.rendered && !this.resumed) {
            this.resumed = true;
            getViewModel().showStep();
        }
        Header header = this.header;
        if (header != null) {
            // Reapplies the saved header using an empty component list and no color, so only the
            // header state changes.
            GolfScreenHelper.applyHeader(this, new ScreenInfoState(new GolfScreenModel(header, null, EmptyList.INSTANCE)), this);
        }
    }

    @Override // com.tortadex.android.golf.mvvm.GolfScreen
    public void close() {
        finish();
    }

    @Override // com.tortadex.android.golf.mvvm.GolfScreen
    public final ConnectivityManager.NetworkCallback getNetworkCallback() {
        return this.networkCallback;
    }

    @Override // com.tortadex.android.golf.mvvm.GolfScreen
    public final void trackRequest(RequestEvent requestEvent, Map map) {
        GolfScreenHelper.executeRequest(this, requestEvent, map);
    }

    @Override // com.tortadex.android.golf.mvvm.GolfScreen
    public final void showDialog(String str, String str2, Map map) {
        LandingUtils.checkParameterNotNull(str, "componentId");
        LandingUtils.checkParameterNotNull(str2, "eventId");
        getViewModel().onEventPosted(str, str2, map);
    }

    @Override // com.tortadex.android.golf.mvvm.GolfScreen
    public final void showStateWithCallback(ScreenState screenState, Function0 function0) {
        GolfScreenHelper.showErrorWithRetry(this, screenState, function0);
    }

    @Override // com.tortadex.android.golf.mvvm.GolfScreen
    public void onEvent(ActionEventsForStep actionEventsForStep) {
        GolfScreenHelper.handleStepEvent(this, actionEventsForStep);
    }

    public void eventPostedByComponent(EventTrigger2 eventTrigger) {
        // showDialog forwards the same triple of component id, event id and extras to
        // onEventPosted.
        getViewModel().onEventPosted(eventTrigger.componentId, eventTrigger.eventId, eventTrigger.extras);
    }

    public void notifyEventComponents(ActionEventsForComponents event) {
        GolfScreenHelper.dispatchModalEvent(this, event);
    }

    public abstract void setupContent();
}
