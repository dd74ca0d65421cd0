/*
 * Builds an addresses screen body as a FrameLayout that stays empty until initLayout inflates one
 * of two layouts, optionally inside a SwipeRefreshLayout, and caches its container, content
 * column, footer, scroll view and outer container. Children added later go into the content
 * column, and after each one the Height strategy picked in initLayout refreshes the layout. The
 * same strategy decides how the footer is pinned to the bottom or placed under the content. Until
 * initLayout runs, the cached views are null, so the footer and refresh methods return null.
 * onStart and onStop attach and detach the refresh listener.
 */
package com.quanerex.android.addresses.core.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LifecycleOwner
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tortadex.driver.R

internal class AddressesBody @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, null), AddressesLifecycleAware {

    /**
     * Stays MATCH_PARENT until initLayout replaces it, and picks the strategy used by addView,
     * setFooterFixedAtBottom and refreshBodyLayout.
     */
    private var height = Height.MATCH_PARENT

    private var superContainer: ConstraintLayout? = null
    private var container: ConstraintLayout? = null
    @JvmField
    var content: LinearLayout? = null
    @JvmField
    var footer: LinearLayout? = null
    var scrollView: AddressesScrollView? = null
        private set
    private var swipeRefresh: SwipeRefreshLayout? = null
    private var refreshListener: SwipeRefreshLayout.OnRefreshListener? = null
    /**
     * Holds the last requested footer mode so constraints are only rewritten on a change; because
     * it starts false, a first call with false changes nothing.
     */
    private var footerFixedAtBottom = false

    enum class Height {
        WRAP_CONTENT {
            override fun setIsFooterFixedAtBottom(value: Boolean, bodyChildren: CheckboxLayoutHolder) {
                // Cloning the container's current constraints keeps every other edge and rewires
                // only the footer and content edges.
                val constraints = ConstraintSet().apply { clone(bodyChildren.container) }
                val footerId = bodyChildren.footer.id
                val contentId = bodyChildren.overlay.id
                // Fixed pins the footer to the parent bottom and ends the content at the footer
                // top; unfixed puts the footer right under the content and frees the content
                // bottom so it takes its own height.
                if (value) {
                    constraints.clear(bodyChildren.footer.id, ConstraintSet.TOP)
                    constraints.connect(footerId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                    constraints.connect(contentId, ConstraintSet.BOTTOM, footerId, ConstraintSet.TOP)
                } else {
                    constraints.clear(footerId, ConstraintSet.BOTTOM)
                    constraints.connect(footerId, ConstraintSet.TOP, contentId, ConstraintSet.BOTTOM)
                    constraints.clear(contentId, ConstraintSet.BOTTOM)
                }
                constraints.applyTo(bodyChildren.container)
            }

            override fun refreshLayout(bodyChildren: CheckboxLayoutHolder) {
                // Posting defers the change until after the pending layout; it does nothing if no
                // scroll view was found, and reassigning the params with height 0 asks for a new
                // layout.
                bodyChildren.overlay.post {
                    val scrollView = bodyChildren.scrollView ?: return@post
                    val params = scrollView.layoutParams
                    params.height = 0
                    scrollView.layoutParams = params
                }
            }
        },
        MATCH_PARENT {
            override fun setIsFooterFixedAtBottom(value: Boolean, bodyChildren: CheckboxLayoutHolder) {
                // Here the footer changes parent: fixed moves it into the holder's body under the
                // scroll view, unfixed moves it back into the container under the content column.
                val footer = bodyChildren.footer
                (footer.parent as? ViewGroup)?.removeView(footer)

                val parent = if (value) bodyChildren.body ?: return else bodyChildren.container
                val child = if (value) bodyChildren.scrollView ?: return else bodyChildren.overlay

                // The footer must be attached before cloning so that the cloned set includes its
                // id.
                parent.addView(footer)
                val constraints = ConstraintSet().apply { clone(parent) }
                if (value) {
                    constraints.clear(bodyChildren.footer.id, ConstraintSet.TOP)
                    constraints.connect(
                        footer.id,
                        ConstraintSet.BOTTOM,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM
                    )
                    constraints.connect(child.id, ConstraintSet.BOTTOM, footer.id, ConstraintSet.TOP)
                } else {
                    constraints.clear(footer.id, ConstraintSet.BOTTOM)
                    constraints.connect(footer.id, ConstraintSet.TOP, child.id, ConstraintSet.BOTTOM)
                    constraints.clear(child.id, ConstraintSet.BOTTOM)
                }
                constraints.applyTo(parent)
            }

            override fun refreshLayout(bodyChildren: CheckboxLayoutHolder) = Unit
        };

        abstract fun refreshLayout(bodyChildren: CheckboxLayoutHolder)
        abstract fun setIsFooterFixedAtBottom(value: Boolean, bodyChildren: CheckboxLayoutHolder)
    }

    /**
     * Null unless the container, content and footer were all found; the scroll view and outer
     * container may still be null inside the holder.
     */
    private val bodyChildren: CheckboxLayoutHolder?
        get() {
            val container = container ?: return null
            val content = content ?: return null
            val footer = footer ?: return null

            // The holder's last slot (overlay) carries the content column.
            return CheckboxLayoutHolder(container, scrollView, superContainer, footer, content)
        }

    init {
        id = R.id.addresses_flox_flow_body
        swipeRefresh?.let { it.setOnRefreshListener(refreshListener) }
    }

    /**
     * Example: wrapContent true with a listener adds a SwipeRefreshLayout to this view and
     * inflates the wrap-content layout into it; a null listener inflates straight into this view.
     */
    fun initLayout(wrapContent: Boolean, refreshListener: SwipeRefreshLayout.OnRefreshListener?) {
        height = if (wrapContent) Height.WRAP_CONTENT else Height.MATCH_PARENT
        this.refreshListener = refreshListener

        val parent = refreshListener?.let {
            SwipeRefreshLayout(context).also { swipe ->
                this@AddressesBody.addView(swipe)
                swipeRefresh = swipe
                swipe.setOnRefreshListener(it)
            }
        } ?: this

        val layoutId = if (wrapContent) {
            R.layout.addresses_view_body_wrap_content
        } else {
            R.layout.addresses_view_body_match_parent
        }

        LayoutInflater.from(context).inflate(layoutId, parent)

        // findViewById also searches inside the swipe layout, so these lookups work in both cases.
        container = findViewById(R.id.addresses_body_container)
        content = findViewById(R.id.addresses_body_content)
        footer = findViewById(R.id.addresses_body_footer)
        scrollView = findViewById(R.id.addresses_body_scrollview)
        superContainer = findViewById(R.id.addresses_body_super_container)
    }

    override fun onStart() {
        swipeRefresh?.setOnRefreshListener(refreshListener)
    }

    override fun onStop() {
        // Clearing the listener while stopped means refresh gestures reach no one until onStart
        // sets it again.
        swipeRefresh?.setOnRefreshListener(null)
    }

    override fun onCreate() = Unit

    override fun onPause() = Unit

    override fun onResume() = Unit

    override fun onDestroy() = Unit

    fun bindLifecycle(owner: LifecycleOwner) {
        attachLifecycle(owner.lifecycle)
    }

    override fun addView(child: View) {
        // Before initLayout there is no content column, so the child goes into the frame;
        // afterwards every child goes into the column and the layout is refreshed.
        content?.apply { addView(child) } ?: super.addView(child)
        bodyChildren?.let { height.refreshLayout(it) }
    }

    override fun setBackgroundColor(color: Int) {
        // Colors the content column and not the frame.
        content?.setBackgroundColor(color)
    }

    fun setScrollable(isScrollable: Boolean) {
        scrollView?.setEnableScrolling(isScrollable)
    }

    /**
     * Returns null when the views are missing. Example: true applies the pinned layout, a second
     * true is skipped, and false then restores the stacked layout.
     */
    fun setFooterFixedAtBottom(isFixed: Boolean): Unit? {
        val children = bodyChildren ?: return null
        if (footerFixedAtBottom != isFixed) {
            height.setIsFooterFixedAtBottom(isFixed, children)
        }
        footerFixedAtBottom = isFixed
        return Unit
    }

    fun setFooterBackgroundColor(color: Int) {
        footer?.setBackgroundColor(color)
    }

    fun refreshBodyLayout(): Unit? {
        val children = bodyChildren ?: return null
        height.refreshLayout(children)
        return Unit
    }
}
