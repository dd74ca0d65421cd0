package com.quanerex.android.remedy.unified_onboarding.challenges.logo

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.emoji2.viewsintegration.b
import backend.Backend
import com.google.gson.JsonParser
import com.quanerex.android.commons.utils.fresco.FrescoInitializer
import com.quanerex.android.on.demand.resources.core.RemoteResources
import com.quanerex.android.remedy.unified_onboarding.UoFlowHost
import com.quanerex.android.remedy.unified_onboarding.core.pending_result.PendingResultHolder
import com.quanerex.android.remedy.unified_onboarding.widgets.ActionWidget
import com.quanerex.android.remedy.unified_onboarding.widgets.LogoWidget
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageActivity
import com.theartofdev.edmodo.cropper.g
import com.canhub.cropper.BitmapUtils
import com.tortadex.driver.R
import com.tortadex.driver.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Job, unified onboarding (ou_logo): the picked image is cropped square on the crop screen; its
 * result, kept as the pending result while no step was attached, reaches the logo step once its
 * placeholder has loaded; the widget then holds the cropped image, and "continue with" posts it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LogoChallengeTest {

    private val backend = Backend.start()
    private var host: UoFlowHost? = null

    @After
    fun tearDown() {
        PendingResultHolder.instance.result = null
        host?.close()
        backend.close()
    }

    private fun action(id: String, title: String) = mapOf("id" to id, "type" to "action", "track_id" to id, "title" to title)

    private fun png(width: Int, height: Int) = ByteArrayOutputStream().also {
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF1E6FD9.toInt()) }
            .compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    @Test
    fun theCroppedImageBecomesTheLogoThatIsPosted() {
        val app = RuntimeEnvironment.getApplication()
        // As the application does at its start: Fresco, and the on-demand resources that hold the placeholder.
        FrescoInitializer.initialize(app, false)
        RemoteResources.initialize(app)
        backend.putResource("image", "remedy_ic_store", png(8, 8))
        backend.uo.putFlow("business", listOf(
            mapOf("id" to "logo", "type" to "ou_logo", "unified_onboarding" to mapOf(
                "token" to "tok-1", "track_id" to "logo", "track_initiative" to "business", "is_last_challenge" to false,
                "explanation" to mapOf("title" to "Your store's logo", "description" to "Customers will see it"),
                "logo" to mapOf("id" to "logo", "type" to "logo", "track_id" to "logo", "image" to "",
                    "placeholder_image" to "store", "edit_button_image" to "edit"),
                "action_continue_without" to action("without", "Continue without a logo"),
                "action_add_logo" to action("add", "Add a logo"),
                "action_continue_with" to action("with", "Continue"),
                "action_edit_logo" to action("edit", "Change the logo"))),
            mapOf("id" to "store_name", "type" to "ou_single_input", "unified_onboarding" to mapOf("token" to "tok-2"))))
        val host = UoFlowHost("business").also { host = it }
        assertEquals("ou_logo", host.first.challenge.type)

        // No GL here: the crop screen's largest texture, which it would ask the device's GL for.
        BitmapUtils::class.java.getDeclaredField("mMaxTextureSize").apply { isAccessible = true }.setInt(null, 2048)
        // The picked image is cropped on the crop screen, square as the step asks for it.
        val picked = File(app.cacheDir, "picked.png").apply { writeBytes(png(60, 30)) }
        val request = CropImage.ActivityBuilder(Uri.fromFile(picked)).also { it.b.l = true }.getIntent(app)
        val crop = Robolectric.buildActivity(CropImageActivity::class.java, request).setup().get()
        val cropView = crop.findViewById<com.canhub.cropper.CropImageView>(com.canhub.cropper.R.id.cropImageView)
        assertTrue(waitFor { cropView.cropRect != null })
        crop.cropImage()
        assertTrue(waitFor { crop.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        val cropped = shadowOf(crop).resultIntent.getParcelableExtra<g>("CROP_IMAGE_EXTRA_RESULT")!!.b
        val square = BitmapFactory.decodeFile(cropped.path)
        assertEquals(30, square.width)
        assertEquals(30, square.height)
        // The result comes back while no step is attached: the engine keeps it as the pending result.
        PendingResultHolder.instance.result = b(203, Activity.RESULT_OK, shadowOf(crop).resultIntent)

        val fragment = LogoFragment()
        host.show(fragment)
        val widget = host.activity.findViewById<LogoWidget>(R.id.logoWidget)
        assertTrue(waitFor { widget.logoModel?.base64Image != null })
        assertNull(PendingResultHolder.instance.result)
        assertEquals("Your store's logo", host.activity.findViewById<TextView>(R.id.remedy_ou_explanation_title).text.toString())
        assertEquals(View.VISIBLE, host.activity.findViewById<View>(R.id.layoutFragment).visibility)
        val model = widget.logoModel
        assertFalse(model.isEmpty)
        assertEquals(View.VISIBLE, widget.editButton.visibility)

        // "Continue with" posts the logo.
        host.activity.findViewById<ActionWidget>(R.id.thirdAction).button.performClick()
        val answer = host.await { host.mainViewModel.inputValueState.d() as String? }
        assertEquals(model.base64Image, JsonParser.parseString(answer).asJsonObject.get("logo_base64").asString)
        assertEquals("ou_single_input", host.send(answer).challenge.type)
    }
}
