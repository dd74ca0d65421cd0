/*
 * Renders a Lottie animation as a component: the annotation ties AnimationComponent data to the ui
 * type "confetti_animation_component", and onBind reads the data's style to decide whether the
 * LottieAnimationView is shown and played or collapsed. The constructor inflates the layout into
 * this view and sets up a lazy lookup for the animation view. Each later access to that view goes
 * through getConffiteAnimation. The remaining ComponentBinder methods pass their arguments
 * straight to static methods of d.
 */
package com.tortadex.android.loyalty.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.ui.ComponentBinder;
import com.tortadex.android.components.ui.ComponentConfiguration;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.tortadex.delta_components.model.component.states.ComponentState;
import com.tortadex.delta_components.model.event.ComponentEvent;
import com.tortadex.driver.R;
import com.tortadex.loyalty.model.AnimationComponent;
import com.tortadex.loyalty.model.AnimationComponentStyle;

import java.util.Map;

import kotlin.Lazy;

@ComponentConfiguration(dataType = AnimationComponent.class, uiType = "confetti_animation_component")
public final class AnimationLayout extends ConstraintLayout implements ComponentBinder {

    /**
     * Lazy holder for the view with id animationView. It is read only through
     * getConffiteAnimation, which runs in onBind after the constructor has inflated the layout.
     */
    public final Lazy animationView$delegate;

    public AnimationLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The lookup is set up before the layout is inflated. Nothing in this class reads it until
        // onBind, so the child view exists by then.
        this.animationView$delegate = ViewExtensions.bindView(this, R.id.animationView);
        // Inflating with this view as root attaches the layout's children directly to this
        // ConstraintLayout.
        LayoutInflater.from(context).inflate(R.layout.loyalty_confetti_animation_layout, this);
        // The view fills the parent's width and
        // takes its content's height.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Casts the lazily resolved view, so a layout whose animationView is not a LottieAnimationView
     * fails here with ClassCastException.
     */
    private final LottieAnimationView getConffiteAnimation() {
        return (LottieAnimationView) this.animationView$delegate.getValue();
    }

    @Override
    public Class<AnimationComponent> getType() {
        return AnimationComponent.class;
    }

    @Override
    public void onBind(String id, ComponentDataProtocol componentDataProtocol, EventTriggerListener eventTriggerListener) {
        // The cast expects AnimationComponent data, the type getType reports. Any other data type
        // throws ClassCastException.
        AnimationComponentStyle animationStyle = ((AnimationComponent) componentDataProtocol).getStyle();
        if (animationStyle != null) {
            if (animationStyle.getStartAnimation()) {
                // VISIBLE is set on purpose so that a view collapsed by an earlier bind shows
                // again when it is rebound.
                getConffiteAnimation().setVisibility(View.VISIBLE);
                getConffiteAnimation().setAnimation(((AnimationComponent) componentDataProtocol).getNameAnimation());
                // Lottie treats a repeat count of -1 as infinite, so isLoop true repeats forever
                // and 0 plays the animation once. For example, isLoop false gives repeatCount 0
                // and a single play.
                getConffiteAnimation().setRepeatCount(animationStyle.isLoop() ? -1 : 0);
                getConffiteAnimation().playAnimation();
            } else {
                // A style that does not start the animation also takes up no
                // space.
                getConffiteAnimation().setVisibility(View.GONE);
            }
        }
        // A missing style also collapses the view, so only a non-null style whose startAnimation
        // is true makes the animation visible.
        if (animationStyle == null) {
            getConffiteAnimation().setVisibility(View.GONE);
        }
    }

    @Override
    public ComponentDataProtocol applyData(String id, View view, Map map, EventTriggerListener eventTriggerListener) {
        // Passes this binder and the arguments to d.c and returns whatever it returns.
        return com.facebook.appevents.internal.d.c(this, id, view, map, eventTriggerListener);
    }

    @Override
    public void applyData(String id, View view, ComponentDataProtocol componentDataProtocol, EventTriggerListener eventTriggerListener) {
        com.facebook.appevents.internal.d.d(this, id, view, componentDataProtocol, eventTriggerListener);
    }

    @Override
    public void applyBasicStyle(View view, ComponentStyleProtocol componentStyleProtocol) {
        com.facebook.appevents.internal.d.b(view, componentStyleProtocol);
    }

    @Override
    public void applyInitialState(View view, ComponentState componentState) {
        com.facebook.appevents.internal.d.e(view, componentState);
    }

    @Override
    public void onEventPosted(View view, ComponentEvent componentEvent, Map map) {
        com.facebook.appevents.internal.d.w(view, componentEvent);
    }

    public AnimationLayout(Context context) {
        this(context, null, 0);
    }

    public AnimationLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }
}
