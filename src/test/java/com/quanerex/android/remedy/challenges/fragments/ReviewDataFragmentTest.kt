package com.quanerex.android.remedy.challenges.fragments

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.remedy.data.repositories.ChallengeRepository
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse
import com.quanerex.android.remedy.models.KycData
import com.quanerex.android.remedy.mvvm.viewmodels.MainViewModel
import com.quanerex.android.remedy.mvvm.viewmodels.RemedyViewModelFactory
import com.tortadex.driver.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Job F1 (KYC challenge engine, review_data): the challenge screen's review-data step shows the
 * data to review, and its post button hands the answer to the flow's main view model, which the
 * challenge screen sends to the server.
 */
@RunWith(RobolectricTestRunner::class)
class ReviewDataFragmentTest {

    @Test
    fun reviewDataShowsTheDataAndPostsTheAnswer() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_Driver)
        val activity = controller.setup().get()
        // As the challenge screen does: the shared factory with the flow's data, then the challenge that the server gave.
        ChallengeRepository.instance = null
        RemedyViewModelFactory.instance.kycData = KycData("seller_onboarding", "meli://done", "kyc", false, false, emptyMap(), null)
        val mainViewModel = ViewModelProvider(activity, RemedyViewModelFactory.instance).get(MainViewModel::class.java)
        mainViewModel.initState.k(GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
            .fromJson("""{"flow_status": "pending", "challenge": {"id": "name", "track_id": "name", "type": "review_data",
                "review_data": {"title": "Check your name", "icon": {"name": "check"},
                    "info": {"hint": "Your name", "title": "Ana Perez", "description": "As in your document"},
                    "primary_button": {"label": "It is right", "type": "post", "value": "name_ok"}}}}""",
                ChallengeResponse::class.java))

        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ReviewDataFragment()).commitNow()

        assertEquals("Check your name", activity.findViewById<TextView>(R.id.remedy_fragment_review_data_title).text.toString())
        assertEquals("Your name", activity.findViewById<TextView>(R.id.remedy_fragment_review_data_info_hint).text.toString())
        assertEquals("Ana Perez", activity.findViewById<TextView>(R.id.remedy_fragment_review_data_info_title).text.toString())
        val button = activity.findViewById<AndesButton>(R.id.remedy_fragment_review_data_primary_btn)
        assertEquals("It is right", button.text.toString())
        button.performClick()
        assertEquals("name_ok", mainViewModel.inputValueState.d())
    }
}
