/*
 * Routes a single click to one of eleven branches chosen by kind: cases 0 through 9 each cast
 * target to a different owner, and every other kind falls to the options-widget branch. position
 * carries the list index, step index or radio index the click belongs to; cases 0 to 2 ignore it.
 * All fields are final and each branch reads its owner's fields at click time, not at
 * construction. The challenge branches (kinds 6 to 9) end by posting a value, a list of
 * ChallengeBody objects or a Linkable deeplink to the owner's view model.
 */
package com.quanerex.android.andesui.carousel.utils;

import android.view.View;

import androidx.activity.t;

import com.quanerex.android.andesui.carousel.AndesCarousel;
import com.quanerex.android.andesui.coachmark.CoachmarkListener;
import com.quanerex.android.andesui.coachmark.view.walkthroughmessage.WalkthroughMessageListener;
import com.quanerex.android.andesui.coachmark.view.walkthroughmessage.WalkthroughMessageView;
import com.quanerex.android.andesui.coachmark.view.walkthroughscrolless.CoachmarkScrollessContainerView;
import com.quanerex.android.andesui.coachmark.view.walkthroughscrolless.ScrollessCloseHandler;
import com.quanerex.android.andesui.coachmark.view.walkthroughscrolless.ScrollessCloseListener;
import com.quanerex.android.andesui.coachmark.view.walkthroughscrolless.ScrollessNextHandler;
import com.quanerex.android.andesui.coachmark.view.walkthroughscrolless.ScrollessNextListener;
import com.quanerex.android.andesui.coachmark.view.walkthroughscrolless.WalkthroughScrollessMessageView;
import com.quanerex.android.andesui.radiobuttongroup.AndesRadioButtonGroup;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.MultiTypeListAdapter;
import com.quanerex.android.addresses.core.presentation.widgets.extensions.AnimatorEndListener;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.maps.filter.screen.list.FilterScreenAdapter;
import com.quanerex.android.remedy.adapters.AdapterMarker;
import com.quanerex.android.remedy.challenges.base.ChallengeViewModel;
import com.quanerex.android.remedy.challenges.card_list.CardListViewModel;
import com.quanerex.android.remedy.challenges.empty.FooterAdapter;
import com.quanerex.android.remedy.challenges.empty.FooterViewModel;
import com.quanerex.android.remedy.challenges.fragments.BlankModalFragment;
import com.quanerex.android.remedy.challenges.fragments.ChallengeInputFormFragment;
import com.quanerex.android.remedy.challenges.multiple_options.MultipleOptionsViewModel;
import com.quanerex.android.remedy.core.utils.DeeplinkData;
import com.quanerex.android.remedy.core.utils.Linkable;
import com.quanerex.android.remedy.dtos.Action;
import com.quanerex.android.remedy.dtos.CardItem;
import com.quanerex.android.remedy.dtos.ChallengeFooter;
import com.quanerex.android.remedy.dtos.Checkbox;
import com.quanerex.android.remedy.dtos.InputModel;
import com.quanerex.android.remedy.dtos.PopUp;
import com.quanerex.android.remedy.dtos.bodies.ChallengeBody;
import com.quanerex.android.remedy.unified_onboarding.widgets.option_widget.OptionsAdapter;
import com.quanerex.android.remedy.unified_onboarding.widgets.option_widget.OptionsWidget;
import com.quanerex.android.remedy.unified_onboarding.widgets.option_widget.OptionsWidgetCallbacks;
import com.quanerex.android.remedy.utils.ModalUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.text.StringsKt;

public final class SwitchClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 9 have their own case, and any other value,
     * including negatives, runs the default options-widget branch.
     */
    public final int kind;
    /**
     * Owner of the click, cast to a different type in each branch; a kind paired with the wrong
     * owner type fails with ClassCastException at click time.
     */
    public final Object target;
    /**
     * Index into the owner's list (actions, cards or options), or the step or radio index; kinds 0
     * to 2 do not use it.
     */
    public final int position;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int allValid;
        String postedValue;
        switch (this.kind) {
            // Only validates: the casts and checks throw if the delegate is not a
            // BlankModalFragment or if the adapter or its data is null, and nothing else happens.
            case 0:
                FilterScreenAdapter filterScreenAdapter = (FilterScreenAdapter) this.target;
                LandingUtils.checkParameterNotNull(filterScreenAdapter, "this$0");
                CarouselMarker carouselMarker = (CarouselMarker) filterScreenAdapter.delegate;
                AndesCarousel andesCarousel = (AndesCarousel) filterScreenAdapter.data;
                Objects.requireNonNull((BlankModalFragment) carouselMarker);
                LandingUtils.checkParameterNotNull(andesCarousel, "andesCarouselView");
                return;
            // Forwards to the message view's listener; with no listener set, the click is dropped.
            case 1:
                WalkthroughMessageView walkthroughMessageView = (WalkthroughMessageView) this.target;
                int messageViewInit = WalkthroughMessageView.CLASS_INIT;
                LandingUtils.checkParameterNotNull(walkthroughMessageView, "this$0");
                WalkthroughMessageListener messageListener = walkthroughMessageView.listener;
                if (messageListener != null) {
                    messageListener.onNextClicked();
                    return;
                }
                return;
            // Close: notifies the coachmark listener if one is set, then finishes the coachmark
            // view with the model's completion handler even when there is none. A close listener
            // that is not a ScrollessCloseHandler throws on the cast.
            case 2:
                CoachmarkScrollessContainerView coachmarkScrollessContainerView = (CoachmarkScrollessContainerView) this.target;
                int containerViewInit = CoachmarkScrollessContainerView.CLASS_INIT;
                LandingUtils.checkParameterNotNull(coachmarkScrollessContainerView, "this$0");
                ScrollessCloseListener closeListener = coachmarkScrollessContainerView.closeListener;
                if (closeListener != null) {
                    ScrollessCloseHandler closeHandler = (ScrollessCloseHandler) closeListener;
                    CoachmarkListener closeCoachmarkListener = closeHandler.listener;
                    if (closeCoachmarkListener != null) {
                        closeCoachmarkListener.onClose();
                    }
                    closeHandler.coachmarkView.finish(closeHandler.coachmarkModel.getCompletionHandler());
                    return;
                }
                return;
            case 3:
                WalkthroughScrollessMessageView walkthroughScrollessMessageView = (WalkthroughScrollessMessageView) this.target;
                // position is treated as the step's zero-based index: it is the last step when the
                // step count equals position + 1.
                int stepPosition = this.position;
                int scrollessMessageInit = WalkthroughScrollessMessageView.CLASS_INIT;
                LandingUtils.checkParameterNotNull(walkthroughScrollessMessageView, "this$0");
                ScrollessNextListener nextListener = walkthroughScrollessMessageView.nextListener;
                if (nextListener != null) {
                    ScrollessNextHandler nextHandler = (ScrollessNextHandler) nextListener;
                    // currentStep is set to position + 2 before either branch, so for position 0
                    // it becomes 2.
                    nextHandler.coachmarkView.currentStep = stepPosition + 2;
                    // Example: with 3 steps, position 2 finishes the walkthrough, while position 0
                    // or 1 fades toward the next step.
                    if (nextHandler.coachmarkModel.getSteps().size() == stepPosition + 1) {
                        // On the last step the close button stops taking clicks and loses its
                        // content description before finish runs.
                        nextHandler.coachmarkView.headerView.getCloseButtonView().setClickable(false);
                        nextHandler.coachmarkView.headerView.getCloseButtonView().setContentDescription("");
                        nextHandler.coachmarkView.finish(nextHandler.coachmarkModel.getCompletionHandler());
                    } else {
                        // Any other step fades the message container to transparent over 500 ms.
                        // The AnimatorEndListener receives the view, this step index, the model
                        // and the constant 1.
                        nextHandler.coachmarkView.messageContainer.animate().alpha(0.0f).setDuration(500L).setListener(new AnimatorEndListener(nextHandler.coachmarkView, stepPosition, nextHandler.coachmarkModel, 1)).start();
                    }
                    // onNext fires on every step, including the last, after finish or the fade has
                    // been started.
                    CoachmarkListener nextCoachmarkListener = nextHandler.listener;
                    if (nextCoachmarkListener != null) {
                        nextCoachmarkListener.onNext();
                        return;
                    }
                    return;
                }
                return;
            // Selects the radio button at position within its group.
            case 4:
                AndesRadioButtonGroup andesRadioButtonGroup = (AndesRadioButtonGroup) this.target;
                int selectedIndex = this.position;
                int radioGroupInit = AndesRadioButtonGroup.CLASS_INIT;
                LandingUtils.checkParameterNotNull(andesRadioButtonGroup, "this$0");
                andesRadioButtonGroup.setSelected(selectedIndex);
                return;
            case 5:
                // Action buttons of the challenge input form: extra holds the fragment and items
                // holds the action list, so position must be a valid index into that list.
                MultiTypeListAdapter multiTypeListAdapter = (MultiTypeListAdapter) this.target;
                final int actionIndex = this.position;
                LandingUtils.checkParameterNotNull(multiTypeListAdapter, "this$0");
                AdapterMarker adapterMarker = (AdapterMarker) multiTypeListAdapter.extra;
                final Action action = (Action) ((List) multiTypeListAdapter.items).get(actionIndex);
                ChallengeInputFormFragment challengeInputFormFragment = (ChallengeInputFormFragment) adapterMarker;
                // t.t is called with the fragment's view before any action type is handled.
                t.t(challengeInputFormFragment.getView());
                String type = action.getType();
                // A null action type throws here. The switch below matches the type
                // case-sensitively, unlike the case-insensitive checks in kinds 6, 8 and 9.
                Objects.requireNonNull(type);
                switch (type) {
                    case "post-value":
                        // A null value is submitted as an empty string rather than skipped.
                        if (action.getValue() != null) {
                            postedValue = action.getValue();
                        } else {
                            postedValue = "";
                        }
                        challengeInputFormFragment.mainViewModel.submitValue(postedValue);
                        return;
                    case "open-modal":
                        // Field validation runs before the scan below, which reads isValid on each
                        // input model.
                        challengeInputFormFragment.validateVisibleFields();
                        Iterator iterator = challengeInputFormFragment.inputModels.iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                allValid = 1;
                                break;
                            }
                            InputModel inputModel = (InputModel) iterator.next();
                            // The scan stops at the first model that is invalid and whose view
                            // type is not checkbox (compared ignoring case), so invalid checkboxes
                            // never block the popup.
                            if (!inputModel.isValid() && !"checkbox".equalsIgnoreCase(inputModel.getViewType())) {
                                allValid = 0;
                                break;
                            }
                        }
                        // allValid is 1 when the scan finished without a blocking model, including
                        // when the model list is empty. Only then is the action's popup shown;
                        // otherwise the click does nothing more.
                        if (allValid != 0) {
                            PopUp popUp = action.getPopUp();
                            new ModalUtils().showPopup(challengeInputFormFragment.requireActivity(), popUp, challengeInputFormFragment);
                            return;
                        }
                        return;
                    // These three types are handed to the fragment's handleAction unchanged.
                    case "post":
                    case "post-challenge":
                    case "save-item":
                        challengeInputFormFragment.handleAction(action);
                        return;
                    // Any other type becomes a deeplink built from the action's type and link and
                    // is passed to navigate.
                    default:
                        challengeInputFormFragment.actionViewModel.navigate(new Linkable(new DeeplinkData(action.getType(), action.getLink())));
                        return;
                }
            case 6:
                // Card-list actions: delegate is the CardListViewModel and data is the action list
                // indexed by position.
                FilterScreenAdapter cardListHolder = (FilterScreenAdapter) this.target;
                int cardActionIndex = this.position;
                LandingUtils.checkParameterNotNull(cardListHolder, "this$0");
                ChallengeViewModel challengeViewModel = (CardListViewModel) cardListHolder.delegate;
                Action cardListAction = (Action) ((List) cardListHolder.data).get(cardActionIndex);
                Objects.requireNonNull(challengeViewModel);
                LandingUtils.checkParameterNotNull(cardListAction, "action");
                // post-value with a non-null value posts that value to mutableStatus. With a null
                // value it also fails the post-challenge check and ends in the footer deeplink.
                if (StringsKt.equals("post-value", cardListAction.getType(), true)) {
                    String value = cardListAction.getValue();
                    if (value != null) {
                        challengeViewModel.mutableStatus.l(value);
                        return;
                    }
                }
                // post-challenge turns every card into a ChallengeBody made of its checkbox id,
                // its checked state as "true" or "false" and an empty third field. A card with a
                // null checkbox throws, and a null card list falls through to the deeplink.
                if (StringsKt.equals("post-challenge", cardListAction.getType(), true)) {
                    Iterable<CardItem> cardList = challengeViewModel.challenge.getCardList();
                    if (cardList != null) {
                        ArrayList bodies = new ArrayList();
                        for (CardItem cardItem : cardList) {
                            bodies.add(new ChallengeBody(cardItem.getCheckbox().getId(), String.valueOf(cardItem.getCheckbox().isChecked()), ""));
                        }
                        challengeViewModel.mutableContent.l(bodies);
                        return;
                    }
                }
                // Fallback for every other type and for the unmet cases above: posts a Linkable of
                // the action's type and link to mutableFooter.
                challengeViewModel.mutableFooter.l(new Linkable(new DeeplinkData(cardListAction.getType(), cardListAction.getLink())));
                return;
            case 7:
                // Card taps: here items holds the CardListViewModel and extra holds the card list,
                // unlike kind 5, where items is the action list.
                MultiTypeListAdapter cardListAdapter = (MultiTypeListAdapter) this.target;
                int cardIndex = this.position;
                LandingUtils.checkParameterNotNull(cardListAdapter, "this$0");
                ChallengeViewModel cardListViewModel = (CardListViewModel) cardListAdapter.items;
                ArrayList cardItems = (ArrayList) cardListAdapter.extra;
                Action cardItemAction = null;
                // A null card list leaves selectedCard null, and a card without an action also
                // ends the click without posting. The list is read before the view model is
                // null-checked.
                CardItem selectedCard = cardItems != null ? (CardItem) cardItems.get(cardIndex) : null;
                Objects.requireNonNull(cardListViewModel);
                if (selectedCard != null) {
                    cardItemAction = selectedCard.getAction();
                }
                if (cardItemAction != null) {
                    // Only the card's own action is posted, always as a footer deeplink, whatever
                    // its type.
                    cardListViewModel.mutableFooter.l(new Linkable(new DeeplinkData(cardItemAction.getType(), cardItemAction.getLink())));
                    return;
                }
                return;
            case 8:
                // Footer actions follow the same order as kind 6: post-value first, then
                // post-challenge, then the deeplink fallback.
                FooterAdapter footerAdapter = (FooterAdapter) this.target;
                int footerIndex = this.position;
                LandingUtils.checkParameterNotNull(footerAdapter, "this$0");
                FooterViewModel footerViewModel = footerAdapter.viewModel;
                Action footerAction = (Action) footerAdapter.items.get(footerIndex);
                Objects.requireNonNull(footerViewModel);
                LandingUtils.checkParameterNotNull(footerAction, "action");
                if (StringsKt.equals("post-value", footerAction.getType(), true)) {
                    String footerValue = footerAction.getValue();
                    if (footerValue != null) {
                        footerViewModel.mutableStatus.l(footerValue);
                        return;
                    }
                }
                if (StringsKt.equals("post-challenge", footerAction.getType(), true)) {
                    // Bodies come from the current footer's checkboxes; a null footer or a null
                    // checkbox list falls through to the deeplink.
                    ChallengeFooter challengeFooter = footerViewModel.currentFooter;
                    if (challengeFooter != null) {
                        Iterable<Checkbox> checkbox = challengeFooter.getCheckbox();
                        if (checkbox != null) {
                            ArrayList footerBodies = new ArrayList();
                            for (Checkbox footerCheckbox : checkbox) {
                                // Each checkbox becomes its id, its checked state as "true" or
                                // "false", and an empty third field; two checked boxes and one
                                // unchecked box give three bodies.
                                footerBodies.add(new ChallengeBody(footerCheckbox.getId(), String.valueOf(footerCheckbox.isChecked()), ""));
                            }
                            footerViewModel.mutableContent.l(footerBodies);
                            return;
                        }
                    }
                }
                footerViewModel.mutableFooter.l(new Linkable(new DeeplinkData(footerAction.getType(), footerAction.getLink())));
                return;
            case 9:
                // Multiple-options actions: same post-value rule as kind 6, but post-challenge
                // always posts the result of the view model's buildChallengeBodies, with no
                // deeplink fallback.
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
                        multipleOptionsViewModel.mutableStatus.l(optionValue);
                        return;
                    }
                }
                if (StringsKt.equals("post-challenge", optionAction.getType(), true)) {
                    List list = multipleOptionsViewModel.buildChallengeBodies();
                    multipleOptionsViewModel.mutableContent.l(list);
                } else {
                    multipleOptionsViewModel.mutableFooter.l(new Linkable(new DeeplinkData(optionAction.getType(), optionAction.getLink())));
                }
                return;
            default:
                // Every unmatched kind lands here, with no null check on the adapter: the
                // selection listener must be an OptionsWidgetCallbacks, whose widget then selects
                // position.
                OptionsAdapter optionsAdapter = (OptionsAdapter) this.target;
                int optionIndex = this.position;
                OptionsWidget optionsWidget = ((OptionsWidgetCallbacks) optionsAdapter.selectionListener).widget;
                int optionsWidgetInit = OptionsWidget.FIRST_INDEX;
                optionsWidget.selectPosition(optionIndex);
                return;
        }
    }

    /**
     * Argument order is owner, position, kind, which differs from the field order; swapping
     * position and kind still compiles but picks the wrong branch.
     */
    public SwitchClickListener(Object obj, int position, int kind) {
        this.kind = kind;
        this.target = obj;
        this.position = position;
    }
}
