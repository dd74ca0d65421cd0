/*
 * Base listener for an item view animation that keeps the view holder, its animator, a state
 * object and a cancel mode, and gives every subclass the same cancel handling. Subclasses supply
 * the start and end callbacks.
 */
package com.tortadex.android.maps.filter.animatebar.adapter.listeners;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;


import com.tortadex.android.maps.filter.animatebar.adapter.BarItemAnimator;

/**
 * Clase base para escuchar los anuiamtes de los movimientos
 */
public abstract class AbstractClickListener<T> implements ViewPropertyAnimatorListener {

    public final int cancelMode;
    public final RecyclerView.ViewHolder holder;
    public final SimpleItemAnimator adapter;
    public final T data;

    public AbstractClickListener(final RecyclerView.ViewHolder holder, final SimpleItemAnimator adapter,  final T data, final int cancelMode) {

        this.cancelMode = cancelMode;
        this.holder = holder;
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public final void onAnimationCancel(final View view) {
        // Mode 0 undoes a scale animation through resetScale. Every other value undoes a fade by
        // setting alpha back to 1.
        switch (cancelMode) {
            case 0:
                BarItemAnimator.resetScale(view);
                return;
            default:
                view.setAlpha(1.0F);
                return;
        }
    }

}
