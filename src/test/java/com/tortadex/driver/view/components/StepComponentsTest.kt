package com.tortadex.driver.view.components

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.quanerex.android.commons.serialization.GsonParser
import com.tortadex.driver.ActivityFactory
import com.tortadex.driver.BaseApplication
import com.tortadex.driver.R
import com.tortadex.driver.model.FlowDTO
import com.tortadex.driver.step.congrats.view.CongratsActivity
import com.tortadex.driver.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Jobs: a step's QR image and detail row components, found by their row names. */
@RunWith(RobolectricTestRunner::class)
class StepComponentsTest {

    private val app = RuntimeEnvironment.getApplication() as BaseApplication
    private val screens = mutableListOf<ActivityController<out Activity>>()

    @After
    fun closeScreens() = screens.forEach { it.pause().stop().destroy() }

    /** Opens a form step "a" holding [component] as "c"; its "next" leads to a congrats step. */
    private fun openStep(component: String): Activity {
        val json = """{"session_id":"s1","current_step":"a","steps":{
            "a":{"id":"a","ui_type":"form_layout","components":{"c":$component},"component_order":["c"],
                 "connections":{"next":{"next_step":"b"}},"data":{}},
            "b":{"id":"b","ui_type":"congrats_layout","components":{},"component_order":[],"data":{}}}}"""
        app.workFlowManager.clear()
        app.workFlowManager.flowDTO = GsonParser.getInstance().getGson().fromJson(json, FlowDTO::class.java)
        val screen = ActivityFactory.getInstance().getStep("form_layout")
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(screen as Class<Activity>, Intent(app, screen).putExtra("step_id", "a"))
        screens.add(controller)
        return controller.setup().get()
    }

    @Test
    fun aQrImageComponentDrawsItsValuesAsACode() {
        val step = openStep("""{"id":"c","ui_type":"qr_image_component","data":{"values":{"shipment":"4411"}}}""")
        val image = step.findViewById<ImageView>(R.id.melidriver_qr_component_imageview)
        waitFor { image.visibility == View.VISIBLE }
        assertEquals(View.GONE, step.findViewById<View>(R.id.melidriver_qr_loading).visibility)
        val bitmap: Bitmap = (image.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        assertEquals("""{"shipment":"4411"}""", QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text)
    }

    @Test
    fun aDetailRowShowsItsStatusAndATapFollowsItsConnection() {
        val step = openStep("""{"id":"c","ui_type":"delivery_detail_row_component","data":{"title":"Jane Doe",
            "subtitle":"Main St 10","delivery_status":"Delivered today","connection":"next","position":"first"}}""")
        shadowOf(Looper.getMainLooper()).idle()
        val title = step.findViewById<TextView>(R.id.melidriver_component_detail_row_title)
        assertEquals("Jane Doe", title.text.toString())
        assertEquals("Delivered today", step.findViewById<TextView>(R.id.melidriver_component_detail_row_delivery_status).text.toString())
        assertTrue(step.findViewById<View>(R.id.melidriver_component_detail_row_chevron).isShown)
        (title.parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(step).nextStartedActivity
        assertEquals(CongratsActivity::class.java.name, next.component?.className)
        assertEquals("b", next.getStringExtra("step_id"))
    }
}
