package com.quanerex.android.andesui.carousel.utils;

import android.view.View;

import androidx.activity.t;

import com.quanerex.android.andesui.carousel.AndesCarousel;
import com.quanerex.android.remedy.challenges.fragments.BlankModalFragment;
import com.quanerex.android.remedy.challenges.multiple_options.MultipleOptionsViewModel;
import com.quanerex.android.remedy.dtos.bodies.ChallengeBody;
import com.tortadex.android.maps.filter.screen.list.FilterScreenAdapter;
import kotlin.text.StringsKt;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.MultiTypeListAdapter;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedy.adapters.AdapterMarker;
import com.quanerex.android.remedy.challenges.base.ChallengeViewModel;
import com.quanerex.android.remedy.challenges.card_list.CardListViewModel;
import com.quanerex.android.remedy.challenges.fragments.ChallengeInputFormFragment;
import com.quanerex.android.remedy.core.utils.DeeplinkData;
import com.quanerex.android.remedy.core.utils.Linkable;
import com.quanerex.android.remedy.dtos.Action;
import com.quanerex.android.remedy.dtos.CardItem;
import com.quanerex.android.remedy.dtos.InputModel;
import com.quanerex.android.remedy.utils.ModalUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A row button's click by position, for the lists of the merged adapter {@link MultiTypeListAdapter}:
 * the kinds of the merged {@link SwitchClickListener} (which stays out with its coachmark, radio
 * group and footer roles) that the built lists use. kind 5 is an input form's action button, 7 a
 * card list's card button, 0 a carousel page, 6 a card list's footer action, 9 a multiple options
 * challenge's action.
 */
public final class PositionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final int position;

    /**
     * The parameter order (target, position, kind) is the merged listener's.
     */
    public PositionClickListener(Object target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 5:
                MultiTypeListAdapter multiTypeListAdapter = (MultiTypeListAdapter) this.target;
                AdapterMarker adapterMarker = (AdapterMarker) multiTypeListAdapter.extra;
                final Action action = (Action) ((List) multiTypeListAdapter.items).get(this.position);
                ChallengeInputFormFragment challengeInputFormFragment = (ChallengeInputFormFragment) adapterMarker;
                t.t(challengeInputFormFragment.getView());
                String type = action.getType();
                Objects.requireNonNull(type);
                switch (type) {
                    case "post-value":
                        // A missing value is submitted as an empty string rather than skipped.
                        challengeInputFormFragment.mMainViewModel.postInputValue(action.getValue() != null ? action.getValue() : "");
                        return;
                    case "open-modal":
                        // Fields are validated first; checkbox inputs never block the popup.
                        challengeInputFormFragment.validateVisibleFields();
                        for (Object item : challengeInputFormFragment.inputModels) {
                            InputModel inputModel = (InputModel) item;
                            if (!inputModel.isValid() && !"checkbox".equalsIgnoreCase(inputModel.getViewType())) {
                                return;
                            }
                        }
                        new ModalUtils().openModal(challengeInputFormFragment.requireActivity(), action.getPopUp(), challengeInputFormFragment);
                        return;
                    case "post":
                    case "post-challenge":
                    case "save-item":
                        challengeInputFormFragment.handleAction(action);
                        return;
                    default:
                        challengeInputFormFragment.actionViewModel.postLinkable(new Linkable(new DeeplinkData(action.getType(), action.getLink())));
                        return;
                }
            case 0:
                FilterScreenAdapter filterScreenAdapter = (FilterScreenAdapter) this.target;
                LandingUtils.checkParameterNotNull(filterScreenAdapter, "this$0");
                AndesCarouselDelegate carouselMarker = (AndesCarouselDelegate) filterScreenAdapter.delegate;
                AndesCarousel andesCarousel = (AndesCarousel) filterScreenAdapter.data;
                // This branch only checks its inputs and performs no action on click.
                Objects.requireNonNull((BlankModalFragment) carouselMarker);
                LandingUtils.checkParameterNotNull(andesCarousel, "andesCarouselView");
                return;
            case 6:
                FilterScreenAdapter cardListHolder = (FilterScreenAdapter) this.target;
                int cardActionIndex = this.position;
                LandingUtils.checkParameterNotNull(cardListHolder, "this$0");
                ChallengeViewModel challengeViewModel = (CardListViewModel) cardListHolder.delegate;
                Action cardListAction = (Action) ((List) cardListHolder.data).get(cardActionIndex);
                Objects.requireNonNull(challengeViewModel);
                LandingUtils.checkParameterNotNull(cardListAction, "action");
                // A post-value action with no value does not stop here. It falls through to the
                // next checks and can end as a deeplink.
                if (StringsKt.equals("post-value", cardListAction.getType(), true)) {
                    String value = cardListAction.getValue();
                    if (value != null) {
                        challengeViewModel.mutableStatus.postValue(value);
                        return;
                    }
                }
                if (StringsKt.equals("post-challenge", cardListAction.getType(), true)) {
                    Iterable<CardItem> cardList = challengeViewModel.challenge.getCardList();
                    // Without a card list, a post-challenge action also falls through to the
                    // deeplink below.
                    if (cardList != null) {
                        ArrayList bodies = new ArrayList();
                        for (CardItem cardItem : cardList) {
                            // Each card becomes one body holding the checkbox id and "true" or
                            // "false". An empty list still publishes an empty body list.
                            bodies.add(new ChallengeBody(cardItem.getCheckbox().getId(), String.valueOf(cardItem.getCheckbox().isChecked()), ""));
                        }
                        challengeViewModel.mutableContent.postValue(bodies);
                        return;
                    }
                }
                // This is reached for every action type not consumed above.
                challengeViewModel.mutableFooter.postValue(new Linkable(new DeeplinkData(cardListAction.getType(), cardListAction.getLink())));
                return;
            case 9:
                FilterScreenAdapter optionsHolder = (FilterScreenAdapter) this.target;
                int optionActionIndex = this.position;
                LandingUtils.checkParameterNotNull(optionsHolder, "this$0");
                MultipleOptionsViewModel multipleOptionsViewModel = (MultipleOptionsViewModel) optionsHolder.delegate;
                Action optionAction = (Action) ((List) optionsHolder.data).get(optionActionIndex);
                Objects.requireNonNull(multipleOptionsViewModel);
                LandingUtils.checkParameterNotNull(optionAction, "action");
                if (StringsKt.equals("post-value", optionAction.getType(), true)) {
                    String optionValue = optionAction.getValue();
                    if (optionValue != null) {
                        multipleOptionsViewModel.mutableStatus.postValue(optionValue);
                        return;
                    }
                }
                if (StringsKt.equals("post-challenge", optionAction.getType(), true)) {
                    // Unlike the card and footer branches, post-challenge always publishes here
                    // and never falls back to a deeplink.
                    List list = multipleOptionsViewModel.buildChallengeBodies();
                    multipleOptionsViewModel.mutableContent.postValue(list);
                } else {
                    multipleOptionsViewModel.mutableFooter.postValue(new Linkable(new DeeplinkData(optionAction.getType(), optionAction.getLink())));
                }
                return;
            default:
                MultiTypeListAdapter cardListAdapter = (MultiTypeListAdapter) this.target;
                LandingUtils.checkParameterNotNull(cardListAdapter, "this$0");
                ChallengeViewModel cardListViewModel = (CardListViewModel) cardListAdapter.items;
                ArrayList cardItems = (ArrayList) cardListAdapter.extra;
                Action cardItemAction = null;
                CardItem selectedCard = cardItems != null ? (CardItem) cardItems.get(this.position) : null;
                Objects.requireNonNull(cardListViewModel);
                if (selectedCard != null) {
                    cardItemAction = selectedCard.getAction();
                }
                // A card with no action makes the click do nothing.
                if (cardItemAction != null) {
                    cardListViewModel.mutableFooter.postValue(new Linkable(new DeeplinkData(cardItemAction.getType(), cardItemAction.getLink())));
                }
                return;
        }
    }
}
