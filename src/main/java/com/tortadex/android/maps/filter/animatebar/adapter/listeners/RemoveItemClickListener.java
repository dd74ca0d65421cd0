package com.tortadex.android.maps.filter.animatebar.adapter.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.model.v;

import com.google.firebase.messaging.t;
import com.tortadex.android.maps.filter.animatebar.adapter.BarItemAnimator;

import java.util.ArrayList;

/**
 * This always passes cancelMode 0 to the base, so a() takes its first branch. mode only decides
 * which list b() removes the holder from.
 */
public final class RemoveItemClickListener extends AbstractClickListener<v> {

    public final int mode;

    public RemoveItemClickListener(final RecyclerView.ViewHolder holder, final BarItemAnimator adapter, final v data, final int mode) {
        super(holder, adapter, data, 0);
        this.mode = mode;
    }

    @Override
    public final void b(final View view) {
        com.facebook.appevents.suggestedevents.a.c(view);

        ((BarItemAnimator) adapter).d(holder);

        // With mode 0 the holder leaves a_3, and with any other value it leaves c. The removal
        // comes after d(holder) and before dispatchIfIdle(), so that call sees the shorter list.
        switch (mode) {
            case 0:
                ((ArrayList) ((t) data.c_2).a_3).remove(holder);
                break;
            default:
                ((ArrayList) ((t) data.c_2).c).remove(holder);
                break;
        }

        ((BarItemAnimator) adapter).dispatchIfIdle();
    }

    @Override
    public final void c(final View view) {
        // Nothing to do when the animation starts.
    }
}
