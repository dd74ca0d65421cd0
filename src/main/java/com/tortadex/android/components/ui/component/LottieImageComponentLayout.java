/*
 * Plays a Lottie animation inflated from a layout, configured from LottieImageComponentData on
 * bind and steered later by posted events. onBind loads the animation by id, sets this view's
 * height from the style's size, then starts or pauses playback and sets looping. onEventPosted
 * forwards every event and also plays or pauses when the event is a LottieStateAnimationEvent. The
 * constructor inflates before any bind, because the animation view is looked up by id.
 */
package com.tortadex.android.components.ui.component;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.ui.ComponentBinder;
import com.tortadex.android.components.ui.ComponentConfiguration;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.delta_components.model.component.LottieImageComponentData;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.tortadex.delta_components.model.component.states.ComponentState;
import com.tortadex.delta_components.model.event.ComponentEvent;
import com.tortadex.driver.R;

import java.util.Map;

import kotlin.Lazy;

@ComponentConfiguration(uiType = "lottie_image_component", dataType = LottieImageComponentData.class)
public final class LottieImageComponentLayout extends ConstraintLayout implements ComponentBinder {
    /**
     * Lazily resolves the animation view by id. It is read only through getLottieView.
     */
    public final Lazy lottieView$delegate;

    public LottieImageComponentLayout(Context context) {
        this(context, null, 0);
    }

    private final LottieAnimationView getLottieView() {
        return (LottieAnimationView) this.lottieView$delegate.getValue();
    }

    /**
     * Changes only the height; the width keeps whatever the current params hold. The float is
     * truncated, so 48.7 px becomes 48. It relies on getLayoutParams being non-null, which the
     * constructor ensures by setting params.
     */
    private final void setSize(float f) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = (int) f;
        setLayoutParams(layoutParams);
    }

    @Override
    public Class<LottieImageComponentData> getType() {
        return LottieImageComponentData.class;
    }

    @Override // com.tortadex.android.components.ui.ComponentBinder
    public final void applyData(String str, View view, ComponentDataProtocol componentDataProtocol, EventTriggerListener eventTriggerListener) {
        com.facebook.appevents.internal.d.d(this, str, view, componentDataProtocol, eventTriggerListener);
    }

    @Override // com.tortadex.android.components.ui.ComponentBinder
    public final ComponentDataProtocol applyData(String str, View view, Map map, EventTriggerListener eventTriggerListener) {
        return (LottieImageComponentData) com.facebook.appevents.internal.d.c(this, str, view, map, eventTriggerListener);
    }

    @Override // com.tortadex.android.components.ui.ComponentBinder
    public final void applyInitialState(View view, ComponentState componentState) {
        com.facebook.appevents.internal.d.e(view, componentState);
    }

    @Override // com.tortadex.android.components.ui.ComponentBinder
    public final void applyBasicStyle(View view, ComponentStyleProtocol componentStyleProtocol) {
        com.facebook.appevents.internal.d.b(view, componentStyleProtocol);
    }

    @Override // com.tortadex.android.components.ui.ComponentBinder
    public final void onBind(String str, ComponentDataProtocol componentDataProtocol, EventTriggerListener eventTriggerListener) {
        LottieImageComponentData lottieImageComponentData = (LottieImageComponentData) componentDataProtocol;
        // The animation is loaded before the size and playback settings below are applied to it.
        getLottieView().setAnimation(lottieImageComponentData.getImageId());
        Resources resources = getContext().getResources();
        LottieImageComponentData.LottieImageStyle style = lottieImageComponentData.getStyle();
        LottieImageComponentData.Size size;
        if (style != null) {
            size = style.getSize();
        } else {
            size = null;
        }
        int sizeCase;
        // No style or no size gives -1. Slot 1 and any unmapped slot use
        // components_lottie_size_small, 2 medium, 3 large, 4 xlarge, and 5 yields -1.
        if (size == null) {
            sizeCase = -1;
        } else {
            sizeCase = LottieSizeMapping.$SwitchMap$com$tortadex$delta_components$model$component$LottieImageComponentData$Size[size.ordinal()];
        }
        // -1 makes the height match the parent
        setSize(sizeCase != 1
                ? sizeCase != 2
                ? sizeCase != 3
                ? sizeCase != 4 ? sizeCase != 5 ? resources.getDimension(R.dimen.components_lottie_size_small) : -1.0F
                : resources.getDimension(R.dimen.components_lottie_size_xlarge)
                : resources.getDimension(R.dimen.components_lottie_size_large)
                : resources.getDimension(R.dimen.components_lottie_size_medium)
                : resources.getDimension(R.dimen.components_lottie_size_small));
        // When autoPlay is false the animation is paused, so a rebind can stop an animation that
        // is already running.
        if (lottieImageComponentData.getAutoPlay()) {
            getLottieView().playAnimation();
        } else {
            getLottieView().pauseAnimation();
        }
        // Loop true sets Lottie's infinite repeat count. False sets 0, so the animation plays
        // once.
        if (lottieImageComponentData.getLoop()) {
            getLottieView().setRepeatCount(LottieDrawable.INFINITE);
        } else {
            getLottieView().setRepeatCount(0);
        }
    }

    @Override // com.tortadex.android.components.ui.ComponentBinder
    public final void onEventPosted(View view, ComponentEvent componentEvent, Map map) {
        com.facebook.appevents.internal.d.w(view, componentEvent);
        // Only this event type affects playback, and it toggles play or pause without touching
        // size or looping.
        if (componentEvent instanceof LottieImageComponentData.LottieStateAnimationEvent) {
            if (((LottieImageComponentData.LottieStateAnimationEvent) componentEvent).getPlay()) {
                getLottieView().playAnimation();
            } else {
                getLottieView().pauseAnimation();
            }
        }
    }

    public LottieImageComponentLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * bindView is set up before inflation. The view itself is looked up later, when getLottieView
     * first runs.
     */
    public LottieImageComponentLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.lottieView$delegate = ViewExtensions.bindView(this, R.id.component_lottie_view);
        LayoutInflater.from(context).inflate(R.layout.components_lottie_image_layout, this);
        setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
    }
}
