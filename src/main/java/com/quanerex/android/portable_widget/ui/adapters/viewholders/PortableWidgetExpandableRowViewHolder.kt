/*
 * Binds one expandable card row of the widget list from a Menu item; a hidden item shrinks to a
 * zero-size view. Otherwise the item's properties fill the header's trailing element, thumbnail,
 * texts, status badge and an inner non-scrolling list fed through the shared MenuAdapter.
 * properties.isExpanded drives onExpandableClick, a tracking event tagged with the presenter from
 * PortableWidgetData, and the visibility of the inner list and its scroll container. Several steps
 * set the chevron icon in turn, and the last one picks it from the scroll container's visibility.
 * Taps on the content forward the item's action to onActionClick.
 */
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
import androidx.recyclerview.widget.RecyclerView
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
 * isScrollLocked chooses between disabling nested scrolling and applying the row's max height. A
 * null innerAdapter leaves the inner list without an adapter, and every update to it is skipped.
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
            // Hidden items get 0x0 layout params so they take no space; the end of the else branch
            // gives a recycled view its full size back.
            if (menuItem.isHidden) {
                itemView.isVisible = false
                itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
            } else {
                menuItem.properties?.let { properties ->
                    when {
                        properties.hasChevron -> {
                            headerLayout.isVisible = true
                            icon.isVisible = true
                            icon.setImageDrawable(b.t(root.context, R.drawable.andes_ui_chevron_right_12))
                        }
                        properties.pillBadge != null -> {
                            val badge = properties.pillBadge
                            headerLayout.isVisible = true
                            pillBadge.isVisible = true
                            // Any hierarchy other than "quiet", including null, gives LOUD; in the
                            // same way, only "large" gives a LARGE size below.
                            pillBadge.pillHierarchy = if (badge.hierarchy == "quiet") AndesBadgePillHierarchy.QUIET else AndesBadgePillHierarchy.LOUD
                            pillBadge.pillType = t.B(badge.type)
                            pillBadge.pillBorder = t.A(badge.border)
                            pillBadge.pillSize = if (badge.size == "large") AndesBadgePillSize.LARGE else AndesBadgePillSize.SMALL
                            pillBadge.text = badge.text
                            icon.isVisible = false
                        }
                        properties.sideLabel != null -> {
                            val label = properties.sideLabel
                            headerLayout.isVisible = true
                            with(priceText) {
                                background = DispatcherProvider.createRoundedBackground(context,
                                        context.resources.getDimension(R.dimen.andes_button_border_radius_medium),
                                        DispatcherProvider.defaultBackgroundColor())
                                isVisible = true
                                text = label.label
                                setTextColor(ContextCompat.getColor(root.context, t.C(label.color)))
                                // A tap on the label forwards its action; a label without an
                                // action does nothing.
                                setOnClickListener { label.action?.let { onActionClick(it, root.context) } }
                            }
                            priceText.isVisible = true
                        }
                        else -> {
                            headerLayout.isVisible = false
                            pillBadge.isVisible = false
                            priceText.isVisible = false
                            icon.isVisible = false
                        }
                    }
                }

                // Runs whenever properties exist, so the header and icon are shown again even
                // after the else branch above hid them.
                menuItem.properties?.let { properties ->
                    headerLayout.isVisible = true
                    icon.isVisible = true
                    icon.setImageDrawable(b.t(root.context, R.drawable.andes_ui_chevron_down_12))
                    properties.apply {
                        thumbnail.setImageFromString(root.context, urlImage, odrImage, initials, isHighlighted)
                        title?.let {
                            titleText.text = it
                            titleText.isVisible = true
                        }
                        subtitle?.let {
                            subtitleText.text = it
                            subtitleText.isVisible = true
                        }
                        statusBadge?.let {
                            iconBadge.isVisible = true
                            iconBadge.type = t.z(it)
                        }

                        // A new layout manager is installed on every bind, and the inner adapter
                        // receives the rows directly.
                        rows?.let {
                            icon.isVisible = true
                            // Inner rows are not scrolled by their own list
                            itemsList.layoutManager = object : LinearLayoutManager(root.context) {
                                override fun canScrollVertically(): Boolean = false
                            }
                            itemsList.adapter = innerAdapter
                            itemsList.isNestedScrollingEnabled = false
                            innerAdapter?.updateMenu(it)
                            // The position is DEFAULT_INDEX + 1, which is always 1, and the count
                            // is the number of rows, so 3 rows format the string with (1, 3).
                            itemsList.contentDescription = String.format(root.context.getString(R.string.portable_widget_Item_submenu_count), DEFAULT_INDEX + 1, it.size)
                        }
                    }
                }

                // A locked row keeps its footer constraints unchanged and only stops the scroll
                // view from nested scrolling.
                if (isScrollLocked) {
                    scrollView.isNestedScrollingEnabled = false
                } else {
                    // Applies the row's max height to the sub menu constraint
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(footerLayout)
                    // Falls back to DEFAULT_INDEX (0) when properties or maxHeight is null.
                    constraintSet.getConstraint(scrollView.id).layout.heightMax = menuItem.properties?.maxHeight
                            ?: DEFAULT_INDEX
                    constraintSet.applyTo(footerLayout)
                }
                // Plain let, so this runs even when properties or isExpanded is null; the callback
                // then receives true, matching the expanded view.
                menuItem.properties?.isExpanded.let {
                    onExpandableClick(it != false, scrollView)

                    // Only an explicit false collapses the row: the inner adapter is emptied and
                    // the list and scroll view are hidden. The matching tracking event is sent
                    // each time bind runs, not only when the user toggles the row.
                    if (it == false) {
                        PortableWidgetTracker.getInstance().sendActionEvent(portableWidgetData.getPresenterOrEmpty(),
                                Action(null, "row_expandable", null, "collapsed"))
                        innerAdapter?.updateMenu(emptyList<Menu>())
                        itemsList.isVisible = false
                        scrollView.isVisible = false
                    } else {
                        PortableWidgetTracker.getInstance().sendActionEvent(portableWidgetData.getPresenterOrEmpty(),
                                Action(null, "row_expandable", null, "expanded"))
                        itemsList.isVisible = true
                        scrollView.isVisible = true
                    }
                }
                // Runs after every step that changed the icon and overrides them: up when the
                // scroll view is visible, down otherwise.
                icon.setImageDrawable(if (scrollView.isVisible) {
                    b.t(root.context, R.drawable.andes_ui_chevron_up_12)
                } else {
                    b.t(root.context, R.drawable.andes_ui_chevron_down_12)
                })

                // Focus and the announcement happen only while the system accessibility manager
                // reports being enabled.
                with(contentLayout.context.getSystemService(ACCESSIBILITY_SERVICE) as AccessibilityManager) {
                    if (isEnabled) {
                        with(binding.contentLayout) {
                            requestFocus()
                            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                        }
                        // The announcement takes a Button's class name and the app's package name
                        // and is sent through the AccessibilityManager itself, not through a view.
                        val apparitionEvent = AccessibilityEvent.obtain()
                        apparitionEvent.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                        apparitionEvent.className = Button(itemView.context).accessibilityClassName
                        apparitionEvent.packageName = itemView.context.packageName
                        this.sendAccessibilityEvent(apparitionEvent)
                    }
                }

                // A row without an action ignores taps; expansion is not toggled here.
                contentLayout.setOnClickListener {
                    menuItem.action?.run { onActionClick(this, root.context) }
                }

                // The accessibility settings are applied together with the current expanded state,
                // read from the scroll view's visibility.
                menuItem.properties?.accessibility?.let { accessibility ->
                    t.I(contentLayout, accessibility, scrollView.isVisible, 8)
                }

                // Restores visibility and full-width, wrap-content layout params, which undoes the
                // hidden branch for a view recycled from a hidden item.
                itemView.isVisible = true
                itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    companion object {
        /**
         * Serves both as the offset for the one-based position in the content description and as
         * the fallback max height.
         */
        const val DEFAULT_INDEX = 0
    }
}
