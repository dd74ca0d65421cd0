package com.tortadex.android.maps.filter.animatebar.adapter.listeners;

import android.view.View;

import androidx.core.view.o1;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.j2;

import com.facebook.appevents.codeless.l;

/**
 * Clase base para escuchar los anuiamtes de los movimientos
 */
public abstract class AbstractClickListener<T> implements o1 {

    public final int cancelMode;
    public final RecyclerView.ViewHolder holder;
    public final j2 adapter;
    public final T data;

    public AbstractClickListener(final RecyclerView.ViewHolder holder, final j2 adapter,  final T data, final int cancelMode) {

        this.cancelMode = cancelMode;
        this.holder = holder;
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public final void a(final View view) {
        // A cancelMode of 0 takes the first branch. Any other value falls to the default call.
        switch (cancelMode) {
            case 0:
                com.facebook.appevents.suggestedevents.a.c(view);
                return;
            default:
                l.i(view);
                return;
        }
    }

}
