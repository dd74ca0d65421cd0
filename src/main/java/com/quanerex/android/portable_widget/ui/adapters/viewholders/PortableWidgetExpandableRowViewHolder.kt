package com.quanerex.android.portable_widget.ui.adapters.viewholders

import android.content.Context
import android.content.Context.ACCESSIBILITY_SERVICE
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.Button
import androidx.activity.t
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.p1
import com.tortadex.driver.R
import com.quanerex.android.andesui.badge.hierarchy.AndesBadgePillHierarchy
import com.quanerex.android.andesui.badge.size.AndesBadgePillSize
import com.quanerex.android.portable_widget.dtos.Action
import com.quanerex.android.portable_widget.dtos.Menu
import com.quanerex.android.portable_widget.models.PortableWidgetData
import com.quanerex.android.portable_widget.tracking.PortableWidgetTracker
import com.quanerex.android.portable_widget.ui.adapters.MenuAdapter
import com.quanerex.android.portable_widget.ui.views.LockableNestedScrollView
import com.quanerex.android.portable_widget.widget.databinding.ItemCardBinding
import com.quanerex.android.portable_widget.extensions.setImageFromString
import com.quanerex.android.on.demand.resources.core.support.DispatcherProvider
import com.facebook.imagepipeline.nativecode.b

/**
 * Binds one expandable menu row: its end accessory, thumbnail and texts, an inner list of sub
 * rows, and the expanded or collapsed state with its tracking and accessibility events.
 */
class PortableWidgetExpandableRowViewHolder constructor(private val binding: ItemCardBinding,
                                                        val isHighlighted: Boolean,
                                                        private val isScrollLocked: Boolean,
                                                        private val onResize: (isHorizontal: Boolean, height: Int) -> Unit,
                                                        val innerAdapter: MenuAdapter?,
                                                        private val portableWidgetData: PortableWidgetData,
                                                        private val onActionClick: (action: Action, context: Context) -> Unit,
                                                        private val onExpandableClick: (Boolean, LockableNestedScrollView) -> Unit)
    : BaseMenuViewHolder(binding) {

    override fun bind(menuItem: Menu) {
        with(binding) {
            // Hidden items get zero-size layout params so the list reserves no space; the visible
            // path resets them at the end because holders are recycled.
            if (menuItem.hidden) {
                itemView.isVisible = false
                itemView.layoutParams = p1(0, 0)
            } else {
                menuItem.properties?.let { properties ->
                    when {
                        // Only the first matching case applies, so a chevron takes precedence over
                        // a pill badge or side label.
                        properties.hasChevron -> {
                            portableWidgetConstraintlayoutItemEnd.isVisible = true
                            portableWidgetMenuItemImageEnd.isVisible = true
                            portableWidgetMenuItemImageEnd.setImageDrawable(b.t(root.context, R.drawable.andes_ui_chevron_right_12))
                        }
                        properties.pillBadge != null -> {
                            val badge = properties.pillBadge
                            portableWidgetConstraintlayoutItemEnd.isVisible = true
                            portableWidgetMenuItemBadgeEnd.isVisible = true
                            // Any hierarchy other than "quiet" becomes LOUD, and any size other
                            // than "large" becomes SMALL.
                            portableWidgetMenuItemBadgeEnd.pillHierarchy = if (badge.hierarchy == "quiet") AndesBadgePillHierarchy.QUIET else AndesBadgePillHierarchy.LOUD
                            portableWidgetMenuItemBadgeEnd.pillType = t.B(badge.type)
                            portableWidgetMenuItemBadgeEnd.pillBorder = t.A(badge.border)
                            portableWidgetMenuItemBadgeEnd.pillSize = if (badge.size == "large") AndesBadgePillSize.LARGE else AndesBadgePillSize.SMALL
                            portableWidgetMenuItemBadgeEnd.text = badge.text
                            portableWidgetMenuItemImageEnd.isVisible = false
                        }
                        properties.sideLabel != null -> {
                            val label = properties.sideLabel
                            portableWidgetConstraintlayoutItemEnd.isVisible = true
                            with(portableWidgetSideLabel) {
                                background = DispatcherProvider.roundedBackground(context,
                                        context.resources.getDimension(R.dimen.andes_button_border_radius_medium),
                                        DispatcherProvider.defaultBackgroundColor())
                                isVisible = true
                                text = label.label
                                setTextColor(ContextCompat.getColor(root.context, t.C(label.color)))
                                setOnClickListener { label.onTapAction?.let { onActionClick(it, root.context) } }
                            }
                            portableWidgetSideLabel.isVisible = true
                        }
                        else -> {
                            portableWidgetConstraintlayoutItemEnd.isVisible = false
                            portableWidgetMenuItemBadgeEnd.isVisible = false
                            portableWidgetSideLabel.isVisible = false
                            portableWidgetMenuItemImageEnd.isVisible = false
                        }
                    }
                }

                // Runs after the when above and sets the down chevron, replacing the right chevron
                // and showing the end image even when the badge case hid it.
                menuItem.properties?.let { properties ->
                    portableWidgetConstraintlayoutItemEnd.isVisible = true
                    portableWidgetMenuItemImageEnd.isVisible = true
                    portableWidgetMenuItemImageEnd.setImageDrawable(b.t(root.context, R.drawable.andes_ui_chevron_down_12))
                    properties.apply {
                        portableWidgetMenuItemThumbnailImage.setImageFromString(root.context, urlImage, odrImage, initials, isHighlighted)
                        title?.let {
                            portableWidgetMenuItemTitle.text = it
                            portableWidgetMenuItemTitle.isVisible = true
                        }
                        subtitle?.let {
                            portableWidgetMenuItemSubTitle.text = it
                            portableWidgetMenuItemSubTitle.isVisible = true
                        }
                        statusBadge?.let {
                            portableWidgetMenuItemImageBadge.isVisible = true
                            portableWidgetMenuItemImageBadge.type = t.z(it)
                        }

                        rows?.let {
                            portableWidgetMenuItemImageEnd.isVisible = true
                            // Inner rows are not scrolled by their own list
                            itemsList.layoutManager = object : LinearLayoutManager(root.context) {
                                override fun canScrollVertically(): Boolean = false
                            }
                            itemsList.adapter = innerAdapter
                            itemsList.isNestedScrollingEnabled = false
                            innerAdapter?.updateMenu(it)
                            // Arguments are DEFAULT_INDEX + 1 and the row count; with three rows
                            // they are 1 and 3.
                            itemsList.contentDescription = String.format(root.context.getString(R.string.portable_widget_Item_submenu_count), DEFAULT_INDEX + 1, it.size)
                        }
                    }
                }

                // With scrolling locked, the max height is not applied to the sub menu.
                if (isScrollLocked) {
                    portableWidgetMenuItemSubMenuLayout.isNestedScrollingEnabled = false
                } else {
                    // Applies the row's max height to the sub menu constraint
                    val constraintSet = ConstraintSet()
                    constraintSet.i(portableWidgetLayoutParentItem)
                    // A missing maxHeight falls back to DEFAULT_INDEX, which is 0.
                    constraintSet.r(portableWidgetMenuItemSubMenuLayout.id).e.b0 = menuItem.properties?.maxHeight
                            ?: DEFAULT_INDEX
                    constraintSet.b(portableWidgetLayoutParentItem)
                }
                // Plain let, so this runs even when properties or isExpanded is null; the callback
                // then receives false.
                menuItem.properties?.isExpanded.let {
                    onExpandableClick(it ?: false, portableWidgetMenuItemSubMenuLayout)

                    // Only an explicit false takes this branch; null goes to the expanded one. An
                    // event is sent on every bind, not only on a tap.
                    if (it == false) {
                        PortableWidgetTracker.logger.getTracker().sendActionEvent(portableWidgetData.getPresenterOrEmpty(),
                                Action(null, "row_expandable", null, "collapsed"))
                        // Clearing the inner adapter drops the sub rows while collapsed; they are
                        // filled again when rows are bound.
                        innerAdapter?.updateMenu(emptyList())
                        itemsList.isVisible = false
                        portableWidgetMenuItemSubMenuLayout.isVisible = false
                    } else {
                        PortableWidgetTracker.logger.getTracker().sendActionEvent(portableWidgetData.getPresenterOrEmpty(),
                                Action(null, "row_expandable", null, "expanded"))
                        itemsList.isVisible = true
                        portableWidgetMenuItemSubMenuLayout.isVisible = true
                    }
                }
                // Must follow the state block above: the chevron is derived from the sub menu
                // visibility it just set, overriding the earlier chevron.
                portableWidgetMenuItemImageEnd.setImageDrawable(if (portableWidgetMenuItemSubMenuLayout.isVisible) {
                    b.t(root.context, R.drawable.andes_ui_chevron_up_12)
                } else {
                    b.t(root.context, R.drawable.andes_ui_chevron_down_12)
                })

                // Focus and announcement are only sent when accessibility is enabled, and then on
                // every bind.
                with(portableWidgetLayoutMenuItem.context.getSystemService(ACCESSIBILITY_SERVICE) as AccessibilityManager) {
                    if (isEnabled) {
                        with(binding.portableWidgetLayoutMenuItem) {
                            requestFocus()
                            sendAccessibilityEvent(8)
                        }
                        val apparitionEvent = AccessibilityEvent.obtain()
                        apparitionEvent.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                        // Takes the class name from a throwaway Button so the announcement is
                        // reported as coming from a button.
                        apparitionEvent.className = Button(itemView.context).accessibilityClassName
                        apparitionEvent.packageName = itemView.context.packageName
                        this.sendAccessibilityEvent(apparitionEvent)
                    }
                }

                // A row without onTapAction ignores taps; expansion is not toggled here.
                portableWidgetLayoutMenuItem.setOnClickListener {
                    menuItem.onTapAction?.run { onActionClick(this, root.context) }
                }

                menuItem.properties?.accessibility?.let { accessibility ->
                    t.I(portableWidgetLayoutMenuItem, accessibility, portableWidgetMenuItemSubMenuLayout.isVisible, 8)
                }

                itemView.isVisible = true
                itemView.layoutParams = p1(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
