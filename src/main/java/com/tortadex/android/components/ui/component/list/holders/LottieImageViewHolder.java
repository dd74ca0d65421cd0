/*
 * Shows a Lottie animation in a list row. Each bind loads the animation the data names, sets
 * looping, resizes the row from the style's size, then plays or pauses. The animation view is
 * found once in the constructor; getSize turns a size value into pixels from dimension resources,
 * and setSize applies that value to the row height only.
 */
package com.tortadex.android.components.ui.component.list.holders;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.delta_components.model.component.LottieImageComponentData;
import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class LottieImageViewHolder extends ListViewHolder<LottieImageComponentData> {
    private final LottieAnimationView lottieAnimationView;

    public LottieImageViewHolder(View view) {
        super(view);
        LandingUtils.checkParameterNotNull(view, "itemView");
        View findViewById = view.findViewById(R.id.lottieAnimationView);
        LandingUtils.checkNotNullValue(findViewById, "itemView.findViewById(R.id.lottieAnimationView)");
        this.lottieAnimationView = (LottieAnimationView) findViewById;
    }

    // FULL maps to -1 (match parent); a missing size falls back to small.
    private final float getSize(Resources resources, LottieImageComponentData.Size size) {
        // getDimension returns pixels as a float already scaled for screen density; for example
        // MEDIUM yields the components_lottie_size_medium dimension in pixels.
        return size == LottieImageComponentData.Size.SMALL ? resources.getDimension(R.dimen.components_lottie_size_small) : size == LottieImageComponentData.Size.MEDIUM ? resources.getDimension(R.dimen.components_lottie_size_medium) : size == LottieImageComponentData.Size.LARGE ? resources.getDimension(R.dimen.components_lottie_size_large) : size == LottieImageComponentData.Size.X_LARGE ? resources.getDimension(R.dimen.components_lottie_size_xlarge) : size == LottieImageComponentData.Size.FULL ? -1.0f : resources.getDimension(R.dimen.components_lottie_size_small);
    }

    private final void setSize(View view, float f) {
        // Casting truncates toward zero, so FULL's -1.0f becomes -1,
        // ViewGroup.LayoutParams.MATCH_PARENT. Only the height changes; the width stays as the
        // layout set it.
        int i = (int) f;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = i;
        // Writing the params back asks the view for a new layout pass with the new height.
        view.setLayoutParams(layoutParams);
    }

    @Override
    public Class<LottieImageComponentData> getDataClass() {
        return LottieImageComponentData.class;
    }

    @Override
    public void onBind(String str, LottieImageComponentData lottieImageComponentData, EventTriggerListener eventTriggerListener, boolean z) {
        LandingUtils.checkParameterNotNull(str, "id");
        LandingUtils.checkParameterNotNull(lottieImageComponentData, "data");
        LandingUtils.checkParameterNotNull(eventTriggerListener, "eventListener");
        this.lottieAnimationView.setAnimation(lottieImageComponentData.getImageId());
        // -1 is LottieDrawable.INFINITE, so loop true repeats forever, while 0 plays the animation
        // once.
        this.lottieAnimationView.setRepeatCount(lottieImageComponentData.getLoop() ? -1 : 0);
        // The whole row view, not only the animation view, takes the computed height.
        View view = this.itemView;
        LandingUtils.checkNotNullValue(view, "itemView");
        Resources resources = this.itemView.getContext().getResources();
        LandingUtils.checkNotNullValue(resources, "itemView.context.resources");
        LottieImageComponentData.LottieImageStyle style = lottieImageComponentData.getStyle();
        // A null style is handled here, so getSize receives a null size instead of this line
        // failing on style.getSize().
        setSize(view, getSize(resources, style == null ? null : style.getSize()));
        // Pausing when autoPlay is off keeps a reused holder from continuing an animation started
        // by an earlier bind.
        if (lottieImageComponentData.getAutoPlay()) {
            this.lottieAnimationView.playAnimation();
        } else {
            this.lottieAnimationView.pauseAnimation();
        }
    }
}
