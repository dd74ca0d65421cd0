package com.quanerex.android.remedy.challenges.fragments

import android.app.Application
import android.net.Uri
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.andesui.carousel.AndesCarousel
import com.quanerex.android.remedy.challenges.card_list.CardListChallengeFragment
import com.quanerex.android.remedy.challenges.multiple_options.MultipleOptionsFragment
import com.quanerex.android.remedy.core.dialogs.UploadFileDialogFragment
import com.quanerex.android.remedy.dtos.bodies.ChallengeBody
import com.quanerex.android.remedy.mvvm.viewmodels.RemedyViewModelFactory
import com.quanerex.android.remedy.unified_onboarding.UoFlowHost
import com.quanerex.android.remedy.utils.KycPreferences
import com.quanerex.android.remedy.widgets.KycTextField
import com.quanerex.android.remedy.widgets.ProgressButton
import com.tortadex.driver.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job F1, the KYC challenges whose lists the merged FilterScreenAdapter draws: the blank modal's
 * pages and footer, the card list's actions, the multiple options' buttons and the group list's
 * rows, and the manual input's pages, each shown as the challenge engine shows it and answered
 * through its own buttons.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KycListChallengesTest {

    private val backend = Backend.start()
    private var host: UoFlowHost? = null

    @After
    fun tearDown() {
        host?.close()
        backend.close()
    }

    private fun challenge(id: String, type: String, vararg parts: Pair<String, Any>) =
        mapOf("id" to id, "type" to type, "track_id" to id, "unified_onboarding" to mapOf("token" to "tok-1")) + parts

    private fun action(id: String, label: String, vararg parts: Pair<String, Any>) =
        mapOf("id" to id, "label" to label, "type" to "post-challenge", "view_type" to "loud") + parts

    private fun start(challenge: Map<String, Any>): UoFlowHost {
        backend.uo.putFlow("kyc", listOf(challenge))
        return UoFlowHost("kyc").also { host = it }
    }

    private fun UoFlowHost.sent() = (mainViewModel.inputValuesState.d() as List<*>).map { it as ChallengeBody }

    @Test
    fun theBlankModalPageEnablesItsButtonOnceItsCheckboxIsTickedAndSendsIt() {
        val host = start(challenge("terms", "blank_modal", "blank_modal" to mapOf("title" to "Our terms",
            "footer" to listOf(mapOf("id" to "accept", "type" to "checkbox", "target" to "ok", "labels" to listOf("I accept"))),
            "buttons" to listOf(action("ok", "Continue")))))
        host.show(BlankModalFragment())
        val page = host.activity.findViewById<AndesCarousel>(R.id.blank_modal_carousel).recyclerView.getChildAt(0)
        assertEquals("Our terms", page.findViewById<TextView>(R.id.remedy_fragment_blankmodal_title).text.toString())
        val button = host.activity.findViewById<AndesButton>(R.id.remedy_fragment_blankmodal_primarybutton)
        assertFalse(button.isEnabled)

        page.findViewById<RecyclerView>(R.id.remedy_fragment_blankmodal_footer).getChildAt(0)
            .findViewById<android.view.View>(R.id.remedy_item_footer_checkbox_container).performClick()
        assertTrue(button.isEnabled)
        button.performClick()
        host.idle()
        assertEquals(listOf("accept" to "true"), host.sent().map { it.id to it.value })
    }

    @Test
    fun theCardListSendsItsCardsFromItsFooterAction() {
        val host = start(challenge("cards", "card_list",
            "card_list" to listOf(mapOf("checkbox" to mapOf("id" to "card-1", "is_checked" to true, "text" to "Card one"),
                "action" to mapOf("label" to "Details", "type" to "link", "link" to "meli://details"))),
            "actions" to listOf(action("send", "Send"))))
        host.show(CardListChallengeFragment())
        val button = host.activity.findViewById<RecyclerView>(R.id.remedy_footer_action_list).getChildAt(0)
            .findViewById<AndesButton>(R.id.action_item_list)
        assertEquals("Send", button.text.toString())
        assertTrue(button.isEnabled)
        button.performClick()
        host.idle()
        assertEquals(listOf("card-1" to "true"), host.sent().map { it.id to it.value })
    }

    @Test
    fun theMultipleOptionsButtonWaitsForACheckedOptionThenSendsEveryOptionButNone() {
        val host = start(challenge("mo", "multiple_options", "header" to mapOf("title" to "What applies?"),
            "multiple_options" to mapOf("options" to listOf(
                mapOf("id" to "a", "type" to "non_exclusive", "name" to "Alpha", "is_checked" to false),
                mapOf("id" to "none", "type" to "exclusive", "name" to "None of them", "is_checked" to false))),
            "actions" to listOf(action("go", "Continue", "conditional_behaviour" to mapOf("enabled" to "any_option_checked")))))
        host.show(MultipleOptionsFragment())
        val button = { host.activity.findViewById<RecyclerView>(R.id.multipleOptionButtonList).getChildAt(0)
            .findViewById<AndesButton>(R.id.action_item_list) }
        assertFalse(button().isEnabled)

        host.activity.findViewById<RecyclerView>(R.id.remedy_fragment_multiple_options_recycler).getChildAt(0)
            .findViewById<android.view.View>(R.id.remedy_item_multiple_options_check_container).performClick()
        host.idle()
        assertTrue(button().isEnabled)
        button().performClick()
        host.idle()
        assertEquals(listOf("a" to "true"), host.sent().map { it.id to it.value })
    }

    @Test
    fun theGroupListOpensTheUploadForARowAndEnablesSendingOnceItHasAFile() {
        val host = start(challenge("docs", "group_list",
            "group_list" to mapOf("lists" to listOf(mapOf("title" to "Documents", "items" to listOf(mapOf("id" to "dni",
                "name" to "ID card", "required" to true, "icon" to "camera", "style" to "primary", "target" to "send",
                "main_action" to mapOf("label" to "Add", "type" to "open-modal"))))),
                "upload_file_modal" to mapOf("header" to mapOf("title" to "Your ID card"),
                    "upload_file" to mapOf("title" to "Upload a photo", "description" to "Its front side",
                        "max_uploads" to mapOf("value" to 2)),
                    "action" to action("done", "Done"))),
            "actions" to listOf(action("send", "Send"))))
        // As the KYC landing does before its challenges: the flow's data is kept for the upload.
        KycPreferences.getInstance(host.activity).saveKycData(RemedyViewModelFactory.instance.kycData!!)
        val fragment = GroupListFragment()
        host.show(fragment)
        val row = host.activity.findViewById<RecyclerView>(R.id.remedy_fragment_grouplist_first_list).getChildAt(0)
        assertEquals("ID card", row.findViewById<TextView>(R.id.remedy_item_groupitem_primary_title).text.toString())
        val send = host.activity.findViewById<ProgressButton>(R.id.remedy_fragment_grouplist_primarybutton)
        assertFalse(send.isEnabled)

        row.findViewById<TextView>(R.id.remedy_item_groupitem_primary_action).performClick()
        host.idle()
        assertNotNull(host.activity.supportFragmentManager.findFragmentByTag("dialog_form") as UploadFileDialogFragment?)
        fragment.onResultsReady(listOf(Uri.parse("content://docs/dni.png")))
        host.idle()
        assertTrue(send.isEnabled)
    }

    @Test
    fun theManualInputEnablesNextOnceItsFieldIsFilledAndSendsItsPage() {
        val host = start(challenge("home", "manual_input", "manual_input_list" to listOf(mapOf("type" to "address_name",
            "title" to "Street", "input_type" to "text", "header" to mapOf("title" to "Where do you live?")))))
        host.show(ManualInputFragment())
        val next = host.activity.findViewById<Button>(R.id.remedy_fragment_manual_input_next_button)
        assertEquals("Where do you live?", host.activity.findViewById<TextView>(R.id.remedy_fragment_manual_input_first_title).text.toString())

        host.activity.findViewById<KycTextField>(R.id.remedy_fragment_item_manual_input_textfield).editText.setText("Main street")
        host.idle()
        assertTrue(next.isEnabled)
        next.performClick()
        host.idle()
        assertEquals(listOf("address_name" to "Main street"), host.sent().map { it.id to it.value })
    }
}
