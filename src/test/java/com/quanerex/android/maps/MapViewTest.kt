package com.quanerex.android.maps

import android.app.Activity
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quanerex.android.maps.adapters.MapItemPagerAdapter
import com.quanerex.android.maps.dialog.SearchResultsDialog
import com.quanerex.android.maps.views.MapView
import com.quanerex.android.maps.views.cards.selectable.DefaultCardState
import com.quanerex.android.maps.views.cards.selectable.MapItemSelectableCardView
import com.quanerex.android.maps.views.cards.selectable.OptionsCardState
import com.quanerex.android.maps.views.cards.selectable.SelectableCardMapPoint
import com.quanerex.android.maps.views.cards.selectable.SelectableOption
import com.quanerex.android.maps.views.cards.selectable.SelectionCardState
import com.quanerex.android.remedy.challenges.activities.ChallengeActivity
import com.quanerex.android.remedy.landing.KycLandingActivity
import com.quanerex.android.remedy.unified_onboarding.challenges.store.StoreFragment
import com.tortadex.android.maps.filter.bar.adapter.FilterBarAdapter
import com.tortadex.android.maps.filter.chip.ChipView
import com.tortadex.driver.AppStartSetup
import com.tortadex.driver.BackendAtStart
import com.tortadex.driver.R
import com.tortadex.driver.await
import com.tortadex.driver.openByIntent
import com.tortadex.driver.openByLink
import com.tortadex.driver.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The maps library's MapView where the app shows one: the store step of the unified onboarding (its link, meli://kyc with
 * from=uo, and the step that the backend stand-in serves). Nothing in the app gives a MapView a search interface (the
 * search results dialog) or selectable cards (item type 3): the tests give them to the store step's map.
 */
@RunWith(RobolectricTestRunner::class)
class MapViewTest : BackendAtStart() {

    private val app = RuntimeEnvironment.getApplication()

    /** The host's part: a network. */
    @Before
    fun connect() = AppStartSetup.connect(app)

    /** The map of the store step that the onboarding link of [initiative] opens, and its screen. */
    private fun openStoreMap(initiative: String): Pair<ChallengeActivity, MapView> {
        backend.uo.putFlow(initiative, listOf(mapOf("id" to initiative, "type" to "ou_store", "unified_onboarding" to mapOf(
            "token" to initiative, "track_id" to initiative, "track_initiative" to initiative, "is_last_challenge" to true,
            "explanation" to mapOf("title" to "Where is your store?"),
            "address" to mapOf("id" to "address", "type" to "dropdown", "track_id" to "address", "title" to "Address",
                "hint" to "Street and number", "modal_title" to "Your store's address", "modal_hint" to "Search an address",
                "modal_cancel_button_title" to "Cancel", "empty_message" to "No address found", "items" to listOf<Any>(),
                "remote_search" to true, "remote_search_time" to 500),
            "user_map" to mapOf("id" to "map", "type" to "map", "track_id" to "map", "latitude" to -34.6, "longitude" to -58.4, "enabled" to true),
            "reference" to mapOf("id" to "reference", "type" to "input", "track_id" to "reference", "title" to "Reference", "input_type" to "text"),
            "disclaimer" to "Only you see it",
            "action" to mapOf("id" to "continue", "type" to "action", "track_id" to "continue", "title" to "Continue")))))
        val landing = openByLink(KycLandingActivity::class.java, "meli://kyc?initiative=$initiative&from=uo&callback=meli://done/$initiative", R.style.Theme_Driver).get()
        val screen = openByIntent(ChallengeActivity::class.java, shadowOf(landing).nextStartedActivity, R.style.Theme_Driver).get()
        val store = await(step = Duration.ofMillis(600)) { screen.supportFragmentManager.findFragmentByTag("ChallengeActivity") as? StoreFragment }!!
        // The step hands its map model to the map widget, which sets the map up on the screen's fragments.
        await(step = Duration.ofMillis(600)) { store.mapWidget.model }!!
        settle()
        return screen to store.mapWidget.mapView
    }

    private class Search : SearchInterface {
        var focused = 0
        var hidden = 0
        override fun clearQuery() {}
        override fun focusSearch() { focused++ }
        override fun getQuery() = ""
        override fun getResultsView(): View? = null
        override fun getSearchView(): View? = null
        override fun hideSearch() { hidden++ }
        override fun refreshResults() {}
        override fun showSearch() {}
    }

    /** A search result titled [title] (the app has no setter for it: its results are the search's). */
    private fun result(title: String) = SearchResultMapPoint().also {
        MapPoint::class.java.getDeclaredField("title").apply { isAccessible = true }.set(it, title)
    }

    /** A tap on the map's search bar opens the search results dialog; results show, a tapped one becomes the query, close dismisses. */
    @Test
    fun theSearchBarOpensTheResultsDialogWhoseTappedResultBecomesTheQuery() {
        val (screen, map) = openStoreMap("store_search")
        val search = Search()
        map.setSearchInterface(search)
        map.findViewById<View>(R.id.search_bar).performClick()
        screen.supportFragmentManager.executePendingTransactions()
        settle()
        val dialog = screen.supportFragmentManager.findFragmentByTag("MapSearchFragment") as SearchResultsDialog
        // The dialog takes the map's own search box out of sight, once.
        assertEquals(1, search.hidden)

        map.onSearchResultsReady(listOf(result("Corrientes 1234"), result("Santa Fe 900")))
        assertEquals(2, dialog.resultsView.adapter!!.itemCount)
        assertEquals(View.VISIBLE, dialog.resultsView.visibility)
        assertEquals(2, map.mapSearchState.searchResults.size)
        dialog.resultsView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        dialog.resultsView.layout(0, 0, 1080, 1920)
        dialog.resultsView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        settle()
        assertEquals("Santa Fe 900", map.mapSearchState.query)
        assertEquals(1, search.focused)
        // The map's dialog hides itself once a result is picked.
        assertFalse(dialog.isAdded)

        map.findViewById<View>(R.id.search_bar).performClick()
        screen.supportFragmentManager.executePendingTransactions()
        val again = screen.supportFragmentManager.findFragmentByTag("MapSearchFragment") as SearchResultsDialog
        again.closeButton.performClick()
        screen.supportFragmentManager.executePendingTransactions()
        assertFalse(again.isAdded)
    }

    /** A selectable card in the map's card pager opens its options, and a tapped option becomes the card's selection. */
    @Test
    fun aSelectableCardsTappedOptionBecomesItsSelection() {
        val (_, map) = openStoreMap("store_cards")
        val point = SelectableCardMapPoint()
        point.additionalInfo.add("Open until 18:00")
        val second = SelectableOption()
        point.options.options.add(SelectableOption())
        point.options.options.add(second)
        val adapter = MapItemPagerAdapter(object : MapPointAdapter() {
            override fun getCount() = 1
            override fun getMapPoint(position: Int): MapPoint = point
        }, 3)
        val card = adapter.instantiateItem(map.cardsViewPager, 0) as MapItemSelectableCardView
        assertSame(point, card.point)
        assertEquals(DefaultCardState::class.java, card.state.javaClass)
        assertEquals("Open until 18:00", (card.additionalInfoViews[0] as TextView).text.toString())

        // With more than one option the selection row opens the options list; rows and dividers alternate.
        card.contentView.getChildAt(0).performClick()
        assertEquals(OptionsCardState::class.java, card.state.javaClass)
        assertEquals(2, (card.state as OptionsCardState).optionPrimaryViews.size)
        card.contentView.findViewById<ViewGroup>(R.id.map_card_selectable_options_container).getChildAt(2).performClick()
        assertSame(second, point.selectedOption)
        assertEquals(SelectionCardState::class.java, card.state.javaClass)
    }

    /** The map's filter bar (its adapter's kind 1) builds a filter item from the filter layout, its chip taking the quick-filter animation flag. */
    @Test
    fun theFilterBarsFilterItemIsAChipWithTheQuickFilterAnimation() {
        val parent = RecyclerView(ContextThemeWrapper(app, R.style.Theme_Driver)).apply { layoutManager = LinearLayoutManager(context) }
        val holder = FilterBarAdapter(null, true, 1).onCreateViewHolder(parent, 0)
        assertTrue(holder.itemView.findViewById<ChipView>(R.id.maps_item_filter_name_view).animationEnabled)
    }

    /** The maps library's chip, checked, then attached and measured before its first layout, replays its appear animation up to the cross. */
    @Test
    fun aCheckedChipMeasuredBeforeItsFirstLayoutShowsItsCross() {
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val row = LinearLayout(screen).also { screen.setContentView(it) }
        val chip = com.quanerex.android.maps.filter.chip.ChipView(ContextThemeWrapper(screen, R.style.Theme_Driver))
        chip.text = "Open now"
        chip.isChecked = true
        row.addView(chip)

        chip.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        assertNotNull(chip.compoundDrawables[1])
    }
}
