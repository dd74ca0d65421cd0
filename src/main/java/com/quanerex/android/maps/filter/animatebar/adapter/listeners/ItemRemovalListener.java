/*
 * Handles the end of one item animation for AnimatebarItemAnimator. onClick clears the holder on
 * the animator, removes it from one of two holder lists reached through tracker, and then calls
 * endAnimationsIfIdle. onCancel does nothing, so a cancelled animation leaves the holder in its
 * list.
 */
package com.quanerex.android.maps.filter.animatebar.adapter.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.model.v;

import com.facebook.appevents.codeless.l;
import com.quanerex.android.maps.filter.animatebar.adapter.AnimatebarItemAnimator;
import com.tortadex.android.maps.filter.animatebar.adapter.listeners.AbstractClickListener;

import java.util.ArrayList;

public final class ItemRemovalListener extends AbstractClickListener {

    // Selects which of the tracked holder lists the finished holder leaves.
    public final int kind;

    @Override
    public final void onClick(View view) {
        // Kind 0 removes the holder from the a_3 list and any other value from the c_2 list;
        // AnimationRunner creates kind 0 listeners for its added items. Both paths remove the
        // holder before calling endAnimationsIfIdle, so that call already sees the list without
        // it.
        switch (kind) {
            case 0:
                l.i(view);
                AnimatebarItemAnimator itemAnimator = (AnimatebarItemAnimator) animator;
                RecyclerView.ViewHolder viewHolder = holder;
                itemAnimator.clearHolder(viewHolder);
                ((ArrayList<?>) ((com.facebook.imagepipeline.core.a) ((v) tracker).c_2).a_3).remove(viewHolder);
                itemAnimator.endAnimationsIfIdle();
                return;
            default:
                l.i(view);
                AnimatebarItemAnimator otherAnimator = (AnimatebarItemAnimator) animator;
                RecyclerView.ViewHolder otherHolder = holder;
                otherAnimator.clearHolder(otherHolder);
                ((ArrayList<?>) ((com.facebook.imagepipeline.core.a) ((v) tracker).c_2).c_2).remove(otherHolder);
                otherAnimator.endAnimationsIfIdle();
                return;
        }
    }

    @Override
    public final void onCancel(View view) {
        // Nothing to do here.
    }

    public ItemRemovalListener(RecyclerView.ViewHolder holder, AnimatebarItemAnimator animator, v tracker, int kind) {
        // holder, animator and tracker go to the superclass, and onClick reads them back from
        // there; only kind is stored in this class.
        super(holder, animator, tracker, 1);
        this.kind = kind;
    }
}
