/*
 * Routes a click on any view to one of 30 branches chosen by an integer kind fixed at
 * construction, so one listener class can serve map markers, dialogs, list layouts, permission
 * prompts, switches, text fields, tooltips and activities. The constructor stores an untyped
 * target and the kind. onClick switches on the kind and casts the target to the type that branch
 * expects, so the pair must match or the cast throws ClassCastException. Kinds 0 through 28 each
 * have their own case and every other value falls to the default branch. Most branches hand the
 * click to a method on the target, while kind 25 carries its own switch toggle, animation and
 * status broadcast.
 */
package com.tortadex.android.components.ui.component.drawable_map;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.view.View;

import androidx.activity.l;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.maps.model.Marker;
import com.tortadex.android.components.ui.modal.AbstractComponentDialog;
import com.tortadex.android.components.ui.modal.FullscreenComponentDialog;
import com.tortadex.android.listing.ui.ScannedListComponentLayout;
import com.tortadex.android.loyalty.core.ui.AdvicesViewHolder;
import com.tortadex.driver.R;
import com.tortadex.driver.modal.BackgroundPermissionDialog;
import com.tortadex.driver.model.components.sectionrow.SimpleRowDTO;
import com.tortadex.driver.mvvm.home.persmission.PermissionDialog;
import com.tortadex.driver.step.scanner.widget.ScannedLabelsView;
import com.tortadex.driver.view.components.list.viewtypes.CheckboxRowViewType;
import com.tortadex.driver.view.components.list.viewtypes.SelectionRowViewType;
import com.tortadex.driver.view.components.textfield.TextFieldComponentLayout;
import com.quanerex.android.accountrecovery.ui.internal.onhold.activity.OnHoldActivity;
import com.quanerex.android.addresses.core.presentation.view.core.FloxFragment;
import com.quanerex.android.andesui.bottomsheet.AndesBottomSheet;
import com.quanerex.android.andesui.bottomsheet.factory.AndesBottomSheetConfiguration;
import com.quanerex.android.andesui.bottomsheet.state.AndesBottomSheetState;
import com.quanerex.android.andesui.card.AndesCard;
import com.quanerex.android.andesui.card.factory.AndesCardAttrs;
import com.quanerex.android.andesui.message.AndesMessage;
import com.quanerex.android.andesui.message.hierarchy.AndesMessageHierarchy;
import com.quanerex.android.andesui.modal.action.ModalAction;
import com.quanerex.android.andesui.modal.card.dialogfragment.FragmentModalDialog;
import com.quanerex.android.andesui.modal.card.dialogfragment.StandardModalDialog;
import com.quanerex.android.andesui.modal.card.dialogfragment.SupportModalDialog;
import com.quanerex.android.andesui.radiobutton.AndesRadioButton;
import com.quanerex.android.andesui.searchbox.AndesSearchbox;
import com.quanerex.android.andesui.switchandes.AndesSwitch;
import com.quanerex.android.andesui.switchandes.AndesSwitchComponent;
import com.quanerex.android.andesui.switchandes.AndesSwitchStatusHandler;
import com.quanerex.android.andesui.switchandes.OnStatusChangeListener;
import com.quanerex.android.andesui.switchandes.align.AndesSwitchAlign;
import com.quanerex.android.andesui.switchandes.status.AndesSwitchStatus;
import com.quanerex.android.andesui.switchandes.type.AndesSwitchType;
import com.quanerex.android.andesui.textfield.AndesTextfield;
import com.quanerex.android.andesui.textfield.state.AndesTextfieldState;
import com.quanerex.android.andesui.tooltip.AndesTooltip;
import com.quanerex.android.andesui.tooltip.style.AndesTooltipStyle;
import com.quanerex.android.authchallenges.phonevalidation.ui.activity.PVMaxAttemptsExceededActivity;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.liveness_detection.liveness.activities.AbstractLivenessActivity;
import com.quanerex.android.liveness_detection.liveness.activities.ValueHolder;
import com.quanerex.android.liveness_detection.liveness.databinding.LivenessViewBinding;
import com.quanerex.android.liveness_detection.liveness.models.dto.Asset;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.andesSwitchView.data.AndesSwitchViewData;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Has no mutable state of its own: both fields are final, so a listener built for one target and
 * kind keeps that pairing for its whole life and can be shared by several views.
 */
public final class ClickAction implements View.OnClickListener {
    /**
     * Receiver of the click, typed as Object because each kind needs a different class. Kind 26 is
     * the only branch that skips the call when it is null.
     */
    public final Object target;

    /**
     * Nothing is validated here. A target of the wrong class or an out-of-range kind is accepted
     * and only fails or misroutes on the first click.
     */
    public ClickAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Selector for onClick. Values 0 to 28 pick a dedicated case, and anything else, negatives
     * included, runs the default branch.
     */
    public final int kind;

    @Override
    public final void onClick(View view) {
        // Every branch casts target without an instanceof check, so a mismatched target surfaces
        // on the first click as ClassCastException rather than at construction.
        switch (kind) {
            case 0:
                Marker marker = (Marker) this.target;
                LandingUtils.checkParameterNotNull(marker, "$marker");
                // Kind 0 closes only the marker's info window, and the marker itself stays on the
                // map.
                marker.hideInfoWindow();
                break;

            case 1:
                AbstractComponentDialog componentDialog = (AbstractComponentDialog) target;
                LandingUtils.checkParameterNotNull(componentDialog, "this$0");
                // Skips dismiss when the dialog's dismissed flag is already set, so repeated taps
                // call it at most once while the flag holds.
                if (!componentDialog.dismissed) {
                    componentDialog.dismiss();
                }
                break;

            case 2:
                FullscreenComponentDialog fullscreenDialog = (FullscreenComponentDialog) target;
                LandingUtils.checkParameterNotNull(fullscreenDialog, "this$0");
                // Back navigation happens only when isCloseButtonHidden reports true. Otherwise
                // the click does nothing, and a null activity also makes it a no-op.
                if (fullscreenDialog.isCloseButtonHidden()) {
                    l activity = fullscreenDialog.getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                }
                break;

            case 3:
                ScannedListComponentLayout scannedLayout = (ScannedListComponentLayout) target;
                LandingUtils.checkParameterNotNull(scannedLayout, "this$0");
                scannedLayout.toggleView();
                break;

            case 4:
                AdvicesViewHolder viewHolder = (AdvicesViewHolder) target;
                LandingUtils.checkParameterNotNull(viewHolder, "this$0");
                // The flag is flipped before toggleExpanded is called, so that call already sees
                // the new value. Swapping the two lines changes what it reads.
                viewHolder.expanded = !viewHolder.expanded;
                viewHolder.toggleExpanded();
                break;

            case 5:
                // Same behaviour as kind 3, but for the layout class in the pickup package, which
                // shares the simple name and so needs the fully qualified name.
                com.tortadex.android.pickup.ui.ScannedListComponentLayout scannedLayout2 =
                        (com.tortadex.android.pickup.ui.ScannedListComponentLayout) target;
                LandingUtils.checkParameterNotNull(scannedLayout2, "this$0");
                scannedLayout2.toggleView();
                break;

            // Kinds 6 through 13 pass both the target and the tapped view to a static handler.
            // Most handlers are on the target's own class, but kind 11 uses SelectionRowViewType
            // with a row DTO as the target.
            case 6:
                BackgroundPermissionDialog bgPermissionDialog = (BackgroundPermissionDialog) target;
                BackgroundPermissionDialog.onButtonClicked(bgPermissionDialog, view);
                break;

            case 7:
                PermissionDialog permissionDialog = (PermissionDialog) target;
                PermissionDialog.onButtonClicked(permissionDialog, view);
                break;

            case 8:
                // Kinds 7 and 8 both reach a class named PermissionDialog, from different
                // packages. Picking the wrong kind for a dialog fails the cast even though the
                // names match.
                com.tortadex.driver.mvvm.splash.PermissionDialog splashPermissionDialog =
                        (com.tortadex.driver.mvvm.splash.PermissionDialog) target;
                com.tortadex.driver.mvvm.splash.PermissionDialog.onButtonClicked(splashPermissionDialog, view);
                break;

            case 9:
                ScannedLabelsView scannedLabelsView = (ScannedLabelsView) target;
                ScannedLabelsView.handleToggleClick(scannedLabelsView, view);
                break;

            case 10:
                CheckboxRowViewType checkboxRow = (CheckboxRowViewType) target;
                CheckboxRowViewType.handleCheckboxClick(checkboxRow, view);
                break;

            case 11:
                SimpleRowDTO simpleRow = (SimpleRowDTO) target;
                SelectionRowViewType.onSelectorClick(simpleRow, view);
                break;

            case 12:
                com.tortadex.driver.view.components.scannedlist.ScannedListComponentLayout driverScannedLayout =
                        (com.tortadex.driver.view.components.scannedlist.ScannedListComponentLayout) target;
                com.tortadex.driver.view.components.scannedlist.ScannedListComponentLayout.handleToggleClick(driverScannedLayout, view);
                break;

            case 13:
                TextFieldComponentLayout textFieldLayout = (TextFieldComponentLayout) target;
                TextFieldComponentLayout.setUpHelperIconClick(textFieldLayout, view);
                break;

            case 14:
                OnHoldActivity onHoldActivity = (OnHoldActivity) target;
                // Unlike kinds 6 to 13, the view is not passed on; only the activity is.
                OnHoldActivity.bindGoHomeButton(onHoldActivity);
                break;

            case 15:
                FloxFragment floxFragment = (FloxFragment) target;
                com.facebook.common.memory.b memoryLockCallback = FloxFragment.memoryLock;
                LandingUtils.checkParameterNotNull(floxFragment, "$this_run");
                // requireActivity throws IllegalStateException if the fragment has no activity,
                // unlike kind 2, which checks for null and does nothing.
                floxFragment.requireActivity().finish();
                break;

            case 16:
                AndesBottomSheetConfiguration bottomSheetConfig = (AndesBottomSheetConfiguration) target;
                AndesBottomSheetState bottomSheetState = AndesBottomSheet.DEFAULT_STATE;
                LandingUtils.checkParameterNotNull(bottomSheetConfig, "$config");
                // Forwards the same view to the header listener from the configuration. A
                // configuration without one makes the tap a no-op.
                View.OnClickListener headerClick = bottomSheetConfig.headerData.onClickListener;
                if (headerClick != null) {
                    headerClick.onClick(view);
                }
                break;

            case 17:
                AndesCard andesCard = (AndesCard) target;
                int cardConstant = AndesCard.CARD_CONSTANT;
                LandingUtils.checkParameterNotNull(andesCard, "this$0");
                AndesCardAttrs cardAttrs = andesCard.andesCardAttrs;
                // A null attrs object means the card was never set up, and throwUninitialized
                // reports that. The throw null after it only ends the branch and is not reached.
                if (cardAttrs != null) {
                    View.OnClickListener cardClick = cardAttrs.onClickListener;
                    if (cardClick != null) {
                        cardClick.onClick(view);
                    }
                } else {
                    LandingUtils.throwUninitialized("andesCardAttrs");
                    throw null;
                }
                break;

            case 18:
                AndesMessage andesMessage = (AndesMessage) target;
                AndesMessageHierarchy hierarchyViewType = AndesMessage.DEFAULT_HIERARCHY;
                LandingUtils.checkParameterNotNull(andesMessage, "this$0");
                // The message also gives up its layout space instead of only
                // turning invisible.
                andesMessage.setVisibility(View.GONE);
                break;

            case 19:
                SupportModalDialog supportModalDialog = (SupportModalDialog) target;
                com.facebook.gamingservices.cloudgaming.b supportDefaults = SupportModalDialog.DEFAULTS;
                LandingUtils.checkParameterNotNull(supportModalDialog, "this$0");
                // Reports DISMISS to the action listener, if one was set, before closing.
                // notifyDismiss is cleared first, so the flag is already false when dismiss runs.
                Function1 actionCallback = supportModalDialog.onActionListener;
                if (actionCallback != null) {
                    actionCallback.invoke(ModalAction.DISMISS);
                }
                supportModalDialog.notifyDismiss = false;
                supportModalDialog.dismiss();
                break;

            case 20:
                FragmentModalDialog fragmentModalDialog = (FragmentModalDialog) target;
                com.facebook.common.disk.a fragmentDefaults = FragmentModalDialog.DEFAULTS;
                LandingUtils.checkParameterNotNull(fragmentModalDialog, "this$0");
                // Same order as kind 19: report DISMISS, clear notifyDismiss, then dismiss.
                Function1 fragmentAction = fragmentModalDialog.onActionListener;
                if (fragmentAction != null) {
                    fragmentAction.invoke(ModalAction.DISMISS);
                }
                fragmentModalDialog.notifyDismiss = false;
                fragmentModalDialog.dismiss();
                break;

            case 21:
                StandardModalDialog standardModalDialog = (StandardModalDialog) target;
                com.facebook.common.memory.b standardDefaults = StandardModalDialog.DEFAULTS;
                LandingUtils.checkParameterNotNull(standardModalDialog, "this$0");
                // Same order as kinds 19 and 20, for the standard modal variant.
                Function1 standardAction = standardModalDialog.onActionListener;
                if (standardAction != null) {
                    standardAction.invoke(ModalAction.DISMISS);
                }
                standardModalDialog.notifyDismiss = false;
                standardModalDialog.dismiss();
                break;

            case 22:
                AndesRadioButton radioButton = (AndesRadioButton) target;
                // The radio button handler receives the tapped view; the searchbox handler in kind
                // 23 receives only the searchbox.
                AndesRadioButton.handleClick(radioButton, view);
                break;

            case 23:
                AndesSearchbox searchbox = (AndesSearchbox) target;
                AndesSearchbox.handleClick(searchbox);
                break;

            case 24:
                AndesSwitch andesSwitch = (AndesSwitch) target;
                AndesSwitchAlign switchStart = AndesSwitch.DEFAULT_ALIGN;
                LandingUtils.checkParameterNotNull(andesSwitch, "this$0");
                View switchView = andesSwitch.switchComponent;
                if (switchView != null) {
                    // Forwarding with performClick runs the inner view's own click listener and
                    // its usual click side effects, so the outer switch holds no toggle logic of
                    // its own.
                    switchView.performClick();
                } else {
                    LandingUtils.throwUninitialized("switchComponent");
                    throw null;
                }
                break;

            case 25:
                AndesSwitchComponent switchComponent = (AndesSwitchComponent) target;
                int andesSwitchDuration = AndesSwitchComponent.ANDES_SWITCH_DURATION;
                LandingUtils.checkParameterNotNull(switchComponent, "this$0");
                // Disabled switches ignore the click entirely, with no status change, animation,
                // background or callback.
                if (switchComponent.type != AndesSwitchType.DISABLED) {
                    // Example: from UNCHECKED the status becomes CHECKED and the thumb slides to
                    // the andes_switch_translation_x dimension. From CHECKED it becomes UNCHECKED
                    // and the thumb animates back to translationX 0.
                    float translationX = 0.0f;
                    if (switchComponent.status == AndesSwitchStatus.CHECKED) {
                        switchComponent.status = AndesSwitchStatus.UNCHECKED;
                    } else {
                        switchComponent.status = AndesSwitchStatus.CHECKED;
                        translationX = switchComponent.getResources()
                                .getDimension(R.dimen.andes_switch_translation_x);
                    }
                    View thumbView = switchComponent.thumb;
                    if (thumbView != null) {
                        // The animation targets the absolute translationX value, not a delta, so
                        // rapid repeated taps always end at one of the two positions.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(thumbView, "translationX",
                                translationX);
                        animator.setDuration(200L);
                        animator.start();
                        int backgroundColor = switchComponent.backgroundColor;
                        AndesSwitchStatus status = switchComponent.status;
                        AndesSwitchType switchType = switchComponent.type;
                        Context context = switchComponent.getContext();
                        LandingUtils.checkNotNullValue(context, "context");
                        // The background is rebuilt from the colour, the new status and the type,
                        // so this must come after the status update above.
                        switchComponent.setBackground(switchComponent.createBackground(backgroundColor,
                                status, switchType, context));
                        // With no status listener the switch still animates and restyles, but no
                        // callback, announcement or setStatus follows.
                        AndesSwitchStatusHandler listener = switchComponent.statusListener;
                        if (listener != null) {
                            AndesSwitchStatus status2 = switchComponent.status;
                            LandingUtils.checkParameterNotNull(status2, "status");
                            // Any registered callback is cast to ValueHolder, so only that
                            // implementation may be registered on a switch that is toggled here.
                            OnStatusChangeListener callback = listener.andesSwitch.getOnStatusChangeListener$components_release();
                            if (callback != null) {
                                ValueHolder valueHolder = (ValueHolder) callback;
                                // ValueHolder's kind picks the reaction. Kind 0 treats first,
                                // second and third as liveness activity, view binding and asset,
                                // and any other value treats them as switch, switch data and Flox
                                // engine.
                                switch (valueHolder.kind) {
                                    case 0:
                                        // CHECKED enables voice guidance and applies the enabled
                                        // description, icon and message to the overlay. Any other
                                        // status disables it and applies the disabled set.
                                        if (status2 == AndesSwitchStatus.CHECKED) {
                                            AbstractLivenessActivity.getVoiceGuidanceState((AbstractLivenessActivity) valueHolder.first).enabled = true;
                                            ((SimpleDraweeView) ((LivenessViewBinding) valueHolder.second).overlayView)
                                                    .setContentDescription(((Asset) valueHolder.third).getVoiceGuidanceConfiguration().getEnabledContentDescription());
                                            ((AbstractLivenessActivity) valueHolder.first).updateVoiceGuidanceIcon(
                                                    ((Asset) valueHolder.third).getVoiceGuidanceConfiguration().getEnabledResource(),
                                                    ((Asset) valueHolder.third).getVoiceGuidanceConfiguration().getEnabledMessage(),
                                                    null);
                                        } else {
                                            AbstractLivenessActivity.getVoiceGuidanceState((AbstractLivenessActivity) valueHolder.first).enabled = false;
                                            ((SimpleDraweeView) ((LivenessViewBinding) valueHolder.second).overlayView)
                                                    .setContentDescription(((Asset) valueHolder.third).getVoiceGuidanceConfiguration().getDisabledContentDescription());
                                            ((AbstractLivenessActivity) valueHolder.first).updateVoiceGuidanceIcon(
                                                    ((Asset) valueHolder.third).getVoiceGuidanceConfiguration().getDisabledResource(),
                                                    ((Asset) valueHolder.third).getVoiceGuidanceConfiguration().getDisabledMessage(),
                                                    null);
                                        }
                                        break;

                                    default:
                                        // On CHECKED the onChecked events run through Flox,
                                        // skipped when the list is null, and the switch shows
                                        // textChecked. UNCHECKED uses the matching unchecked pair.
                                        if (status2 == AndesSwitchStatus.CHECKED) {
                                            List onChecked = ((AndesSwitchViewData) valueHolder.second).getOnChecked();
                                            String textChecked = ((AndesSwitchViewData) valueHolder.second).getTextChecked();
                                            if (onChecked != null) {
                                                ((Flox) valueHolder.third).performEvents(onChecked);
                                            }
                                            ((AndesSwitch) valueHolder.first).setText(textChecked);
                                        } else {
                                            List onUnchecked = ((AndesSwitchViewData) valueHolder.second).getOnUnchecked();
                                            String textUnchecked = ((AndesSwitchViewData) valueHolder.second).getTextUnchecked();
                                            if (onUnchecked != null) {
                                                ((Flox) valueHolder.third).performEvents(onUnchecked);
                                            }
                                            ((AndesSwitch) valueHolder.first).setText(textUnchecked);
                                        }
                                        break;
                                }
                            }

                            // The accessibility dispatcher must be initialised; otherwise
                            // throwUninitialized reports it. When present, the new status is
                            // announced with a localized string before being pushed to the outer
                            // switch.
                            if (listener.andesSwitch.a11yEventDispatcher != null) {
                                Resources resources = listener.andesSwitch.getContext().getResources();
                                listener.andesSwitch.announceForAccessibility(status2 == AndesSwitchStatus.CHECKED
                                        ? resources.getString(R.string.andes_switch_status_checked)
                                        : resources.getString(R.string.andes_switch_status_unchecked));
                                // setStatus runs after the callback and the announcement, so the
                                // outer AndesSwitch is the last to learn the new status.
                                listener.andesSwitch.setStatus(status2);
                            } else {
                                LandingUtils.throwUninitialized("a11yEventDispatcher");
                                throw null;
                            }
                        }
                    } else {
                        LandingUtils.throwUninitialized("thumb");
                        throw null;
                    }
                }
                break;

            case 26:
                // Generic forwarding: the target is any click listener and receives the same view,
                // and a null target makes the click a no-op.
                View.OnClickListener clickListener = (View.OnClickListener) target;
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
                break;

            case 27:
                AndesTextfield textField = (AndesTextfield) target;
                AndesTextfieldState textFieldState = AndesTextfield.DEFAULT_STATE;
                LandingUtils.checkParameterNotNull(textField, "this$0");
                // Clearing is allowed only in IDLE or ERROR state; in any other state the text is
                // left alone.
                if (textField.getState() == AndesTextfieldState.IDLE ||
                        textField.getState() == AndesTextfieldState.ERROR) {
                    Editable editable = textField.editText.getText();
                    if (editable != null) {
                        // The text is copied to a String before clear, so the clear listener gets
                        // what was removed. For example, a field holding "abc" passes "abc" and is
                        // then empty.
                        String textValue = editable.toString();
                        editable.clear();
                        Function1 textCallback = textField.onClearListener;
                        if (textCallback != null) {
                            textCallback.invoke(textValue);
                        }
                    }
                }
                break;

            case 28:
                AndesTooltip tooltip = (AndesTooltip) target;
                AndesTooltipStyle tooltipStyle = AndesTooltip.DEFAULT_STYLE;
                LandingUtils.checkParameterNotNull(tooltip, "this$0");
                tooltip.dismiss();
                break;

            // Every kind without its own case, including 29 and negatives, lands here and must
            // come with a PVMaxAttemptsExceededActivity target.
            default:
                PVMaxAttemptsExceededActivity attemptsActivity =
                        (PVMaxAttemptsExceededActivity) target;
                int defaultBehaviour = PVMaxAttemptsExceededActivity.defaultFlags;
                LandingUtils.checkParameterNotNull(attemptsActivity, "this$0");
                // Acts like a press of the system back button rather than calling finish directly.
                attemptsActivity.onBackPressed();
                break;
        }
    }
}
