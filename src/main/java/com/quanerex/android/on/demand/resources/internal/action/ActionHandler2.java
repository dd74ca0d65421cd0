/*
 * One class serves six callback interfaces, and each method casts the shared target to the type
 * that interface needs. The pipeline step needs a String storage key and step setup needs an
 * EventBus. The place-search dialog callbacks need a StoreFragment, the task continuation an x and
 * graph neighbours a KProperty1. An instance therefore works only through the interface matching
 * the target it was built with; any other call fails with a ClassCastException. The methods share
 * no state beyond that target.
 */
package com.quanerex.android.on.demand.resources.internal.action;

import android.os.Handler;
import android.view.View;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.quanerex.android.accountrecovery.networking.AccountRecoveryServices;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.on.demand.resources.core.pipeline.Pipeline;
import com.quanerex.android.on.demand.resources.core.pipeline.action.PipelineAction;
import com.quanerex.android.on.demand.resources.internal.pipeline.DefaultPipeline;
import com.quanerex.android.registration.core.model.Behavior;
import com.quanerex.android.registration.core.model.Component;
import com.quanerex.android.registration.core.view.default_step.StepDelegate;
import com.quanerex.android.registration.core.view.default_step.setup.action.ActionStrategy;
import com.quanerex.android.registration.core.view.events.ActionTriggeredEvent;
import com.quanerex.android.remedy.unified_onboarding.challenges.store.StoreFragment;
import com.quanerex.android.remedy.unified_onboarding.challenges.store.StoreViewModel;
import com.quanerex.android.remedy.unified_onboarding.challenges.store.data.PlacesService;
import com.quanerex.android.remedy.unified_onboarding.challenges.store.model.StoresChallengeModel;
import com.quanerex.android.remedy.unified_onboarding.core.base.BaseChallengeViewModel;
import com.quanerex.android.remedy.unified_onboarding.core.base.ChallengeFragment;
import com.quanerex.android.remedy.unified_onboarding.dtos.AutocompleteData;
import com.quanerex.android.remedy.unified_onboarding.dtos.PlaceDetail;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEvent2;
import com.quanerex.android.remedy.unified_onboarding.widgets.search_dialog.SearchDialogCallback;
import com.quanerex.android.scanner.base.internal.resolve.ResolveResult;
import com.quanerex.android.security_two_fa.faceauth.domine.source.FaceAuthNetworkSource;
import com.otaliastudios.cameraview.engine.x;
import com.otaliastudios.cameraview.j;

import de.greenrobot.event.EventBus;

import io.reactivex.schedulers.Schedulers;

import kotlin.reflect.KClass;
import kotlin.reflect.KProperty1;
import kotlin.reflect.full.KClasses;
import kotlin.reflect.jvm.internal.impl.utils.DFS;

import unnamed.CameraOptionsHelper;

/**
 * Action handler for cached resource timestamp.
 */
public final class ActionHandler2 implements PipelineAction, ActionStrategy, SearchDialogCallback,
        ResolveResult, SuccessContinuation<Object, Object>, DFS.Neighbors {

    /**
     * Single untyped target for every callback; the typed constructors below store into this same
     * field.
     */
    public final Object target;

    public ActionHandler2(Object target) {
        this.target = target;
    }

    public ActionHandler2(FaceAuthNetworkSource target) {
        this.target = target;
    }

    public ActionHandler2(AccountRecoveryServices target) {
        this.target = target;
    }

    @Override public void setUpAction(final View view, final Component component,
            final StepDelegate delegate) {
        final Behavior behavior = component.getData().getBehaviour();
        // With a behaviour present, an ActionTriggeredEvent named render is posted, aimed at the
        // behaviour's target and carrying the component; with none, the component id and UI type
        // go to the crash tracker and no event is posted.
        if (behavior == null) {
            CrashTracker
                    .notifyException(new TrackableException(CameraOptionsHelper.createStringBuilder("Null behavior on action component Id: ")
                            .append(component.getId())
                            .append(" UiType: ").append(component.getUiType())
                            .toString()));
        } else {
            ((EventBus) target).post(
                    new ActionTriggeredEvent("render", behavior.getTarget(),
                            null, component));
        }
    }

    /**
     * Stores the current time in milliseconds as a decimal string under the target key in the
     * pipeline's storage; for example, a time of 1234 ms is stored as "1234". The pipeline must be
     * a DefaultPipeline or the cast fails.
     */
    @Override
    public void apply(final Pipeline pipeline) {
        ((DefaultPipeline) pipeline).storage.put((String) target, String.valueOf(System.currentTimeMillis()));
    }

    @Override public void onPlaceSelected(final PlaceDetail placeDetail) {
        final ChallengeFragment f = (StoreFragment) target;
        final int defaultType = StoreFragment.DEFAULT_TYPE;
        final StoreViewModel storeViewModel = (StoreViewModel) f.content;
        storeViewModel.resetLiveData.k(Boolean.TRUE);
        // The onboarding token is copied from the current stores challenge onto the place detail,
        // so the fetch request carries it.
        placeDetail.onboardingToken = ((StoresChallengeModel) storeViewModel.challenge).token;
        ((PlacesService) storeViewModel.presenter.placesService).fetchPlaceDetail(placeDetail).e(Schedulers.io())
                .a(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).c(
                new com.google.firebase.iid.c(storeViewModel, 1));
    }

    @Override public void onAutocompleteSelected(final AutocompleteData autocompleteData) {
        final ChallengeFragment f = (StoreFragment) target;
        final int defaultType = StoreFragment.DEFAULT_TYPE;
        final StoreViewModel storeViewModel = (StoreViewModel) f.content;
        // The pending runnable is removed on the old handler before that handler is replaced,
        // since a new Handler cannot remove posts made to the old one.
        storeViewModel.handler.removeCallbacks(storeViewModel.traceSender);
        storeViewModel.handler = new Handler();
        storeViewModel.traceSender = new com.google.firebase.perf.transport.f(storeViewModel, autocompleteData, 29);
        // Debounces selections by 500 ms: picks at 0 ms and 300 ms cancel the first post, so only
        // the second runs, at 800 ms.
        storeViewModel.handler.postDelayed(storeViewModel.traceSender, 500L);
    }

    @Override public void onOpenTracking(final TrackingEvent2 event) {
        final StoreFragment storeFragment = (StoreFragment) target;
        storeFragment.searchWidget.clearFocus();
    }

    @Override public void onClearSearch() { /*NOP*/ }

    @Override public void onDialogShown(final TrackingEvent2 event) { /*NOP*/ }

    @Override public void onDismiss() {
        final StoreFragment storeFragment = (StoreFragment) target;
        storeFragment.searchWidget.clearFocus();
        final BaseChallengeViewModel challengeViewModel = (StoreViewModel) storeFragment.content;
        // After the dialog closes and focus is cleared, the fields are checked against the stores
        // challenge's validation rules.
        challengeViewModel
                .validateFields(((StoresChallengeModel) challengeViewModel.challenge).validations);
    }

    @Override public Task then(Object cameraOptions) {
        final com.otaliastudios.cameraview.d output = (com.otaliastudios.cameraview.d) cameraOptions;
        // A null options object throws, which under the Tasks API fails the task produced by this
        // continuation instead of continuing.
        if (output == null) {
            throw new RuntimeException("Null options!");
        }
        j controller = (j) ((x) target).c_2;
        controller.a.b("dispatchOnCameraOpened", output);
        controller.b.j.post(new com.github.barteksc.pdfviewer.f(controller, output, 25));
        // Returns an already completed task with a null result, so chained steps do not wait for
        // anything further.
        return Tasks.forResult(null);
    }

    @Override
    public Iterable<?> getNeighbors(final Object node) {
        // Neighbours are built from the target property and the class passed in as the node.
        return KClasses.accessor$KClasses$lambda1((KProperty1) target, (KClass<?>) node);
    }
}
