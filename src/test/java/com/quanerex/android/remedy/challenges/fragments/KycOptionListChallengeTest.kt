package com.quanerex.android.remedy.challenges.fragments

import android.app.Application
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.quanerex.android.remedy.dtos.bodies.ChallengeBody
import com.quanerex.android.remedy.unified_onboarding.UoFlowHost
import com.tortadex.driver.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job F1, the KYC list challenges: a list whose action posts shows every value with a search box
 * that filters them and sends the picked value; a list whose action expands shows the recommended
 * values and a button that shows them all, and a tapped value is sent as its option.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KycOptionListChallengeTest {

    private val backend = Backend.start()
    private var host: UoFlowHost? = null

    @After
    fun tearDown() {
        host?.close()
        backend.close()
    }

    private fun value(id: String, label: String, recommended: Boolean = false) =
        mapOf("id" to id, "label" to label, "value" to id, "recommended" to recommended)

    private fun listChallenge(actionType: String) = mapOf("id" to "activity", "type" to "list",
        "track_id" to "activity", "unified_onboarding" to mapOf("token" to "tok-1"),
        "header" to mapOf("title" to "What do you sell?"),
        "list" to mapOf("title" to "Activities", "values" to listOf(value("food", "Food", true),
            value("books", "Books"), value("bikes", "Bikes", true)),
            "search_box" to mapOf("input" to mapOf("placeholder" to "Search"), "empty_state" to mapOf("icon" to "", "message" to "Nothing found"))),
        "action" to mapOf("label" to "Continue", "type" to actionType, "view_type" to "loud"))

    private fun RecyclerView.labels(): List<String> {
        val labels = mutableListOf<String>()
        for (i in 0 until childCount) {
            getChildAt(i).findViewById<TextView?>(R.id.remedy_kyc_item_option)?.let { labels.add(it.text.toString()) }
            getChildAt(i).findViewById<TextView?>(R.id.remedy_item_option)?.let { labels.add(it.text.toString()) }
        }
        return labels
    }

    @Test
    fun theSearchableListFiltersItsValuesAndSendsThePickedOne() {
        backend.uo.putFlow("kyc", listOf(listChallenge("post")))
        val host = UoFlowHost("kyc").also { host = it }
        host.show(KycOptionListFragment())
        val activity = host.activity
        val list = activity.findViewById<RecyclerView>(R.id.option_list_recycler)
        val button = activity.findViewById<TextView>(R.id.post_action)
        assertEquals(listOf("Food", "Books", "Bikes"), list.labels())
        assertFalse(button.isEnabled)

        activity.findViewById<SearchView>(R.id.remedy_fragment_kyc_options_search).setQuery("bo", false)
        host.await { if (list.labels() == listOf("Books")) true else null }
        list.getChildAt(0).performClick()
        host.idle()
        assertTrue(list.getChildAt(0).findViewById<RadioButton>(R.id.remedy_kyc_item_option_check).isChecked)
        assertTrue(button.isEnabled)
        button.performClick()
        host.idle()
        assertEquals("books", host.mainViewModel.inputValueState.d())
    }

    @Test
    fun theExpandableListShowsItsRecommendedValuesThenAllAndSendsTheTappedOption() {
        backend.uo.putFlow("kyc", listOf(listChallenge("expandable")))
        val host = UoFlowHost("kyc").also { host = it }
        host.show(OptionListFragment())
        val list = host.activity.findViewById<RecyclerView>(R.id.option_list_recycler)
        assertEquals(listOf("Food", "Bikes"), list.labels())

        list.getChildAt(2).findViewById<TextView>(R.id.remedy_item_button).performClick()
        host.idle()
        assertEquals(listOf("Food", "Books", "Bikes"), list.labels())
        list.getChildAt(1).performClick()
        host.idle()
        val body = (host.mainViewModel.inputValuesState.d() as List<*>).single() as ChallengeBody
        assertEquals("option_id", body.id)
        assertEquals("books", body.value)
    }
}
