/*
 * Adapts one Kotlin Function1 to both the Play services Task success listener and the RxJava
 * Consumer interface, so the same function can be handed to either API. Both callbacks switch on
 * caseId, and every branch passes the received value unchanged to the stored function after
 * handing that function to LandingUtils.checkParameterNotNull. Some branches first read a static
 * field of another class. The function and the case number are fixed at construction and never
 * change.
 */
package com.tortadex.android.components.ui.component;

import com.google.android.gms.tasks.OnSuccessListener;
import com.tortadex.android.components.ui.component.drawable_map.DrawableMapLayout;
import com.tortadex.android.stimulator.manager.geofence.GeofenceBroadcastReceiver;
import com.quanerex.android.barcode.internal.provider.mlkit.processor.VisionProcessorBase;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedies.services.UploadService;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

public final class CallbackAdapter implements OnSuccessListener, Consumer {
    /**
     * Function invoked with each value delivered by either callback; whatever it returns is
     * discarded.
     */
    public final Function1 action;
    /**
     * Chooses the switch branch in accept and onSuccess. accept has branches 0 to 4 and onSuccess
     * has branches 0 to 6. Any other value, including a negative one, falls to default, which
     * forwards the value the same way.
     */
    public final int caseId;

    /**
     * Stores the function and the case number without checking either, so a null function is not
     * rejected at construction.
     */
    public CallbackAdapter(Function1 function1, int i) {
        this.caseId = i;
        this.action = function1;
    }

    /**
     * Called by RxJava for each delivered item. The item is passed on as is, and any unchecked
     * exception thrown by the function propagates out of accept to the RxJava caller.
     */
    @Override
    public void accept(Object obj) {
        switch (this.caseId) {
            case 0: {
                Function1 action = this.action;
                LandingUtils.checkParameterNotNull(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 1: {
                Function1 action = this.action;
                LandingUtils.checkParameterNotNull(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 2: {
                Function1 action = this.action;
                io.reactivex.internal.operators.observable.b uploadObservable = UploadService.uploadObservable;
                LandingUtils.checkParameterNotNull(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 3: {
                Function1 action = this.action;
                io.reactivex.internal.operators.observable.b uploadObservable = UploadService.uploadObservable;
                LandingUtils.checkParameterNotNull(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 4: {
                Function1 action = this.action;
                LandingUtils.checkParameterNotNull(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            default: {
                Function1 action = this.action;
                LandingUtils.checkParameterNotNull(action, "$tmp0");
                action.invoke(obj);
                return;
            }
        }
    }

    /**
     * Called by a Play services Task only when it completes successfully, with the task result as
     * obj. A failed or cancelled task never reaches this method, so failures need a separate
     * listener.
     */
    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        switch (this.caseId) {
            case 0: {
                Function1 action = this.action;
                int initFlag = MapWithPointsLayout.CLASS_INIT_FLAG;
                LandingUtils.checkParameterNotNull(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 1: {
                Function1 action = this.action;
                int initFlag = DrawableMapLayout.ZERO_VALUE;
                LandingUtils.checkParameterNotNull(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 2: {
                Function1 action = this.action;
                int initFlag = GeofenceBroadcastReceiver.CLASS_INIT_FLAG;
                LandingUtils.checkParameterNotNull(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 3: {
                Function1 action = this.action;
                LandingUtils.checkParameterNotNull(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 4: {
                Function1 action = this.action;
                LandingUtils.checkParameterNotNull(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 5: {
                Function1 action = this.action;
                int initFlag = VisionProcessorBase.CLASS_INIT_FLAG;
                LandingUtils.checkParameterNotNull(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 6: {
                Function1 action = this.action;
                LandingUtils.checkParameterNotNull(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            default: {
                Function1 action = this.action;
                LandingUtils.checkParameterNotNull(action, "$tmp0");
                action.invoke(obj);
                return;
            }
        }
    }
}
