package com.quanerex.android.action.bar

import android.os.Bundle
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import com.quanerex.android.action.bar.base.SupportToolbar
import com.quanerex.android.action.bar.normal.ActionBarBehaviour
import com.quanerex.android.action.bar.normal.NormalActionBar
import com.quanerex.android.commons.core.BehaviourActivity
import com.quanerex.android.commons.core.behaviour.BehaviourCollection
import com.tortadex.driver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActionBarBehaviourTest {

    /** A screen that takes the BACK action bar, as the remedy, flox and webkit screens do. */
    class BackScreen : BehaviourActivity() {
        override fun onBehavioursCreated(behaviours: BehaviourCollection) {
            super.onBehavioursCreated(behaviours)
            behaviours.add(ActionBarBehaviour(NormalActionBar().withActionItem(ActionBarItem.of("BACK")) as NormalActionBar))
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.Theme_Driver)
            super.onCreate(savedInstanceState)
            setContentView(TextView(this).apply { text = "content" })
        }
    }

    @Test
    fun backBarWrapsTheScreenAndItsUpButtonClosesIt() {
        val activity = Robolectric.buildActivity(BackScreen::class.java).setup().get()

        // The content now sits under an app bar whose toolbar is the support action bar.
        val toolbar = activity.findViewById<SupportToolbar>(R.id.ui_components_toolbar_actionbar)
        val bar = activity.getComponent(ActionBarController::class.java)!!
        assertSame(toolbar, bar.view)
        assertEquals("BACK", bar.item.label)
        assertTrue(activity.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)

        // The item has no listener, so the up button finishes the screen.
        assertFalse(activity.isFinishing)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().single().performClick()
        assertTrue(activity.isFinishing)
    }
}
