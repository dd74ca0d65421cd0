/*
 * Multipurpose holder whose boolean a_3 and objects b and c mean different things depending on
 * which constructor filled them. As an executor wrapper, it either queues runnables or runs them
 * directly. As future callbacks, it completes a completer with a surface list and cancels a
 * scheduled timeout. As a NestedScrollView listener, it triggers loading the next page. Its
 * LogoFragment methods route a challenge's image result or validations into the fragment and then
 * show its content. Each method casts b and c, so calling one on an instance built by an unrelated
 * constructor fails with a ClassCastException.
 */
package androidx.camera.core.impl;

import android.content.Intent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.event_data_models.request.RequestEventData;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.flox.engine.view_builders.PaginatedListViewBuilder;
import com.quanerex.android.flox.engine.view_builders.PaginationState;
import com.quanerex.android.remedy.unified_onboarding.challenges.logo.LogoFragment;
import com.quanerex.android.remedy.unified_onboarding.challenges.logo.LogoViewModel;
import com.quanerex.android.remedy.unified_onboarding.challenges.logo.model.LogoChallenge;
import com.quanerex.android.remedy.unified_onboarding.core.base.BaseChallengeViewModel;
import com.quanerex.android.remedy.unified_onboarding.core.base.ChallengeFragment;
import com.quanerex.android.remedy.unified_onboarding.core.pending_result.PendingResultHolder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledFuture;

public final class b0 implements androidx.camera.core.impl.utils.futures.d, com.facebook.imagepipeline.producers.h1, androidx.core.widget.m {
    public boolean a_3;
    public Object b;
    public Object c;

    public b0(boolean useQueue, Object first, Object second) {
        this.a_3 = useQueue;
        this.b = first;
        this.c = second;
    }

    /**
     * Synchronized, so adding to the plain deque cannot interleave with other calls to a(). With
     * a_3 set, b must be a Deque and the runnable is only stored; otherwise c must be an Executor
     * that runs it.
     */
    public final synchronized void a(Runnable runnable) {
        if (this.a_3) {
            ((Deque) this.b).add(runnable);
        }
        else {
            ((Executor) this.c).execute(runnable);
        }
    }

    /**
     * Passes the challenge's validations to the view model's result handler before showing the
     * fragment content.
     */
    public final void b() {
        ChallengeFragment fragment = (LogoFragment) this.c;
        BaseChallengeViewModel viewModel = (LogoViewModel) fragment.content;
        viewModel.onChallengeResult(((LogoChallenge) viewModel.challenge).validations);
        LogoFragment.showContent((LogoFragment) this.c);
    }

    public final void c() {

        // With a_3 set, b holds a pending image result that is handed to the fragment. The shared
        // PendingResultHolder result is then cleared so it is not delivered again. Without it, the
        // view model collects validations instead. Both paths end by showing the content.
        if(this.a_3) {
            LogoFragment fragment = (LogoFragment) this.c;
            androidx.emoji2.viewsintegration.b queueItem = ((androidx.emoji2.viewsintegration.b) this.b);

            fragment.handleImageResult(queueItem.a_3, queueItem.b, (Intent) queueItem.c);
            PendingResultHolder.instance.result = null;
        }
        else {
            ChallengeFragment fragment = (LogoFragment) this.c;
            ((LogoViewModel) fragment.content).collectValidations();
        }

        LogoFragment.showContent((LogoFragment) this.c);
    }

    @Override
    public final void f(NestedScrollView nestedScrollView, int scrollY, int oldScrollY) {
        PaginationState paginationState = (PaginationState) this.b;
        boolean loadMoreEnabled = this.a_3;
        Objects.requireNonNull(paginationState);
        int measuredHeight = nestedScrollView.getMeasuredHeight();

        View view;
        view = nestedScrollView.getChildAt(0);

        // Distance the content can scroll. For example, a child 3000 px tall in a 1000 px view
        // gives 2000, so a downward scroll reaching 1000 triggers a load.
        int scrollRange = view.getMeasuredHeight() - measuredHeight;
        // request the next page once scrolled down past half of the scrollable range
        if (paginationState.paginator != null && loadMoreEnabled && !paginationState.loadingFlag.get() && scrollY > oldScrollY && scrollY >= scrollRange / 2) {
            // Raising the flag before the request makes later scroll events skip this block until
            // it is cleared, so one threshold crossing sends one request.
            paginationState.loadingFlag.set(true);
            androidx.work.impl.model.i paginator = paginationState.paginator;
            FloxEvent event = (FloxEvent) paginator.a_3;
            if (event != null) {
                RequestEventData requestEventData = (RequestEventData) event.getData();

                if (requestEventData != null) {
                    // Only events whose data is RequestEventData get the custom loading mode;
                    // other events are still performed.
                    requestEventData.setLoadingMode("custom");
                }

                ((PaginationState) paginator.b_2).loadingFlag.set(true);
                ((PaginatedListViewBuilder) paginator.d_2).setLoading((Flox) paginator.c, true);
                ((Flox) paginator.c).performEvent((FloxEvent) paginator.a_3, new androidx.activity.result.contract.a(paginator));
            }
        }
    }

    /**
     * On failure, the completer gets an empty read-only list rather than an exception, and the
     * scheduled timeout is cancelled because the outcome is already settled.
     */
    @Override
    public final void k(Throwable th) {
        ((androidx.concurrent.futures.h) this.b).b(Collections.unmodifiableList(Collections.emptyList()));
        ((ScheduledFuture) this.c).cancel(true);
    }

    @Override
    public final void onSuccess(Object obj) {
        // The incoming list is copied, so removing nulls never changes the caller's list. With a_3
        // set, every null is dropped: [s1, null, s2] becomes [s1, s2]. The timeout future is then
        // cancelled.
        List list = (List) obj;
        ArrayList arrayList = new ArrayList(list);
        if (this.a_3) {
            arrayList.removeAll(Collections.singleton(null));
        }
        ((androidx.concurrent.futures.h) this.b).b(arrayList);
        ((ScheduledFuture) this.c).cancel(true);
    }

    /**
     * Direct-execution mode: a_3 is false, so a() hands runnables to the executor. The deque is
     * created but left unused by a() while the flag stays false.
     */
    public b0(Executor executor) {
        this.a_3 = false;
        Objects.requireNonNull(executor);
        this.c = executor;
        this.b = new ArrayDeque();
    }

    public b0(String string, String string2) {
        this.b = string;
        this.c = string2;
        this.a_3 = false;
    }

    /**
     * c is built from the same getter plus the network getter, so both share one source.
     */
    public b0(io.opentelemetry.instrumentation.api.instrumenter.http.f getter, io.opentelemetry.instrumentation.api.instrumenter.network.internal.a networkGetter, boolean listener) {
        this.b = getter;
        this.c = new io.opentelemetry.instrumentation.api.instrumenter.network.internal.d(getter, networkGetter);
        this.a_3 = listener;
    }

    public b0(LogoFragment logo, boolean listener, androidx.emoji2.viewsintegration.b item) {
        this.c = logo;
        this.a_3 = listener;
        this.b = item;
    }

    public b0(PaginatedListViewBuilder event, PaginationState paginationState, boolean z) {
        this.c = event;
        this.b = paginationState;
        this.a_3 = z;
    }

    /**
     * Kind 2 sets up a q cache in c with the flag true and leaves b null. Any other kind stores
     * the asset host name in b and an empty list in c.
     */
    public b0(int kind) {
        if (kind != 2) {
            this.a_3 = false;
            this.b = "appassets.androidplatform.net";
            this.c = new ArrayList();
            return;
        }
        this.c = new com.facebook.imagepipeline.cache.q();
        this.a_3 = true;
    }
}
