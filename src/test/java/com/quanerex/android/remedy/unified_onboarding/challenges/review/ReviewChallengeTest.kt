package com.quanerex.android.remedy.unified_onboarding.challenges.review

import android.app.Application
import android.view.ViewGroup
import android.widget.TextView
import backend.Backend
import com.quanerex.android.remedy.unified_onboarding.UoFlowHost
import com.quanerex.android.remedy.unified_onboarding.widgets.review_widget.ReviewWidget
import com.tortadex.driver.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job F1, unified onboarding (ou_review): the answers given so far show by section in their
 * order, and the confirmation is posted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReviewChallengeTest {

    private val backend = Backend.start()
    private var host: UoFlowHost? = null

    @After
    fun tearDown() {
        host?.close()
        backend.close()
    }

    @Test
    fun theReviewedAnswersAreConfirmed() {
        backend.uo.putFlow("review", listOf(
            mapOf("id" to "review", "type" to "ou_review", "unified_onboarding" to mapOf(
                "token" to "tok-r", "track_id" to "review", "track_initiative" to "review", "is_last_challenge" to true,
                "explanation" to mapOf("title" to "Check your store"),
                "review_list" to mapOf("id" to "review_list", "type" to "review", "items" to listOf(
                    mapOf("title" to "Schedule", "ordinal" to 2, "items" to listOf(mapOf("id" to "hours", "ordinal" to 1, "title" to "Hours", "value" to "9 to 18"))),
                    mapOf("title" to "Store", "ordinal" to 1, "items" to listOf(
                        mapOf("id" to "logo", "ordinal" to 2, "title" to "Logo", "value" to "Uploaded"),
                        mapOf("id" to "name", "ordinal" to 1, "title" to "Name", "value" to "Casa Verde"))))),
                "main_action" to mapOf("id" to "confirm", "type" to "action", "title" to "Confirm")))))
        val host = UoFlowHost("review").also { host = it }

        host.show(ReviewFragment())
        val review = host.activity.findViewById<ReviewWidget>(R.id.reviewWidget)
        review.measure(0, 0)
        review.layout(0, 0, 1080, 1920)
        val sections = (0 until review.adapter!!.itemCount).map { review.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(listOf("Store", "Schedule"), sections.map { it.findViewById<TextView>(R.id.title).text.toString() })
        val storeRows = sections[0].findViewById<ViewGroup>(R.id.container)
        assertEquals(listOf("Casa Verde", "Uploaded"), (0 until storeRows.childCount).map {
            storeRows.getChildAt(it).findViewById<TextView>(R.id.description).text.toString() })

        host.activity.findViewById<TextView>(R.id.remedy_ou_button).performClick()
        val answer = host.await { host.mainViewModel.inputValueState.d() as String? }
        assertEquals("""{"token":"tok-r","confirm":true}""", answer)
        assertEquals("success", host.send(answer).flowStatus)
    }
}
