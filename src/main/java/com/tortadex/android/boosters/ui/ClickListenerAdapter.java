/*
 * Adapts a Kotlin Function1 callback to Android's View.OnClickListener, so a single class can
 * serve many components, each passing its own kind. The switch in onClick picks a branch by kind.
 * Whatever invoke returns is discarded. Negative kinds and kinds above 20 reach the default
 * branch.
 */
package com.tortadex.android.boosters.ui;

import android.view.View;

import com.tortadex.android.components.ui.component.ActionComponentLayout;
import com.tortadex.android.loyalty.core.ui.CardBenefitsLayout;
import com.tortadex.android.loyalty.core.ui.GoToViewHolder;
import com.tortadex.android.loyalty.core.ui.ItemBannerBenefitViewHolder;
import com.tortadex.android.loyalty.core.ui.ItemBenefitViewHolder;
import com.tortadex.android.loyalty.core.ui.LevelCardListViewHolder;
import com.tortadex.android.loyalty.core.ui.ParagraphsCenterImageLayout;

import kotlin.jvm.functions.Function1;

// Shared click listener: kind tells which component created it; every branch forwards the view to the callback.
public final class ClickListenerAdapter implements View.OnClickListener {
    /**
     * Set once at construction. Values 0 to 20 select a numbered branch, and any other value
     * selects the default.
     */
    public final int kind;
    /**
     * Every branch calls invoke on this, so a null callback throws NullPointerException on the
     * first click.
     */
    public final Function1 callback;

    /**
     * The callback comes first and the kind second. For example, new ClickListenerAdapter(cb, 1)
     * takes the branch that reads CardChallengesViewHolder.TYPE.
     */
    public ClickListenerAdapter(Function1 function1, int kind) {
        this.kind = kind;
        this.callback = function1;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Each numbered case follows the same steps: copy the callback to a local, read one
            // static int, then invoke. Kind 0 reads BadgePillLayout.DEFAULT_INT.
            case 0: {
                Function1 listener = this.callback;
                int defaultInt = BadgePillLayout.DEFAULT_INT;
                listener.invoke(view);
                break;
            }
            case 1: {
                Function1 listener = this.callback;
                int type = CardChallengesViewHolder.TYPE;
                listener.invoke(view);
                break;
            }
            case 2: {
                Function1 listener = this.callback;
                int defaultState = ParagraphRowViewHolder.DEFAULT_STATE;
                listener.invoke(view);
                break;
            }
            case 3: {
                Function1 listener = this.callback;
                int defaultStyle = ParagraphRowLayout.DEFAULT_STYLE;
                listener.invoke(view);
                break;
            }
            case 4: {
                Function1 listener = this.callback;
                int defaultInt = TwoParagraphLayout.DEFAULT_INT;
                listener.invoke(view);
                break;
            }
            // Same steps as kind 4, reading the same TwoParagraphLayout field.
            case 5: {
                Function1 listener = this.callback;
                int defaultInt = TwoParagraphLayout.DEFAULT_INT;
                listener.invoke(view);
                break;
            }
            // Reads no static field and only forwards the view, as kind 20 does.
            case 6: {
                Function1 listener = this.callback;
                listener.invoke(view);
                break;
            }
            case 7: {
                Function1 listener = this.callback;
                int defaultFlag = ActionComponentLayout.DEFAULT_FLAG;
                listener.invoke(view);
                break;
            }
            case 8: {
                Function1 listener = this.callback;
                int defaultValue = ItemBenefitViewHolder.defaultValue;
                listener.invoke(view);
                break;
            }
            case 9: {
                Function1 listener = this.callback;
                int defaultCode = CardBenefitsLayout.DEFAULT_CODE;
                listener.invoke(view);
                break;
            }
            // Same steps as kind 9, reading the same CardBenefitsLayout field.
            case 10: {
                Function1 listener = this.callback;
                int defaultCode = CardBenefitsLayout.DEFAULT_CODE;
                listener.invoke(view);
                break;
            }
            case 11: {
                Function1 listener = this.callback;
                int defaultValue = ItemBannerBenefitViewHolder.defaultValue;
                listener.invoke(view);
                break;
            }
            case 12: {
                Function1 listener = this.callback;
                int defaultValue = LevelCardListViewHolder.defaultValue;
                listener.invoke(view);
                break;
            }
            // Same steps as kind 12, reading the same LevelCardListViewHolder field.
            case 13: {
                Function1 listener = this.callback;
                int defaultValue = LevelCardListViewHolder.defaultValue;
                listener.invoke(view);
                break;
            }
            case 14: {
                Function1 listener = this.callback;
                int defaultCount = GoToViewHolder.defaultCount;
                listener.invoke(view);
                break;
            }
            case 15: {
                Function1 listener = this.callback;
                // The fully qualified name picks the loyalty core ParagraphRowViewHolder, not the
                // one in this package that kind 2 reads.
                int initial = com.tortadex.android.loyalty.core.ui.ParagraphRowViewHolder.INITIAL;
                listener.invoke(view);
                break;
            }
            case 16: {
                Function1 listener = this.callback;
                // Likewise, this is the loyalty core ParagraphRowLayout, distinct from the one
                // kind 3 reads.
                int defaultFlags = com.tortadex.android.loyalty.core.ui.ParagraphRowLayout.DEFAULT_FLAGS;
                listener.invoke(view);
                break;
            }
            case 17: {
                Function1 listener = this.callback;
                int defaultValue = ParagraphsCenterImageLayout.DEFAULT_VALUE;
                listener.invoke(view);
                break;
            }
            case 18: {
                Function1 listener = this.callback;
                // This is the loyalty core TwoParagraphLayout, not the one kinds 4 and 5 read.
                // Kind 19 reads the same field.
                int defaultValue = com.tortadex.android.loyalty.core.ui.TwoParagraphLayout.DEFAULT_VALUE;
                listener.invoke(view);
                break;
            }
            case 19: {
                Function1 listener = this.callback;
                int defaultValue = com.tortadex.android.loyalty.core.ui.TwoParagraphLayout.DEFAULT_VALUE;
                listener.invoke(view);
                break;
            }
            case 20: {
                Function1 listener = this.callback;
                listener.invoke(view);
                break;
            }
            // Any kind outside 0 to 20 lands here and forwards the view like every other branch.
            default: {
                this.callback.invoke(view);
            }
        }
    }
}
