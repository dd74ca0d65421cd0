package com.quanerex.android.addresses.core.framework.flox.bricks.builders

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.quanerex.android.addresses.core.framework.flox.bricks.data.DividerData
import com.quanerex.android.flox.engine.FloxBuilder
import com.quanerex.android.flox.engine.flox_models.FloxBrick
import com.quanerex.android.flox.engine.flox_models.FloxBrickBuilder
import com.quanerex.android.xprod_flox_components.core.framework.flox.common.Dimension
import com.quanerex.android.xprod_flox_components.core.framework.flox.common.Visibility
import com.tortadex.driver.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * An address brick bound by the flox engine: its data and common style are applied, and a later
 * update of the brick's data reaches the view that shows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrickViewBinderTest {

    @Test
    fun dividerBindsItsDataAndFollowsItsUpdates() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar)
        val host = controller.setup().get()
        val flox = FloxBuilder(host)
            .registerBrick("divider", DividerBrickViewBuilder::class.java, DividerData::class.java)
            .build()
        val brick = FloxBrick<DividerData>(FloxBrickBuilder().also {
            it.brickId = "line"
            it.brickType = "divider"
            it.content = DividerData(Dimension.SMALL).apply { visibility = Visibility.INVISIBLE }
        })

        val view = flox.buildBrick(brick)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Dimension.SMALL.getDimensionPixelSize(host), view.layoutParams.height)
        assertEquals(View.INVISIBLE, view.visibility)

        brick.updateData(DividerData(Dimension.LARGE))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Dimension.LARGE.getDimensionPixelSize(host), view.layoutParams.height)
        assertEquals(View.INVISIBLE, view.visibility)
    }
}
