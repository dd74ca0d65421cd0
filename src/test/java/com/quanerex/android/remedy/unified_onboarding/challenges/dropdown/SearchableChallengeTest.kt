package com.quanerex.android.remedy.unified_onboarding.challenges.dropdown

import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.quanerex.android.andesui.textfield.AndesTextfield
import com.quanerex.android.remedy.unified_onboarding.UoFlowHost
import com.quanerex.android.remedy.unified_onboarding.widgets.search_dialog.SearchDialogFragment
import com.tortadex.driver.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job, unified onboarding (ou_single_dropdown): the searchable challenge shows its field; focusing
 * it opens the search dialog with the options, typing narrows them, the tapped option fills the
 * field and closes the dialog, and the choice is posted and the flow moves on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchableChallengeTest {

    private val backend = Backend.start()
    private var host: UoFlowHost? = null

    @After
    fun tearDown() {
        host?.close()
        backend.close()
    }

    private fun option(id: String, title: String) = mapOf("id" to id, "title" to title, "description" to "Category $id")

    private fun tap(list: RecyclerView, child: View) {
        val x = child.left + child.width / 2f
        val y = child.top + child.height / 2f
        val time = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun theDropdownChallengePostsTheOptionPickedInTheSearchDialog() {
        backend.uo.putFlow("business", listOf(
            mapOf("id" to "category", "type" to "ou_single_dropdown", "unified_onboarding" to mapOf(
                "token" to "tok-1", "track_id" to "category", "track_initiative" to "business", "is_last_challenge" to false,
                "explanation" to mapOf("title" to "What do you sell?", "description" to "Pick your store's category"),
                "searchable" to mapOf("id" to "category", "type" to "dropdown", "track_id" to "category", "title" to "Category",
                    "hint" to "Choose one", "modal_title" to "Categories", "modal_hint" to "Search a category",
                    "modal_cancel_button_title" to "Cancel", "empty_message" to "Nothing found",
                    "items" to listOf(option("food", "Food"), option("books", "Books"), option("toys", "Toys")), "remote_search" to false),
                "main_action" to mapOf("id" to "continue", "type" to "action", "track_id" to "continue", "title" to "Continue"))),
            mapOf("id" to "store_name", "type" to "ou_single_input", "unified_onboarding" to mapOf("token" to "tok-2"))))
        val host = UoFlowHost("business").also { host = it }
        assertEquals("ou_single_dropdown", host.first.challenge.type)

        host.show(SearchableFragment())
        val activity = host.activity
        assertEquals("What do you sell?", activity.findViewById<TextView>(R.id.remedy_ou_explanation_title).text.toString())
        val field = activity.findViewById<AndesTextfield>(R.id.userInputView)
        assertEquals("Category", field.label)

        // Focusing the field opens the search dialog with every option; typing narrows them.
        field.editText.requestFocus()
        host.idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("search_dialog") as SearchDialogFragment
        assertEquals("Categories", dialog.rootView.findViewById<TextView>(R.id.titleView).text.toString())
        val list = dialog.resultsList
        assertEquals(3, list.adapter!!.itemCount)
        dialog.searchField.editText.setText("bo")
        host.idle()
        assertEquals(1, list.adapter!!.itemCount)

        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        tap(list, list.getChildAt(0))
        host.idle()
        assertEquals("Books", field.text)
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("search_dialog"))

        activity.findViewById<TextView>(R.id.remedy_ou_button).performClick()
        val answer = host.await { host.mainViewModel.inputValueState.d() as String? }
        assertEquals("""{"token":"tok-1","category":{"id":"books","title":"Books"}}""", answer)
        assertEquals("ou_single_input", host.send(answer).challenge.type)
        assertEquals("books", backend.uo.answers("business").single().getAsJsonObject("category").get("id").asString)
    }
}
