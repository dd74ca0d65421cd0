package com.tortadex.driver

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command (`mvn -o test -Dtest=StartRun`): the backend stand-in, the
 * Application, then the launcher; each activity that opens is printed with the texts on its screen
 * and saved as target/start-N-Activity.png. -Dsites=MLA,MLB sets the sites the backend offers;
 * -Dtabs=loyalty,my-account serves one home tab a module link (the first one the root) for a driver
 * of the first site, signed in as the login leaves it, so the splash opens the home.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartRun {

    @Test
    fun run() {
        val sites = System.getProperty("sites", "MLA,MLB").split(",")
        StartTest.backend.setSites(*sites.toTypedArray())
        System.getProperty("tabs")?.split(",")?.let { hosts ->
            val tabs = hosts.joinToString(", ") { """{"id": "$it", "default_deeplink": "logistics://$it", "icon": "", "text": "$it",
                "known_links": [{"link": "logistics://$it", "is_checkpoint": false}]}""" }
            val root = "logistics://${hosts.first()}"
            StartTest.backend.putNavigation("HYBRID", """{"deeplink": "$root", "default_deeplink": "$root", "root_tab": 0,
                "single": {"deeplink": "$root", "default_deeplink": "$root", "known_links": []}, "tabs": [$tabs]}""")
            signIn(sites.first())
        }
        val app = RuntimeEnvironment.getApplication()
        println("Application: ${app.javaClass.name}, backend ${StartTest.backend.url()}")
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var step = 1
        while (intent != null && step <= 5) {
            val name = app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
            if (name == null) {
                println("No activity of the manifest handles $intent")
                return
            }
            @Suppress("UNCHECKED_CAST")
            val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get()
            val next = await(5_000) { shadowOf(activity).nextStartedActivity }
            val root = activity.window.decorView
            println("$step. $name: ${texts(root).filter { it.isNotBlank() }}")
            val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/start-$step-${activity.javaClass.simpleName}.png")
            file.parentFile.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   screenshot ${file.absolutePath}")
            intent = next
            step++
        }
    }
}
