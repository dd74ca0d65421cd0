/*
 * View model for a card-list challenge. On top of the base header, publishHeader posts the
 * challenge's cards and actions, each into its own stream. isAllChecked tests the checkboxes in
 * the challenge's card list for a given target.
 */
package com.quanerex.android.remedy.challenges.card_list;

import androidx.lifecycle.MutableLiveData;

import com.quanerex.android.remedy.challenges.base.ChallengeViewModel;
import com.quanerex.android.remedy.dtos.Action;
import com.quanerex.android.remedy.dtos.CardItem;
import com.quanerex.android.remedy.dtos.Challenge;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public final class CardListViewModel extends ChallengeViewModel {
    public final MutableLiveData mutableActions = new MutableLiveData();
    /**
     * Same instance as mutableActions, following the base class's pairing of fields.
     */
    public final MutableLiveData actions = mutableActions;
    public final MutableLiveData mutableCards = new MutableLiveData();
    public final MutableLiveData cards = mutableCards;
    public final MutableLiveData mutableOptions = new MutableLiveData();
    public final MutableLiveData options = mutableOptions;

    public CardListViewModel(Challenge challenge) {
        super(challenge);
    }

    /**
     * Returns true when no card bound to the given target is left unchecked.
     */
    public final boolean isAllChecked(String target) {
        // A null card list counts as all checked, and so does a list with no cards bound to the
        // target.
        ArrayList<CardItem> cardList = this.challenge.getCardList();
        Collection<CardItem> unchecked;
        if (cardList == null) {
            unchecked = null;
        } else {
            unchecked = new ArrayList<>();
            for (CardItem item : cardList) {
                // Objects.equals lets a null target match cards whose checkbox target is null.
                // With cards A (target "t", unchecked) and B (target "u", checked), "t" gives
                // false and "u" gives true. Every card must have a checkbox, since it is
                // dereferenced without a check.
                if (Objects.equals(target, item.getCheckbox().getTarget())
                        && !item.getCheckbox().isChecked()) {
                    unchecked.add(item);
                }
            }
        }
        return unchecked == null || unchecked.isEmpty();
    }

    @Override
    public final void publishHeader() {
        // The header is posted first, then the cards, then the actions. Each is skipped when null.
        super.publishHeader();
        ArrayList<CardItem> cardList = this.challenge.getCardList();
        if (cardList != null) {
            this.mutableCards.postValue(cardList);
        }
        List<Action> actionList = this.challenge.getActions();
        if (actionList != null) {
            this.mutableActions.postValue(actionList);
        }
    }
}
