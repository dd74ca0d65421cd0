/*
 * Declares the challenges card as a list row. The annotation pairs CardChallengesComponentData
 * with the "card_challenges_component" ui type, getLayout returns the card layout resource, and
 * create wraps a given view in a new CardChallengesViewHolder.
 */
package com.tortadex.android.boosters.ui;

import android.view.View;

import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.android.components.ui.component.list.holders.ListRowType;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.boosters.model.CardChallengesComponentData;
import com.tortadex.driver.R;

@ListTypeConfiguration(
        dataType = CardChallengesComponentData.class,
        uiType = "card_challenges_component"
)
public final class CardChallengesRowType
        extends ListRowType {
    public final int layoutId;

    /**
     * Makes a new holder on each call. The view should come from the layout that getLayout
     * returns, because the holder looks up its child ids in that view.
     */
    @Override
    public final ListViewHolder create(View view) {
        return (ListViewHolder)(new CardChallengesViewHolder(view));
    }

    public CardChallengesRowType() {
        this.layoutId = R.layout.boosters_challenges_card_component;
    }

    @Override
    public final int getLayout() {
        return this.layoutId;
    }
}
