/*
 * Adapts a Function1 callback to View.OnLongClickListener, with kind selecting a branch. Kinds 0
 * to 5 have their own cases, and any other kind leaves the switch and runs the code after it.
 * Every path invokes the callback with the view before it returns.
 */
package com.tortadex.android.boosters.ui;

import android.view.View;

import com.tortadex.android.loyalty.core.ui.LevelCardListViewHolder;
import com.tortadex.android.loyalty.core.ui.ParagraphsCenterImageLayout;

import kotlin.jvm.functions.Function1;

// Shared long-click listener: kind tells which component created it; the click is always consumed.
public final class LongClickListenerAdapter implements View.OnLongClickListener {
    public final int kind;
    public final Function1 callback;

    public LongClickListenerAdapter(Function1 function1, int kind) {
        this.kind = kind;
        this.callback = function1;
    }

    @Override
    public final boolean onLongClick(View view) {
        // There is no default label, so unmatched kinds fall out of the switch to the tail.
        switch (kind) {
            case 0: {
                Function1 listener = this.callback;
                int defaultInt = BadgePillLayout.DEFAULT_INT;
                listener.invoke(view);
                return true;
            }
            // The numbering differs from ClickListenerAdapter. Here kind 1 reads
            // ParagraphRowViewHolder.DEFAULT_STATE, which is kind 2 there.
            case 1: {
                Function1 listener = this.callback;
                int defaultState = ParagraphRowViewHolder.DEFAULT_STATE;
                listener.invoke(view);
                return true;
            }
            case 2: {
                Function1 listener = this.callback;
                int defaultStyle = ParagraphRowLayout.DEFAULT_STYLE;
                listener.invoke(view);
                return true;
            }
            case 3: {
                Function1 listener = this.callback;
                int defaultValue = LevelCardListViewHolder.defaultValue;
                listener.invoke(view);
                return true;
            }
            case 4: {
                Function1 listener = this.callback;
                int initial = com.tortadex.android.loyalty.core.ui.ParagraphRowViewHolder.INITIAL;
                listener.invoke(view);
                return true;
            }
            case 5: {
                Function1 listener = this.callback;
                int defaultFlags = com.tortadex.android.loyalty.core.ui.ParagraphRowLayout.DEFAULT_FLAGS;
                listener.invoke(view);
                return true;
            }
        }
        // Reached only for kinds other than 0 to 5, because each case returns before this point.
        Function1 listener = this.callback;
        int defaultValue = ParagraphsCenterImageLayout.DEFAULT_VALUE;
        listener.invoke(view);
        return true;
    }
}
