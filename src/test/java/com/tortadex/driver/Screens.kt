package com.tortadex.driver

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.quanerex.android.authentication.AuthenticationManager
import com.quanerex.android.authentication.Session
import com.tortadex.driver.manager.nav.TabConfiguration
import com.tortadex.driver.mvvm.home.FragmentTabPageAdapter
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/* What screen tests repeat: the main looper run until something shows, a view tree's views and texts, a screen opened by its link, a module's tab. */

/** Runs the main looper until [done] holds or 20 seconds pass; the caller's assertions tell which. */
fun waitFor(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }
}

/** The view and every view under it, parents first. */
fun views(root: View): List<View> =
    listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

/** The texts of the text views in [root]'s tree, parents first. */
fun texts(root: View): List<String> = views(root).filterIsInstance<TextView>().map { it.text.toString() }

/** The first text view in [root]'s tree, parents first, that shows [text]. */
fun findText(root: View, text: String): View? = views(root).firstOrNull { it is TextView && text.contentEquals(it.text) }

/** The first view of type [V] in [root]'s tree, parents first. */
inline fun <reified V : View> viewIn(root: View): V? = views(root).firstNotNullOfOrNull { it as? V }

/** The app's [link] as a VIEW intent for this package; the manifest must route it to [screen], which is built and set up. */
fun <T : Activity> openByLink(screen: Class<T>, link: String): ActivityController<T> {
    val app = RuntimeEnvironment.getApplication()
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName)
    assertEquals(screen.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
    return Robolectric.buildActivity(screen, intent).setup()
}

/** A signed-in driver of [site]: home's tab for [link] on a plain activity of [theme]; its navigation host. */
fun openModuleTab(link: String, site: String = "MLB", theme: Int = R.style.Theme_AppCompat_Light_NoActionBar): NavHostFragment {
    AuthenticationManager.getInstance().saveSession(Session("42", "driver", site, null, "token", null, null, null, null, null, null, null))
    val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
    controller.get().setTheme(theme)
    return tabHost(controller.setup().get(), link)
}

/** Home's tab for [link], shown in [activity]; its navigation host. */
fun tabHost(activity: FragmentActivity, link: String): NavHostFragment {
    val tab = FragmentTabPageAdapter(activity, listOf(TabConfiguration("tab", link, "", "", emptyList()))).createFragment(0)
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
    return tab.childFragmentManager.findFragmentById(R.id.logistics_fragment_container) as NavHostFragment
}
