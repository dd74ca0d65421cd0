package com.quanerex.android.andesui.carousel.utils;

import android.view.View;

import androidx.activity.t;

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
 * card list's card button.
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
                    cardListViewModel.mutableFooter.l(new Linkable(new DeeplinkData(cardItemAction.getType(), cardItemAction.getLink())));
                }
                return;
        }
    }
}
