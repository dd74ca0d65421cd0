package com.tortadex.android.components.ui

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.tortadex.android.components.event.ComponentEventManager
import com.tortadex.android.components.model.component.Component
import com.tortadex.android.components.ui.component.ParagraphComponentLayout
import com.tortadex.android.components.ui.container.LinearViewContainer
import com.tortadex.driver.R
import de.greenrobot.event.g
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A step's components are built by their uiType through the built-in layout map and bound to
 * their data; a uiType that no layout declares is skipped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ComponentLayoutManagerTest {

    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override fun getLifecycle(): Lifecycle = registry
    }

    @Test
    fun rendersEachComponentByItsUiType() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val layout = LinearLayout(activity)
        val manager = ComponentLayoutManager(
            ComponentLayoutManager.defaultInstance.mapComponents(emptyList()),
            g(RowTypeRegistry(emptyList())),
            ComponentEventManager(),
            ValidationRegistry(emptyList<Any>(), emptyList<Any>()),
            LinearViewContainer(layout)
        )

        manager.renderComponents(
            listOf(
                Component("title", "paragraph_component", null, mapOf("text" to "Hola")),
                Component("later", "not_a_component", null, mapOf("text" to "-"))
            ),
            activity, { _: Any? -> }, owner.lifecycle, owner
        )

        assertEquals(1, layout.childCount)
        val paragraph = layout.getChildAt(0)
        assertTrue(paragraph is ParagraphComponentLayout)
        assertEquals("title", paragraph.tag)
        assertEquals("Hola", paragraph.findViewById<TextView>(R.id.flux_components_paragraph).text.toString())
    }
}
