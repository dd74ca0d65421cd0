/*
 * Two Robolectric tests of the page's get_geolocation action. The first opens WebkitPageActivity
 * by link, takes the JavaScript channel registered on its WebView, sends a connect message and
 * then a get_geolocation request, denies the permission the activity asks for, and reads the
 * page's reply from the WebView's last evaluated script. The second calls
 * LocationProvider.awaitLocation directly with a context wrapper that publishes a location event
 * the first time getApplicationContext is called. It then checks that the waiting call completes
 * with that fix.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.geolocation

import android.Manifest
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.webkit.WebView
import com.quanerex.android.commons.location.model.Geolocation
import com.quanerex.android.mlwebkit.core.js.WebKitJavascriptChannel
import com.quanerex.android.mlwebkit.page.ui.WebkitPageActivity
import com.quanerex.android.mlwebkit.pagenativeactions.actions.geolocation.model.GeolocationSuccess
import com.quanerex.android.mlwebkit.utils.events.EventDispatcher
import com.tortadex.driver.openByLink
import com.tortadex.driver.viewIn
import com.tortadex.driver.waitFor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The page's get_geolocation action asks for the location permission through the page screen's permission behaviour. */
@RunWith(RobolectricTestRunner::class)
class GeolocationActionTest {

    @Test
    fun aDeniedLocationPermissionIsAnsweredToThePage() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val activity = openByLink(WebkitPageActivity::class.java, "meli://webview2/?url=" + Uri.encode("https://www.marketplace.example/help")).get()
        // Idling the main looper runs the work queued by the activity's start, so the WebView and
        // its JavaScript interface exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val webView = viewIn<WebView>(activity.window.decorView)!!
        // The channel is looked up under the name the page's JavaScript uses, and executeNative is
        // called as the page would call it.
        val channel = shadowOf(webView).getJavascriptInterface("WebviewSDKCommunicationChannel") as WebKitJavascriptChannel
        // The connect args set call_script and call_placeholder, so later replies reach the page
        // as evaluated JavaScript built from call_script, which is why the test reads them through
        // lastEvaluatedJavascript.
        channel.executeNative("""{"message_type":"connect","args":{"js_invocation":{"call_script":"bridge.reply(%s)","call_placeholder":"%s"}}}""")
        shadowOf(Looper.getMainLooper()).idle()
        // Snapshot taken after connect, so the later wait can tell the get_geolocation reply apart
        // from any script the connect step evaluated.
        val before = shadowOf(webView).lastEvaluatedJavascript

        channel.executeNative("""{"message_type":"js_request","method":"get_geolocation","args":{}}""")
        // The request is not answered synchronously, so the test polls until the activity has
        // asked for a permission before reading the request.
        waitFor { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission!!
        assertEquals(42451, request.requestCode)
        assertTrue(request.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))

        // The same request code and permission array are passed back, with one PERMISSION_DENIED
        // per requested permission, so the result matches the pending request entry for entry.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        // Waits for any new evaluated script, which is the reply to get_geolocation since nothing
        // else is sent after the snapshot.
        waitFor { shadowOf(webView).lastEvaluatedJavascript != before }
        val reply = shadowOf(webView).lastEvaluatedJavascript
        // The reply is the assertion message, so a failure shows what the page actually received.
        assertTrue(reply, reply.contains("Location permissions not granted"))
    }

    @Test
    fun aLocationPublishedWhileTheRequestStartsReachesTheWaitingCall() {
        val app = RuntimeEnvironment.getApplication()
        // The location callback's first look at the context, inside the refresh call, publishes a fix.
        val context = object : ContextWrapper(app) {
            // The flag limits publishing to the first getApplicationContext call, and later calls
            // only return the application.
            var published = false
            override fun getApplicationContext(): Context {
                if (!published) {
                    published = true
                    // The event goes to the same topic and "location" key the provider's callback
                    // reads, carrying latitude -34.6 and longitude -58.4.
                    EventDispatcher.dispatch("location_callback_event_topic",
                        Bundle().apply { putParcelable("location", Geolocation(-34.6, -58.4)) })
                }
                return app
            }
        }
        // Dispatchers.Main posts to the main looper, which Robolectric holds paused, so the
        // coroutine only runs when the looper is idled on the next line.
        val result = CoroutineScope(Dispatchers.Main).async { LocationProvider.awaitLocation(context) }
        shadowOf(Looper.getMainLooper()).idle()

        // Checked straight after idling, with no later event sent: if the fix published during
        // startup were lost, the deferred would still be pending and this fails instead of
        // hanging.
        assertTrue(result.isCompleted)
        // runBlocking only unwraps a result that is already complete, and the latitude must come
        // through as exactly -34.6.
        assertEquals(-34.6, (runBlocking { result.await() } as GeolocationSuccess).geolocation.latitude, 0.0)
    }
}
