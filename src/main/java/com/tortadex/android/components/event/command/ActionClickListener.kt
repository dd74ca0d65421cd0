/*
 * Routes clicks from many unrelated widgets through one View.OnClickListener. Each instance stores
 * a target, an argument and an integer actionId, and onClick picks a branch by actionId, casts
 * target and argument to the types that branch expects, then calls into them. The branches cover
 * step-event snackbars, list and menu rows, a date picker, modals, clipboard copy, permission
 * banners, map cards and identity-validation screens. No state is shared between branches: a click
 * reads only the three constructor values and the clicked view. Any actionId outside 0 to 28,
 * negative ones included, falls to the final branch for option rows.
 */
package com.tortadex.android.components.event.command

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.view.View
import android.widget.Button

import com.facebook.internal.s0
import com.tortadex.android.components.ui.ClickEvent
import com.tortadex.android.components.ui.component.list.holders.ReasonHeaderViewHolder
import com.tortadex.android.components.ui.header.HeaderMenuController
import com.tortadex.android.gorgory.domain.Restriction
import com.tortadex.android.gorgory.ui.RestrictionActivity
import com.tortadex.android.listing.ui.ListingViewHolder
import com.tortadex.delta_components.model.component.list.ReasonHeaderData
import com.tortadex.delta_components.model.event.step.StepEvent
import com.tortadex.delta_components.model.header.MenuItem
import com.tortadex.driver.R
import com.tortadex.driver.model.components.sectionrow.SimpleRowDTO
import com.tortadex.driver.mvvm.countryselector.CountryRecyclerAdapter
import com.tortadex.driver.util.ClickableViewUtils
import com.tortadex.driver.view.components.list.viewtypes.SectionRowViewType
import com.quanerex.android.addresses.core.presentation.widgets.AbstractAndesTextFieldFloxWrapper
import com.quanerex.android.andesui.datepicker2.adapter.DaysAdapter
import com.quanerex.android.andesui.dropdown.AndesDropdownStandalone
import com.quanerex.android.andesui.feedback.screen.header.view.AndesFeedbackScreenSimpleHeaderView
import com.quanerex.android.andesui.message.AndesMessage
import com.quanerex.android.andesui.modal.common.ModalInterface
import com.quanerex.android.andesui.snackbar.SnackbarView
import com.quanerex.android.andesui.snackbar.duration.AndesSnackbarDuration
import com.quanerex.android.andesui.snackbar.type.AndesSnackbarType
import com.quanerex.android.andesui.tag.AndesTagView
import com.quanerex.android.andesui.tag.factory.TagConfiguration
import com.quanerex.android.andesui.textfield.AndesTextfield
import com.quanerex.android.flox.andes_components.andes_modal.AndesModalButton
import com.quanerex.android.flox.engine.flox_models.FloxEvent
import com.quanerex.android.liveness_detection.liveness.activities.AbstractLivenessActivity
import com.quanerex.android.liveness_detection.liveness.models.dto.ButtonActionModel
import com.quanerex.android.liveness_detection.liveness.tracking.LivenessTracker
import com.quanerex.android.liveness_detection.liveness.presenters.LivenessPresenterBase
import com.quanerex.android.maps.views.cards.selectable.MapItemSelectableCardView
import com.quanerex.android.maps.views.cards.selectable.OptionsCardState
import com.quanerex.android.maps.views.cards.selectable.SelectableCardMapPoint
import com.quanerex.android.maps.views.cards.selectable.SelectionCardState
import com.quanerex.android.notifications_helpers.notifications_permissions.BannerBuilder
import com.quanerex.android.permission.PermissionCallback
import com.quanerex.android.portable_widget.dtos.Action
import com.quanerex.android.portable_widget.dtos.Menu
import com.quanerex.android.portable_widget.ui.adapters.viewholders.ActionMenuViewHolder
import com.quanerex.android.portable_widget.ui.adapters.viewholders.ToggleMenuViewHolder
import com.quanerex.android.portable_widget.ui.main.PortableWidgetMainActivity
import com.quanerex.android.remedies.activities.BaseIdentityValidationActivity
import com.quanerex.android.remedies.activities.CustomCameraActivity
import com.quanerex.android.remedies.components.ui.ButtonAction
import com.quanerex.android.remedies.fragments.BottomSheetFragment
import com.quanerex.android.remedies.models.dto.customcamera.BottomSheetValueModel
import com.quanerex.android.remedies.models.dto.customcamera.VanillaConfigurationModel
import com.quanerex.android.remedies.presenters.RemediesFlowPresenter
import com.quanerex.android.remedies.presenters.CustomCameraPresenter
import com.quanerex.android.remedy.adapters.OptionViewHolder
import com.quanerex.android.remedy.challenges.fragments.ItemListener
import com.quanerex.android.remedy.challenges.fragments.OptionFragment
import com.quanerex.android.remedy.challenges.fragments.OptionListFragment
import com.quanerex.android.remedy.core.utils.DeeplinkData
import com.quanerex.android.remedy.core.utils.Linkable
import com.quanerex.android.remedy.dtos.Value
import com.quanerex.android.remedy.interfaces.ActionCallback

import java.lang.ref.WeakReference
import java.util.Calendar

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

/**
 * Click listener shared by several screens; [actionId] selects which handler runs
 * with [target] and [argument].
 */
class ActionClickListener(
    val target: Any?,
    val argument: Any?,
    val actionId: Int,
) : View.OnClickListener {
    /**
     * Every branch casts target and argument without checking, so the creator must pair each
     * actionId with the matching types. A mismatch throws ClassCastException when the view is
     * clicked, not when the listener is constructed.
     */
    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                // The command's own snackbar handler receives the step event, the command itself
                // and the clicked view.
                SnackbarStepEventCommand.onSnackbarActionClick(target as StepEvent, argument as SnackbarStepEventCommand, v)
            }

            1 -> {
                ReasonHeaderViewHolder.onItemClick(
                    target as ReasonHeaderData,
                    argument as Function1<Object, Any>,
                    v,
                )
            }

            2 -> {
                val header = target as HeaderMenuController
                val menuData = argument as MenuItem
                // Builds a ClickEvent from the menu item's label and click event, with null as its
                // third value, and hands it to the header's menuEvents.
                header.menuEvents.l(ClickEvent(menuData.label, menuData.eventClick, null))
            }

            3 -> {
                val restriction = target as Restriction?
                val activity = argument as RestrictionActivity
                // A null restriction skips opening settings, but the activity is finished in
                // either case.
                restriction?.openSettings(activity)
                activity.finish()
            }

            4 -> {
                val listing = target as ListingViewHolder
                val eventId = argument as String
                val listingId = listing.listingId
                // Both the listing id and the event handler must be non-null; if either is
                // missing, the click does nothing.
                if (listingId != null) {
                    val eventHandler = listing.eventHandler
                    if (eventHandler != null) {
                        com.google.maps.android.clustering.c.q(listingId, eventId, null, eventHandler)
                    }
                }
            }

            5 -> {
                // The row's view holder, its adapter and the clicked view are passed to the
                // holder's static click handler.
                CountryRecyclerAdapter.CountryViewHolder.handleItemClick(
                    target as CountryRecyclerAdapter.CountryViewHolder,
                    argument as CountryRecyclerAdapter,
                    v,
                )
            }

            6 -> {
                SectionRowViewType.onRowClick(target as SimpleRowDTO, argument as ClickableViewUtils.MeliDriverClickListener, v)
            }

            7 -> {
                val events = target as List<*>
                val wrapper = argument as AbstractAndesTextFieldFloxWrapper
                // The stored event list is passed along with the flox instance held by the
                // text-field wrapper.
                com.facebook.imagepipeline.nativecode.c.C(events, wrapper.flox)
            }

            8 -> {
                val day = target as String
                val adapter = argument as DaysAdapter
                // Selected date: the tapped day within the month currently shown
                val instance = Calendar.getInstance()
                // toInt throws NumberFormatException if the day text is not a whole number.
                instance.set(Calendar.DAY_OF_MONTH, day.toInt())
                // Month and year come from the month the adapter is displaying, and Calendar
                // months are zero-based. For example, day "15" with displayed month index 2 gives
                // the 15th of the third month of that year. The time of day stays as getInstance
                // set it.
                instance.set(Calendar.MONTH, adapter.displayedMonth.get(Calendar.MONTH))
                instance.set(Calendar.YEAR, adapter.displayedMonth.get(Calendar.YEAR))
                adapter.selectedDate = instance
                // After selection, the reference calendar's day is reset to referenceDay.
                adapter.referenceCalendar.set(Calendar.DAY_OF_MONTH, adapter.referenceDay)
                (adapter.dateSelectedListener as com.google.firebase.iid.c).a(adapter.selectedDate!!)
                // The tapped view is marked selected only after the listener has received the
                // date.
                v.isSelected = true
            }

            9 -> {
                (target as com.facebook.appevents.l).f(argument as AndesDropdownStandalone)
            }

            10 -> {
                val header = target as AndesFeedbackScreenSimpleHeaderView
                val errorInfo = argument as String
                // The error text is copied as plain text labelled with the error-code label
                // string. A short success snackbar then confirms the copy; it is built on the
                // application context, attached to the header's card body and shows the copy label
                // plus a trailing period.
                val manager = header.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val data = ClipData.newPlainText(
                    header.context.getString(R.string.andes_feedbackscreen_error_code_label),
                    errorInfo,
                )
                manager.setPrimaryClip(data)
                val applicationContext = header.context.applicationContext
                SnackbarView(
                    applicationContext,
                    header.cardViewBody,
                    AndesSnackbarType.SUCCESS,
                    header.context.getString(R.string.andes_feedbackscreen_error_code_copy_label) + ".",
                    AndesSnackbarDuration.SHORT,
                ).show()
            }

            11 -> {
                val message = target as AndesMessage
                val onClickListener = argument as View.OnClickListener
                // The message is hidden before the caller's listener runs, so that listener
                // already sees it gone.
                message.visibility = View.GONE
                onClickListener.onClick(v)
            }

            12 -> {
                // The tag's configuration is passed to its end-icon click handler.
                AndesTagView.onEndIconClick(target as AndesTagView, argument as TagConfiguration)
            }

            13 -> {
                val textfield = target as AndesTextfield
                val onClick = argument as Function0<*>
                // Focus moves to the input view before the callback runs.
                textfield.inputView.requestFocus()
                onClick.invoke()
            }

            14 -> {
                val onAction = target as Function0<*>
                val modalInterface = argument as ModalInterface
                // The action runs first and the modal is dismissed only after it returns; if the
                // action throws, the modal stays open.
                onAction.invoke()
                modalInterface.dismiss()
            }

            15 -> {
                val performEventFunction = target as Function1<FloxEvent, Any?>
                val andesModalButton = argument as AndesModalButton
                val event = andesModalButton.event
                // A button without an event does nothing.
                if (event != null) {
                    performEventFunction.invoke(event)
                }
            }

            16 -> {
                // The button click is tracked, with false as the second flag, before the presenter
                // handles the action and deeplink.
                val activity = target as AbstractLivenessActivity
                val buttonActionModel = argument as ButtonActionModel
                ((activity.mvpDelegate.presenter as LivenessPresenterBase).tracker as LivenessTracker)
                    .trackButtonClick(buttonActionModel.action, false)
                (activity.mvpDelegate.presenter as LivenessPresenterBase)
                    .onButtonAction(buttonActionModel.action, buttonActionModel.deeplink)
                // The view stays tappable only if the model's keepClickable is true.
                v.isClickable = buttonActionModel.keepClickable
            }

            17 -> {
                val cardState = target as OptionsCardState
                val point = argument as SelectableCardMapPoint
                // The card view is held weakly by the state object, so the cast to a non-null view
                // requires that reference to still be set when the click arrives.
                val cardView = (cardState.b as WeakReference<*>).get() as MapItemSelectableCardView
                cardView.applyState(SelectionCardState(cardView, point))
            }

            18 -> {
                val bannerBuilder = target as BannerBuilder
                val view = argument as View
                // For example, on API 33 or higher the flow is "default", and on API 32 or lower
                // it is "recover". The same value is stored on the builder and passed to the
                // tracking call before the banner view is removed.
                val flow = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) "default" else "recover"
                bannerBuilder.trackingFlow = flow
                s0.h.D("banner", "center", "deny", flow)
                bannerBuilder.removeBanner(view)
            }

            19 -> {
                val callback = target as PermissionCallback?
                val modalInterface = argument as ModalInterface
                // A null callback still dismisses the modal.
                callback?.onActionClick()
                modalInterface.dismiss()
            }

            20 -> {
                val holder = target as ToggleMenuViewHolder
                val menuItem = argument as Menu
                val onToggleVisibility = holder.onToggleVisibility
                // If properties, toggleVisibility, show or hide is missing, an empty list is used
                // instead, so the callback always receives two non-null lists.
                val idsToShow = menuItem.properties?.toggleVisibility?.show ?: emptyList()
                val idsToHide = menuItem.properties?.toggleVisibility?.hide ?: emptyList()
                onToggleVisibility.invoke(idsToShow, idsToHide)
            }

            21 -> {
                val holder = target as ActionMenuViewHolder
                val menuItem = argument as Menu
                // The menu item's action is passed with null as the second argument.
                holder.onActionClick.invoke(menuItem.action, null)
            }

            // Forwards the action to the activity's onLongPressFAB with null as the second
            // argument.
            22 -> {
                (target as PortableWidgetMainActivity).onLongPressFAB(argument as Action, null)
            }

            23 -> {
                // The action, the loading flag and the deeplink are read from the button's view
                // tags, keyed by string resource ids. The presenter is called only when an action
                // tag is present.
                val button = target as Button?
                val activity = argument as BaseIdentityValidationActivity
                val action = button?.getTag(R.string.iv_button_action) as String?
                val showLoading = button?.getTag(R.string.iv_button_show_loading) as Boolean
                val deeplink = button!!.getTag(R.string.iv_button_redirect_deeplink) as String?
                if (action != null) {
                    (activity.mvpDelegate.presenter as RemediesFlowPresenter).onButtonAction(action, showLoading, deeplink)
                }
            }

            24 -> {
                val activity = target as CustomCameraActivity
                val buttonActionModel = argument as com.quanerex.android.remedies.models.dto.ButtonActionModel
                // The presenter's flowId is overwritten only when the model carries one; otherwise
                // its earlier value is kept.
                if (buttonActionModel.flowId != null) {
                    (activity.mvpDelegate.presenter as CustomCameraPresenter).flowId = buttonActionModel.flowId
                }
                (activity.mvpDelegate.presenter as CustomCameraPresenter).onButtonAction(
                    buttonActionModel.action,
                    buttonActionModel.showLoading,
                    buttonActionModel.redirectDeeplink,
                )
                // As in branch 16, keepClickable decides whether the view can be tapped again.
                v.isClickable = buttonActionModel.keepClickable
            }

            25 -> {
                val button = target as ButtonAction
                val modalInterface = argument as ModalInterface
                // Runs the button's action, then dismisses the modal.
                button.onAction.invoke()
                modalInterface.dismiss()
            }

            26 -> {
                val fragment = target as BottomSheetFragment
                val vanillaConfiguration = argument as VanillaConfigurationModel
                // A vanilla configuration selection passes no value model, while branch 27 passes
                // the tapped BottomSheetValueModel along with its action.
                fragment.onActionSelected(vanillaConfiguration.action, null)
            }

            27 -> {
                val fragment = target as BottomSheetFragment
                val bottomSheetValue = argument as BottomSheetValueModel
                fragment.onActionSelected(bottomSheetValue.action, bottomSheetValue)
            }

            28 -> {
                val callback = target as ActionCallback?
                val link = argument as com.quanerex.android.remedy.dtos.Action
                if (callback != null) {
                    // A link without a type is treated as "url". Its link and label go into
                    // DeeplinkData, which is wrapped in Linkable for the callback. A null callback
                    // makes the click a no-op.
                    val type = link.type ?: "url"
                    val deeplinkData = DeeplinkData(type, link.link)
                    deeplinkData.label = link.label
                    callback.onLinkClick(Linkable(deeplinkData))
                }
            }

            else -> {
                val holder = target as OptionViewHolder
                val valueItem = argument as Value
                val listener = holder.listener as ItemListener
                val value = valueItem.value
                // Listener type 0 means the owner is an OptionFragment; every other type is
                // treated as an OptionListFragment. Both forward the selected value to their view
                // model.
                when (listener.type) {
                    0 -> (listener.owner as OptionFragment).viewModel.onValueSelected(value)
                    else -> (listener.owner as OptionListFragment).viewModel.onValueSelected(value)
                }
            }
        }
    }
}
