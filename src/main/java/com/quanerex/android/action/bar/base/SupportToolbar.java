/*
 * Toolbar that passes elevation and background to its surroundings: elevation is read from the
 * parent and written as a state animator on the app bar layout found by id in the root view, and
 * inside a CollapsingToolbarLayout the background becomes that layout's content scrim. Title size
 * and color are kept in fields and reapplied to each TextView child after every layout pass, where
 * zero in a field means leave that property alone.
 */
package com.quanerex.android.action.bar.base;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tortadex.driver.R;

public final class SupportToolbar extends Toolbar {

    public int titleColor;
    public float textSize;

    public SupportToolbar(final Context context) {
        super(context);
    }

    public SupportToolbar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SupportToolbar(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Nothing is stored on the toolbar by setElevation, so the parent's value is reported; the
     * parent must be a View.
     */
    @Override
    public float getElevation() {
        return ((View) getParent()).getElevation();
    }

    @Override
    public final void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                TextView tv = (TextView) child;
                // Pixel units match setTextSizeDimen, which stores the already converted value
                // from getDimension.
                if (textSize != 0) {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
                if (titleColor != 0) {
                    tv.setTextColor(titleColor);
                }
            }
        }
    }

    @Override
    public void setBackground(final Drawable background) {
        if (getParent() instanceof CollapsingToolbarLayout) {
            ((CollapsingToolbarLayout) getParent()).setContentScrim(background);
            super.setBackground(new ColorDrawable(ResourcesCompat.getColor(getResources(), R.color.andes_transparent, getContext().getTheme())));
        } else {
            super.setBackground(background);
        }

        // Example: a ColorDrawable with alpha 0 gets elevation 0.1, any other background the
        // standard shadow height.
        if (background instanceof ColorDrawable && ((ColorDrawable) background).getAlpha() == 0) {
            setElevation(0.1f);
        } else {
            setElevation(getResources().getDimensionPixelSize(R.dimen.ui_components_action_bar_shadow_height));
        }
    }

    @Override
    public void setElevation(final float elevation) {
        // Example: 0 or -2 becomes 0.1. The empty state set matches every state, so the app bar
        // stays at this value; the app bar layout must exist in the root view.
        final float shadow = elevation < 0.1f ? 0.1f : elevation;
        final AppBarLayout appBarLayout = getRootView().findViewById(R.id.ui_components_action_bar_appbar_layout);
        final StateListAnimator stateListAnimator = new StateListAnimator();
        stateListAnimator.addState(new int[0], ObjectAnimator.ofFloat(appBarLayout, "elevation", shadow));
        appBarLayout.setStateListAnimator(stateListAnimator);
    }

    /**
     * Only stored; onLayout applies it on the next layout pass.
     */
    public void setTextSizeDimen(final int textSize) {
        this.textSize = getResources().getDimension(textSize);
    }

    public void setTextColor(final int textColor) {
        this.titleColor = ResourcesCompat.getColor(getResources(), textColor, getContext().getTheme());
        setTitleTextColor(titleColor);
        setSubtitleTextColor(titleColor);
    }
}
