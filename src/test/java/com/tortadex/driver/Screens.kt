package com.tortadex.driver

import android.app.Activity
import android.content.Intent
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import backend.Backend
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.andesui.textfield.AndesTextfield
import com.quanerex.android.authentication.AuthenticationManager
import com.quanerex.android.authentication.Session
import com.quanerex.android.login.LoginDeepLinkActivity
import com.quanerex.android.login.LoginIdentificationActivity
import com.quanerex.android.login.PasswordActivity
import com.quanerex.android.mlwebkit.core.js.WebKitJavascriptChannel
import com.tortadex.driver.mvvm.home.FragmentTabPageAdapter
import com.tortadex.driver.mvvm.home.HomeActivity
import com.tortadex.driver.mvvm.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSigningInfo
import java.time.Duration

/* What screen tests repeat: the main looper run until something shows or holds, a view tree's views and texts, a screen opened by its link or intent, a module's home tab. */

/**
 * Runs the main looper (its clock moved on by [step] each round, when given) until [found] gives something or [millis]
 * pass; that thing, or null.
 */
@JvmOverloads
fun <T> await(millis: Long = 20_000, step: Duration? = null, found: () -> T?): T? {
    val deadline = System.currentTimeMillis() + millis
    while (true) {
        shadowOf(Looper.getMainLooper()).run { if (step == null) idle() else idleFor(step) }
        found()?.let { return it }
        if (System.currentTimeMillis() >= deadline) return null
        Thread.sleep(20)
    }
}

/** Whether [done] holds at once or within 20 seconds of [await]. */
@JvmOverloads
fun waitFor(step: Duration? = null, done: () -> Boolean): Boolean = done() || await(step = step) { done().takeIf { it } } != null

/** Three rounds of the main looper, its clock 100 ms on each: what a step screen needs to settle. */
fun settle() = repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

/** The view and every view under it, parents first. */
fun views(root: View): List<View> =
    listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

/** The texts of the text views in [root]'s tree, parents first. */
fun texts(root: View): List<String> = views(root).filterIsInstance<TextView>().map { it.text.toString() }

/** The first text view in [root]'s tree, parents first, that shows [text] (and is itself visible, when [visible]). */
@JvmOverloads
fun findText(root: View, text: String, visible: Boolean = false): View? =
    views(root).firstOrNull { it is TextView && text.contentEquals(it.text) && (!visible || it.visibility == View.VISIBLE) }

/** The first view of type [V] in [root]'s tree, parents first. */
inline fun <reified V : View> viewIn(root: View): V? = views(root).firstNotNullOfOrNull { it as? V }

/** The app's [link] as a VIEW intent for [openByIntent]. */
@JvmOverloads
fun <T : Activity> openByLink(screen: Class<T>, link: String, theme: Int? = null): ActivityController<T> =
    openByIntent(screen, Intent(Intent.ACTION_VIEW, Uri.parse(link)), theme)

/** [intent] for this package; the manifest must route it to [screen], which is built (in [theme], when given) and set up. */
@JvmOverloads
fun <T : Activity> openByIntent(screen: Class<T>, intent: Intent, theme: Int? = null): ActivityController<T> {
    val app = RuntimeEnvironment.getApplication()
    intent.setPackage(app.packageName)
    assertEquals(screen.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
    val controller = Robolectric.buildActivity(screen, intent)
    theme?.let { controller.get().setTheme(it) }
    return controller.setup()
}

/**
 * [user] signs in with [password] through the login's [link] (meli://login, or a transactional login's that the app
 * opened): the identification, then the password screen, of the app signed as an installed app is (its login
 * transaction carries the signature's hash).
 */
fun signInByLogin(user: String, password: String, link: String = "meli://login") {
    val app = RuntimeEnvironment.getApplication()
    val signing = Shadow.newInstanceOf(SigningInfo::class.java)
    Shadow.extract<ShadowSigningInfo>(signing).setSignatures(arrayOf(Signature("0a1b2c3d")))
    shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo = signing
    val next = { await { shadowOf(app).nextStartedActivity }!! }
    openByLink(LoginDeepLinkActivity::class.java, link)
    val identification = Robolectric.buildActivity(LoginIdentificationActivity::class.java, next()).setup().get()
    identification.findViewById<AndesTextfield>(R.id.login_identification_field).text = user
    identification.findViewById<AndesButton>(R.id.login_identification_continue_button).performClick()
    val passwordScreen = Robolectric.buildActivity(PasswordActivity::class.java, next()).setup().get()
    passwordScreen.findViewById<AndesTextfield>(R.id.login_password_field).text = password
    passwordScreen.findViewById<AndesButton>(R.id.login_password_sign_in_button).performClick()
}

/** Driver 42 of [site] signed in, with a session that the authentication library keeps. */
fun signIn(site: String = "MLA") =
    AuthenticationManager.getInstance().saveSession(Session("42", "driver", site, null, "token", null, null, null, null, null, null, null))

/**
 * A signed-in driver of [site] whose app gets one home tab for [link] from the backend stand-in ([Backend.current]): the
 * splash stores it and opens its link, which the manifest routes to the home (in [theme]); the tab's navigation host.
 */
fun openModuleTab(link: String, site: String = "MLB", theme: Int = R.style.Theme_AppCompat_Light_NoActionBar): NavHostFragment {
    signIn(site)
    Backend.current().setSites(site)
    Backend.current().putNavigation("HYBRID", """{"deeplink": "$link", "default_deeplink": "$link", "root_tab": 0,
        "single": {"deeplink": "$link", "default_deeplink": "$link", "known_links": []},
        "tabs": [{"id": "tab", "default_deeplink": "$link", "icon": "", "text": "Tab", "known_links": [{"link": "$link", "is_checkpoint": false}]}]}""")
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    val redirection = await { shadowOf(splash).peekNextStartedActivity() }!!
    // The host keeps one list of started activities for the whole app: the redirection leaves it.
    shadowOf(splash).clearNextStartedActivities()
    val home = openByIntent(HomeActivity::class.java, redirection, theme).get()
    return await {
        home.supportFragmentManager.findFragmentByTag(FragmentTabPageAdapter.FRAGMENTS_TAGS_PREFIX + 0)
            ?.childFragmentManager?.findFragmentById(R.id.logistics_fragment_container) as NavHostFragment?
    }!!
}

/** A page in [webView] connects to the app's bridge, asks for [method] and waits for the answer that the bridge evaluates. */
fun ask(webView: WebView, method: String, args: String): String {
    val channel = shadowOf(webView).getJavascriptInterface("WebviewSDKCommunicationChannel") as WebKitJavascriptChannel
    channel.executeNative("""{"message_type":"connect","args":{"js_invocation":{"call_script":"bridge.reply(%s)","call_placeholder":"%s"}}}""")
    shadowOf(Looper.getMainLooper()).idle()
    val before = shadowOf(webView).lastEvaluatedJavascript
    channel.executeNative("""{"message_type":"js_request","method":"$method","args":$args}""")
    waitFor { shadowOf(webView).lastEvaluatedJavascript != before }
    return shadowOf(webView).lastEvaluatedJavascript
}
