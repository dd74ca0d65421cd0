/*
 * Shows a server-described list in a RecyclerView and turns its scrolling, swiping and taps into
 * component events. onBind builds the layout manager and adapter from ListComponentData, then
 * re-installs scroll listeners for paging, scroll direction, horizontal snapping and
 * pull-to-refresh. The listeners share paginationMetadata, loading and lastItemFocusedPosition
 * with onEventPosted, which updates them as events arrive. trigger receives taps from the rows,
 * updates the selection set and passes events up through listenerRef. getOutput reports that
 * selection, so onBind has to run before any event, tap or output request.
 */
package com.tortadex.android.components.ui.component.list

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.google.maps.android.clustering.c
import com.tortadex.android.charlie_toolkit.extension.bindView
import com.tortadex.android.charlie_toolkit.extension.clearItemDecoration
import com.tortadex.android.charlie_toolkit.extension.hide
import com.tortadex.android.charlie_toolkit.extension.show
import com.tortadex.android.charlie_toolkit.model.applyMargins
import com.tortadex.android.charlie_toolkit.model.applyPadding
import com.tortadex.android.components.ui.ComponentBinder
import com.tortadex.android.components.ui.ComponentConfiguration
import com.tortadex.android.components.ui.EventTrigger2
import com.tortadex.android.components.ui.EventTriggerListener
import com.tortadex.android.components.ui.RecyclerViewExtension
import com.tortadex.android.components.ui.RowTypeRegistry
import com.tortadex.android.components.ui.ScrollListener
import com.tortadex.android.components.ui.component.OutputProvider
import com.tortadex.delta_components.model.component.ComponentSpacingKt
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol
import com.tortadex.delta_components.model.component.list.ChangeItemStatus
import com.tortadex.delta_components.model.component.list.ListComponentData
import com.tortadex.delta_components.model.component.list.ListComponentStyle
import com.tortadex.delta_components.model.component.list.ListFocusNextEvent
import com.tortadex.delta_components.model.component.list.ListPageLoadingEvent
import com.tortadex.delta_components.model.component.list.ListPageResponse
import com.tortadex.delta_components.model.component.list.ListSelectionMode
import com.tortadex.delta_components.model.component.list.ListType
import com.tortadex.delta_components.model.component.list.NewItemsPaginatedEvent
import com.tortadex.delta_components.model.component.list.Orientation
import com.tortadex.delta_components.model.component.list.PaginationMetadata
import com.tortadex.delta_components.model.component.list.RefreshAllRows
import com.tortadex.delta_components.model.component.list.RefreshRowWithId
import com.tortadex.delta_components.model.component.list.ScrollToItemListEvent
import com.tortadex.delta_components.model.component.list.ScrollToPositionListEvent
import com.tortadex.delta_components.model.component.list.SwipeRefreshStatusEvent
import com.tortadex.delta_components.model.component.list.ToggleGroup
import com.tortadex.delta_components.model.component.list.ValidateSelection
import com.tortadex.delta_components.model.component.states.ComponentState
import com.tortadex.delta_components.model.event.ComponentEvent
import com.quanerex.android.commons.serialization.GsonParser
import com.tortadex.driver.R
import java.lang.ref.WeakReference
import kotlin.math.abs

private val NO_SPACING = ComponentSpacingKt.getNO_SPACING()

/**
 * Binds ListComponentData to this layout. The adapter is cast to ComponentListAdapter throughout,
 * and the id of a selected row is the componentId of the EventTrigger2 its row sends to trigger.
 */
@ComponentConfiguration(
    uiType = "list_component",
    dataType = ListComponentData::class,
)
class ListComponentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listManager: RowTypeRegistry? = null,
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr,
),
    ComponentBinder<ListComponentData>,
    OutputProvider,
    EventTriggerListener {
    companion object {
        /**
         * ITEM_ID and POSITION serve two purposes: they are the keys of the payload sent with
         * FIRST_ITEM_ALL_VIEW_EVENT, and the keys read from eventData when a scroll or refresh
         * event carries no value of its own.
         */
        private const val ITEM_ID = "item_id"
        private const val POSITION = "position"
        /**
         * Divisor that turns the swipe offset into a rotation, so the indicator turns faster than
         * it moves: an offset of 90 gives 100 degrees.
         */
        private const val ROTATION_ANGLE = 90
        /**
         * Once more than this many pixels of vertical scroll have built up, a scroll direction
         * event fires.
         */
        private const val SCROLL_THRESHOLD = 300

        const val ANIMATION_PIVOT = 0.5f
        const val ANIMATION_FROM_DEGREES = 0.0f
        const val ANIMATION_TO_DEGREES = 360.0f
        const val ANIMATION_START_TRANSLATION_OFFSET = 100L
        const val ANIMATION_TRANSLATION_DURATION = 200L
        const val ANIMATION_ROTATION_DURATION = 750L
        /**
         * Multiplier from the swipe scroll value reported by the RecyclerView to pixels of
         * indicator travel: a scroll of 10 moves it 23 px.
         */
        private const val SCROLL_PERCENT_OFFSET = 2.3F
        private const val FULL_PERCENT = 100L
    }

    // Weak references to the swipe views. They are filled on each onBind and read by the refresh
    // animations, so a call made before onBind does nothing.
    private var swipeContainerWeakRef: WeakReference<View>? = null
    private var swiperImageRef: WeakReference<View>? = null
    // True while a swipe refresh is running. It blocks further swipe handling until a
    // SwipeRefreshStatusEvent with isRefreshing false clears it.
    private var loading = false
    // Position last reported or scrolled to. Starting at -1 means the first idle state of a
    // horizontal list always reports its first item.
    private var lastItemFocusedPosition: Int = -1

    private val recyclerView: RecyclerViewExtension by bindView(R.id.components_recycler)
    private val swipeImage: ImageView by bindView(R.id.components_swipe_image)
    private val swipeContainer: View by bindView(R.id.components_swipe_container)

    private lateinit var listData: ListComponentData
    private var outputKey: String? = null
    // Ids of the selected rows. mutableSetOf keeps insertion order, so getOutput lists them in the
    // order they were selected.
    private val selection = mutableSetOf<String>()
    private var paginationMetadata: PaginationMetadata? = null
    private var selectionMode: ListSelectionMode = ListSelectionMode.SINGLE
    // The listeners are kept in fields so that the next onBind can remove them before adding new
    // ones. Without this, rebinding would stack duplicate listeners that fire events twice.
    private var reachBottomListener: RecyclerView.OnScrollListener? = null
    private var scrollDirectionListener: RecyclerView.OnScrollListener? = null
    private var horizontalListener: RecyclerView.OnScrollListener? = null

    private var listenerRef: WeakReference<EventTriggerListener>? = null
    // Y of the swipe container, captured once in init. Every swipe translation and reset is
    // measured from this value.
    private var originalSwipeTop = 0f

    init {
        LayoutInflater.from(context).inflate(R.layout.components_list, this)
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
        )
        // Clipping is turned off on the list and on this layout so that rows can draw into the
        // padding and the swipe indicator can draw outside the bounds.
        recyclerView.clipToPadding = false
        recyclerView.clipChildren = false
        clipToPadding = false
        clipChildren = false
        layoutParams = params
        setBackgroundColor(Color.TRANSPARENT)
        originalSwipeTop = swipeContainer.y
    }

    // Returns null for an unknown id, and also when the row has no view laid out, for example when
    // it is scrolled off screen.
    fun getRowView(rowId: String): View? {
        val adapter = recyclerView.adapter as ComponentListAdapter
        val position = adapter.getPositionItem(rowId)
        if (position < 0) {
            return null
        }

        val layoutManager = recyclerView.layoutManager
        return layoutManager?.findViewByPosition(position)
    }

    // Rebuilds the whole list from data. It must run before onEventPosted or trigger use listData,
    // the adapter or listenerRef.
    override fun onBind(componentId: String, data: ListComponentData, listener: EventTriggerListener) {
        listenerRef = WeakReference(listener)
        swipeContainerWeakRef = WeakReference(swipeContainer)
        swiperImageRef = WeakReference(swipeImage)
        listData = data

        // A missing or VERTICAL orientation counts as vertical, and only HORIZONTAL gives a
        // horizontal list.
        val orientation = data.style?.orientation
        val isVertical =
            when (orientation) {
                Orientation.HORIZONTAL -> false
                else -> true
            }
        val reverse = data.style?.reverse ?: false
        val spanCount = data.style?.spanCount ?: 1
        // A missing listType falls back to LINEAR. The staggered grid takes spanCount and
        // direction but ignores reverse.
        recyclerView.layoutManager =
            when (data.style?.listType ?: ListType.LINEAR) {
                ListType.LINEAR -> LinearLayoutManager(context, if (isVertical) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL, reverse)
                ListType.STAGGERED_GRID ->
                    StaggeredGridLayoutManager(
                        spanCount,
                        if (isVertical) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL,
                    )
                ListType.GRID -> GridLayoutManager(context, spanCount, if (isVertical) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL, reverse)
            }

        // The selection is reset and seeded from preSelection, so a rebind drops any earlier taps.
        // Duplicate ids are collapsed by the set.
        selection.clear()
        data.preSelection?.let {
            selection.addAll(it.toSet())
        }
        // When listManager is null, the adapter is set to null.
        recyclerView.adapter =
            listManager?.let {
                ComponentListAdapter(data.values, data.groups, data.preSelection, this@ListComponentLayout, it)
            }

        data.style?.let {
            applyStyle(it)
        }
        this@ListComponentLayout.selectionMode = data.selectionMode ?: ListSelectionMode.SINGLE
        outputKey = data.output
        horizontalListener?.let { recyclerView.removeOnScrollListener(it) }
        horizontalListener = null
        // Change animations are turned off here so that the notifyItemChanged calls made by the
        // horizontal listener rebind rows in place.
        if (data.style?.orientation == Orientation.HORIZONTAL) {
            (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            addHorizontalBehavior(componentId, data)
        }
        // The listener below reads this field at each callback and not once at bind time. This
        // lets NewItemsPaginatedEvent move the paging forward without a rebind.
        paginationMetadata = data.paginationMetadata
        reachBottomListener?.let { recyclerView.removeOnScrollListener(it) }
        reachBottomListener = null
        // The listener is installed only when a REACH_BOTTOM event is configured. It checks on
        // scroll state changes, not on every scrolled pixel.
        data.postableEvents?.get("REACH_BOTTOM")?.let { reachBottomEvent ->
            reachBottomListener = object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int,
                ) {
                    super.onScrollStateChanged(recyclerView, newState)
                    val currentPagination = paginationMetadata ?: return
                    // Uses the adapter item count. For example, with 8 items and
                    // reachBottomOffset 2, the event fires once the last visible position is 6
                    // or more.
                    val nextVisiblePosition =
                        (recyclerView.adapter?.itemCount ?: 0) - (currentPagination.reachBottomOffset ?: 0)
                    // True while more pages remain. For example, offset 0, limit 20 and count 50
                    // give 20 < 50, so the list keeps asking for pages.
                    val maxSize = (currentPagination.offset + currentPagination.limit) < currentPagination.count
                    val isLoading = (recyclerView.adapter as ComponentListAdapter).isLoading()

                    // A layout manager that is not linear gives -1 here, so for staggered grids
                    // this condition is false unless nextVisiblePosition is -1 or less.
                    if (((recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: -1) >= nextVisiblePosition &&
                        isLoading.not() &&
                        maxSize
                    ) {
                        listenerRef?.get()?.trigger(EventTrigger2(componentId, reachBottomEvent, currentPagination.nextPageParams))
                    }
                }
            }.also { recyclerView.addOnScrollListener(it) }
        }
        // scrollby builds up the vertical scroll since the last event. It is captured by the
        // listener and starts again from 0 on each bind.
        var scrollby = 0
        var eventName = data.postableEvents?.get("SCROLLING_DOWN")
        if (eventName == null) {
            eventName = data.postableEvents?.get("SCROLLING_UP")
        }
        scrollDirectionListener?.let { recyclerView.removeOnScrollListener(it) }
        scrollDirectionListener = null
        // The listener is installed if either direction event is configured. Which event fires is
        // chosen per scroll from the sign of dy.
        if (eventName != null) {
            scrollDirectionListener =
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(
                        recyclerView: RecyclerView,
                        dx: Int,
                        dy: Int,
                    ) {
                        super.onScrolled(recyclerView, dx, dy)
                        val atTop = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() == 0
                        // Report the scroll direction once it passes the threshold or when pulling past the top
                        if ((dy < 0 && atTop) || abs(scrollby) > SCROLL_THRESHOLD) {
                            val scrollEvent =
                                if (dy > 0) data.postableEvents?.get("SCROLLING_DOWN") else data.postableEvents?.get("SCROLLING_UP")
                            scrollEvent?.let {
                                listenerRef?.get()?.let { listener ->
                                    c.q(componentId, it, null, listener)
                                }
                            }
                            // Resetting here starts a new threshold window, so the event does not
                            // fire again on every following pixel.
                            scrollby = 0
                        }
                        scrollby += dy
                    }
                }.also { recyclerView.addOnScrollListener(it) }
        }
        // configSwipeRefresh runs last and only sets scrollAnimListener when SWIPE_TO_REFRESH is
        // configured. Without that event, any listener set by an earlier bind is left in place.
        configSwipeRefresh(componentId, data)
    }

    // Extra listeners added through this method are not among those onBind removes, so the caller
    // has to remove them itself.
    fun addScrollListener(listener: RecyclerView.OnScrollListener) {
        recyclerView.addOnScrollListener(listener)
    }

    fun removeScrollListener(listener: RecyclerView.OnScrollListener) {
        recyclerView.removeOnScrollListener(listener)
    }

    private fun configSwipeRefresh(componentId: String, data: ListComponentData) {
        data.postableEvents?.get("SWIPE_TO_REFRESH")?.let { swipeToRefreshEvent ->
            recyclerView.scrollAnimListener =
                object : ScrollListener {
                    // A positive scroll moves the indicator down and rotates it. With scroll 10 it
                    // moves 23 px and turns 23 × 100 / 90 ≈ 25.6 degrees. A scroll of 0 animates
                    // it back over 100 ms and hides it when the animation ends.
                    override fun onScrollChange(scroll: Int) {
                        if (loading) {
                            return
                        }
                        swipeContainerWeakRef?.get()?.show()
                        if (scroll > 0) {
                            val transsAnim = scroll * SCROLL_PERCENT_OFFSET
                            swipeContainerWeakRef
                                ?.get()
                                ?.setY(originalSwipeTop + transsAnim)

                            swipeContainerWeakRef
                                ?.get()?.rotation = transsAnim.times(FULL_PERCENT).div(ROTATION_ANGLE)
                        } else if (scroll == 0) {
                            swipeContainerWeakRef?.get()?.animate()?.translationY(originalSwipeTop)?.withEndAction(
                                Runnable {
                                    swipeContainerWeakRef?.get()?.hide()
                                },
                            )?.setDuration(100)
                            swipeContainerWeakRef?.get()?.animate()?.rotation(0f)?.setDuration(100)
                        }
                    }

                    // Only a release at exactly 100 (either sign) starts the refresh: it sends
                    // SWIPE_TO_REFRESH and sets loading. Any other value springs the indicator
                    // back.
                    override fun onScrollFinish(scroll: Int) {
                        if (loading) {
                            return
                        }
                        if (abs(scroll) != 100) {
                            stopRefreshAnimation()
                        } else {
                            startRefreshAnimation()
                            listenerRef?.get()?.trigger(EventTrigger2(componentId, swipeToRefreshEvent, null))
                            loading = true
                        }
                    }
                }
        }
    }

    // Slides the indicator 100 px below its resting Y and spins the image without end. The spin
    // keeps running until a new animation replaces it.
    fun startRefreshAnimation() {
        swipeContainerWeakRef
            ?.get()
            ?.animate()
            ?.translationY(originalSwipeTop + ANIMATION_START_TRANSLATION_OFFSET)
            ?.setDuration(ANIMATION_TRANSLATION_DURATION)

        RotateAnimation(
            ANIMATION_FROM_DEGREES,
            ANIMATION_TO_DEGREES,
            RotateAnimation.RELATIVE_TO_SELF,
            ANIMATION_PIVOT,
            RotateAnimation.RELATIVE_TO_SELF,
            ANIMATION_PIVOT,
        ).apply {
            duration = ANIMATION_ROTATION_DURATION
            repeatCount = RotateAnimation.INFINITE
        }.also {
            swiperImageRef?.get()?.startAnimation(it)
        }
    }

    // Moves the indicator back and resets its rotation over 200 ms, then hides the container in
    // the end action.
    fun stopRefreshAnimation() {
        swipeContainerWeakRef?.get()?.animate()?.translationY(originalSwipeTop)?.withEndAction(
            Runnable {
                swipeContainerWeakRef?.get()?.hide()
            },
        )?.setDuration(ANIMATION_TRANSLATION_DURATION)
        swipeContainerWeakRef?.get()?.animate()?.rotation(0f)?.setDuration(ANIMATION_TRANSLATION_DURATION)
    }

    // maxHeightSize is captured by the listener and holds the height last measured for the first
    // visible row after a refresh.
    private fun addHorizontalBehavior(componentId: String, data: ListComponentData) {
        var maxHeightSize = 0
        // PagerSnapHelper throws if the RecyclerView already has a fling listener. Checking first
        // lets a rebind reuse the snap helper attached earlier.
        if (recyclerView.onFlingListener == null) {
            PagerSnapHelper().attachToRecyclerView(recyclerView)
        }
        horizontalListener =
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int,
                ) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // All of this runs only when scrolling has settled, that is, once per snap and
                    // not during the fling.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val position = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: -1
                        // FIRST_ITEM_ALL_VIEW_EVENT fires only when the settled first position has
                        // changed. If the adapter has no id for that position, the method returns
                        // and also skips the height refresh below.
                        if (position != lastItemFocusedPosition) {
                            (recyclerView.adapter as ComponentListAdapter).getItemIdWithPosition(position)?.let {
                                data.postableEvents?.get("FIRST_ITEM_ALL_VIEW_EVENT")?.let { firstItemEvent ->
                                    listenerRef?.get()?.trigger(
                                        EventTrigger2(
                                            componentId,
                                            firstItemEvent,
                                            mapOf(ITEM_ID to it, POSITION to position.toString()),
                                        ),
                                    )
                                }
                                lastItemFocusedPosition = position
                            } ?: return
                        }
                        val firstItemPosition = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: -1
                        val firstItemHeight = (recyclerView.layoutManager as? LinearLayoutManager)?.findViewByPosition(firstItemPosition)?.height ?: 0
                        // When the first visible row is not the last row and is at least as tall
                        // as the last measured height, it and the next row are rebound; the last
                        // row alone is rebound by itself. For example, with 5 rows, settling on
                        // position 4 refreshes only row 4.
                        if (firstItemPosition != (recyclerView.adapter?.itemCount ?: -1) - 1 && maxHeightSize <= firstItemHeight) {
                            recyclerView.adapter?.notifyItemRangeChanged(firstItemPosition, 2)
                            maxHeightSize = (recyclerView.layoutManager as? LinearLayoutManager)?.findViewByPosition(firstItemPosition)?.height ?: 0
                        } else if (maxHeightSize <= firstItemHeight) {
                            recyclerView.adapter?.notifyItemChanged(firstItemPosition)
                            maxHeightSize = (recyclerView.layoutManager as? LinearLayoutManager)?.findViewByPosition(firstItemPosition)?.height ?: 0
                        }
                    }
                }
            }.also { recyclerView.addOnScrollListener(it) }
    }

    // fullScreen makes both dimensions MATCH_PARENT. The layoutParams are assigned again so that
    // the new size takes effect.
    private fun applyStyle(style: ListComponentStyle) {
        if (style.fullScreen) {
            layoutParams.height = LayoutParams.MATCH_PARENT
            layoutParams.width = LayoutParams.MATCH_PARENT
            this@ListComponentLayout.layoutParams = layoutParams
        }

        // This layout's own padding is always cleared. Its margins are cleared, and the
        // RecyclerView's outer spacing applied, only when the list is not shown as a card; inner
        // spacing always goes on the RecyclerView.
        if (style.viewAsCard != true) {
            this@ListComponentLayout.applyPadding(NO_SPACING)
            this@ListComponentLayout.applyMargins(NO_SPACING)
            recyclerView.applyPadding(style.spacing)
            recyclerView.applyMargins(style.outerSpacing)
        } else {
            this@ListComponentLayout.applyPadding(NO_SPACING)
            recyclerView.applyPadding(style.spacing)
        }

        // Old decorations are cleared first so that rebinding does not stack them. A missing
        // orientation counts as vertical for the decorator.
        recyclerView.clearItemDecoration()
        style.decorator?.let {
            DecoratorHelper.INSTANCE.getDecorator(context, it, style.orientation != Orientation.HORIZONTAL)?.let { decorator ->
                recyclerView.addItemDecoration(decorator)
            }
        }
    }

    // Delegates to the ComponentBinder default and narrows its result to ListComponentData.
    override fun applyData(
        componentId: String,
        layout: View,
        protocol: Map<*, *>?,
        listener: EventTriggerListener,
    ): ListComponentData = super.applyData(componentId, layout, protocol, listener) as ListComponentData

    override fun applyData(
        componentId: String,
        layout: View,
        protocol: ComponentDataProtocol,
        listener: EventTriggerListener,
    ) = super.applyData(componentId, layout, protocol, listener)

    override fun applyBasicStyle(
        layout: View,
        protocol: ComponentStyleProtocol,
    ) = super.applyBasicStyle(layout, protocol)

    override fun applyInitialState(
        layout: View,
        protocol: ComponentState,
    ) = super.applyInitialState(layout, protocol)

    // Handles the events posted to the list. Each branch works on the current adapter, so an event
    // that arrives before onBind reaches a missing adapter.
    override fun onEventPosted(
        layout: View,
        event: ComponentEvent,
        eventData: Map<*, *>?,
    ) {
        super.onEventPosted(layout, event, eventData)
        when (event) {
            is ListFocusNextEvent -> {
                // Moves one row past the first visible one, clamped to the last row. With 5 rows
                // and first visible 3 the target is 4; with first visible 4 it stays at 4. A
                // layout manager that is not linear gives 0.
                val lastVisiblePos = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: -1
                val adapter = recyclerView.adapter as ComponentListAdapter
                val maxItem = adapter.itemCount - 1
                var position = lastVisiblePos + 1
                if (position > maxItem) {
                    position = maxItem
                }
                if (event.animateScroll) {
                    recyclerView.smoothScrollToPosition(position)
                } else {
                    recyclerView.scrollToPosition(position)
                }
            }
            is ListPageLoadingEvent -> (recyclerView.adapter as ComponentListAdapter).setLoading(event.showLoading)
            is NewItemsPaginatedEvent -> {
                (recyclerView.adapter as ComponentListAdapter).setLoading(false)
                // eventData is turned into JSON and parsed back as a ListPageResponse. Its
                // pagination becomes the state the REACH_BOTTOM listener reads next, and its
                // values are appended. Loading is turned off first so that the next page can be
                // requested.
                with(
                    GsonParser.getInstance().fromJson<ListPageResponse>(
                        GsonParser.getInstance().toJson(eventData),
                        ListPageResponse::class.java,
                    ),
                ) {
                    this@ListComponentLayout.paginationMetadata = paginationMetadata
                    this.values?.let {
                        (recyclerView.adapter as ComponentListAdapter).addItems(it)
                    }
                }
            }
            is ScrollToPositionListEvent -> {
                (event.position?.toIntOrNull() ?: eventData?.get(POSITION).toString().toIntOrNull())?.let { position ->
                    if (recyclerView.adapter?.itemCount!! > position) {
                        lastItemFocusedPosition = position
                        if (event.animateScroll) {
                            recyclerView.smoothScrollToPosition(position)
                        } else {
                            recyclerView.scrollToPosition(position)
                        }
                    }
                    return
                }
            }
            is ScrollToItemListEvent -> {
                // The id comes from the event or from eventData["item_id"]. An id with no row (-1)
                // or no id at all ends handling without scrolling.
                val action =
                    (event.itemId ?: eventData?.get(ITEM_ID)?.toString())?.let {
                        (recyclerView.adapter as ComponentListAdapter).getPositionItem(it)
                    } ?: return
                if (action == -1) return
                lastItemFocusedPosition = action
                if (event.animateScroll) {
                    recyclerView.smoothScrollToPosition(action)
                } else {
                    recyclerView.scrollToPosition(action)
                }
            }
            is RefreshRowWithId -> {
                // Only the row with the matching id is rebound, and an unknown id does nothing.
                val itemId = event.itemId ?: eventData?.get(ITEM_ID)?.toString() ?: return
                val position = (recyclerView.adapter as ComponentListAdapter).getPositionItem(itemId)
                if (position == -1) return
                (recyclerView.adapter as ComponentListAdapter).notifyItemChanged(position)
            }
            is ToggleGroup -> (recyclerView.adapter as ComponentListAdapter).toggleGroup(event.groupId)
            is RefreshAllRows -> recyclerView.adapter?.notifyDataSetChanged()
            is ChangeItemStatus -> (recyclerView.adapter as ComponentListAdapter).notifyNewStatuses(event.statuses)
            is SwipeRefreshStatusEvent -> {
                // loading is true while the refresh runs, which blocks the swipe listener. A
                // status of false clears it and moves the indicator back.
                this.loading = true
                if (event.isRefreshing) {
                    startRefreshAnimation()
                } else {
                    this.loading = false
                    stopRefreshAnimation()
                }
            }
            is ValidateSelection -> {
                // Sends one of two events, depending on whether anything is selected, and builds
                // its id from the eventType and the chosen event name.
                if (selection.isEmpty()) {
                    listenerRef?.get()?.trigger(EventTrigger2("${event.eventType}_${event.eventOnEmpty}", event.eventOnEmpty, null))
                } else {
                    listenerRef?.get()?.trigger(EventTrigger2("${event.eventType}_${event.eventOnSelection}", event.eventOnSelection, null))
                }
            }
        }
    }

    // Joins the selected ids with ", " in selection order. For example, selecting "a" then "b"
    // gives "a, b", and an empty selection gives "".
    override fun getOutput(): Pair<String?, String> {
        return Pair(
            outputKey,
            selection.joinToString(),
        )
    }

    // Receives taps from the rows. The selection mode decides how the tapped id changes the
    // selection and which event is passed up.
    override fun trigger(event: EventTrigger2) {
        // Unselected events skip the selection handling but are still forwarded
        if (listData.unselectedEvents.isNullOrEmpty().not() && listData.unselectedEvents?.contains(event.eventId) == true) {
            listenerRef?.get()?.trigger(event)
            return
        }
        when (this.selectionMode) {
            // SINGLE replaces the selection with the tapped id and tells the adapter to highlight
            // only that id.
            ListSelectionMode.SINGLE -> {
                selection.clear()
                selection.add(event.componentId)
                (recyclerView.adapter as ComponentListAdapter).setSelection(event.componentId)
            }
            // MULTIPLE toggles the tapped id. It then sends NO_ITEMS_SELECTED or
            // HAS_ITEMS_SELECTED, with an id of the form "<componentId>_<event>", or the original
            // event if that event is not configured. The early return keeps the event from being
            // sent twice.
            ListSelectionMode.MULTIPLE -> {
                if (selection.contains(event.componentId)) {
                    selection.remove(event.componentId)
                } else {
                    selection.add(event.componentId)
                }
                (recyclerView.adapter as ComponentListAdapter).setSelection(selection.toList(), event.componentId)
                if (selection.isEmpty()) {
                    val newEvent =
                        listData.postableEvents?.get("NO_ITEMS_SELECTED")?.let {
                            EventTrigger2(
                                "${event.componentId}_$it",
                                it,
                                null,
                            )
                        }
                    listenerRef?.get()?.trigger(
                        newEvent ?: event,
                    )
                } else {
                    val newEvent =
                        listData.postableEvents?.get("HAS_ITEMS_SELECTED")?.let {
                            EventTrigger2(
                                "${event.componentId}_$it",
                                it,
                                null,
                            )
                        }
                    listenerRef?.get()?.trigger(
                        newEvent ?: event,
                    )
                }
                return
            }
            // NONE records only the last tapped id for getOutput and does not update the adapter's
            // selection.
            ListSelectionMode.NONE -> {
                selection.clear()
                selection.add(event.componentId)
            }
        }
        listenerRef?.get()?.trigger(event)
    }

    override fun getType(): Class<ListComponentData> {
        return ListComponentData::class.java
    }
}
