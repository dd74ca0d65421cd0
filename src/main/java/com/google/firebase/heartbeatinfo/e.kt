/*
 * Wraps one Int, a, which picks the branch in a few methods, while most other methods work only on
 * their arguments. The primary constructor keeps a as given, the marker constructor filters it to
 * a fixed set, and the no-argument constructor uses the device SDK level. The helpers open an
 * instrumented GET connection, cache a shared object on the root of a view tree, reuse a database
 * wrapper held by a reference holder, compare lifecycle states and parse a dotted version string.
 * Many remaining methods are empty or return fixed values such as null, false or an empty list.
 */
package com.google.firebase.heartbeatinfo

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.database.sqlite.SQLiteDatabase
import android.graphics.Rect
import android.os.Build
import android.util.SparseIntArray
import android.view.View
import android.view.ViewParent
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.c0
import androidx.camera.core.impl.n
import androidx.camera.core.impl.y0
import androidx.camera.core.u
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.Lifecycle
import androidx.metrics.performance.q
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.tortadex.driver.R
import com.quanerex.android.andesui.badge.hierarchy.AndesBadgeHierarchyInterface
import com.quanerex.android.andesui.dropdown.size.AndesDropdownSizeInterface
import com.quanerex.android.andesui.list.size.AndesListViewItemSize
import com.quanerex.android.andesui.snackbar.type.AndesSnackbarTypeInterface
import com.quanerex.android.security_two_fa.totpinapp.core.TotpInAppCoreContract
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Collections
import java.util.regex.Pattern
import kotlin.jvm.internal.DefaultConstructorMarker
import kotlinx.coroutines.CoroutineDispatcher as a0
import kotlinx.coroutines.Dispatchers

public open class e(@JvmField public var a: Int) : c0, n, androidx.profileinstaller.c,
    com.datadog.android.core.internal.system.d, AndesBadgeHierarchyInterface, AndesDropdownSizeInterface,
    AndesSnackbarTypeInterface, TotpInAppCoreContract {

    // Only the listed values are kept; any other value falls back to 1.
    public constructor(marker: DefaultConstructorMarker?, i: Int) : this(
        when (i) {
            // For example i = 21 keeps a = 21, while i = 17 or i = 30 gives a = 1.
            9, 13, 14, 15, 16, 18, 19, 20, 21, 22, 23, 24, 25, 27, 29 -> i
            else -> 1
        }
    )

    public constructor() : this(Build.VERSION.SDK_INT)

    override fun f(action: u) = com.facebook.appevents.aam.b.C(androidx.camera.core.v(false))

    public open fun j(): AndesListViewItemSize {
        // Maps a to a size: 0 gives LARGE, 1 gives MEDIUM, and every other value, negative ones
        // included, gives SMALL.
        return when (a) {
            0 -> AndesListViewItemSize.LARGE
            1 -> AndesListViewItemSize.MEDIUM
            else -> AndesListViewItemSize.SMALL
        }
    }

    @Throws(IOException::class)
    public open fun k(url: String): com.airbnb.lottie.network.a {
        // The cast needs an http or https URL, because any other scheme gives a connection that is
        // not HttpURLConnection and the cast throws; malformed URLs and connect failures reach the
        // caller as exceptions.
        val connection = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection
        connection.requestMethod = "GET"
        connection.connect()
        return com.airbnb.lottie.network.a(connection)
    }

    public open fun l(view: View): q {
        var root = view
        var parent: ViewParent? = root.parent
        // Climbs while the parent is itself a View, so root ends at the topmost View; a detached
        // view is its own root.
        while (parent is View) {
            root = parent
            parent = root.parent
        }
        var tag = root.getTag(R.id.metricsStateHolder)
        // The holder is created once per root and stored as a tag, so every view under the same
        // root gets the same instance back.
        if (tag == null) {
            tag = androidx.metrics.performance.q()
            root.setTag(R.id.metricsStateHolder, tag)
        }
        return tag as q
    }

    public open fun m(): a0 {
        return when (a) {
            0 -> Dispatchers.IO
            1 -> Dispatchers.IO
            else -> Dispatchers.IO
        }
    }

    @Throws(PackageManager.NameNotFoundException::class)
    public open fun p(manager: PackageManager, packageName: String): Array<Signature>? {
        return manager.getPackageInfo(packageName, 64).signatures
    }

    public open fun s(
        refHolder: com.google.mlkit.common.sdkinternal.b,
        sqLiteDatabase: SQLiteDatabase
    ): androidx.sqlite.db.framework.b {
        // Reuses the wrapper cached in refHolder while it wraps this same SQLiteDatabase; an empty
        // slot or a different database gets a fresh wrapper, which replaces the cached one.
        var database = refHolder.a_3 as androidx.sqlite.db.framework.b?
        if (database == null || database.a_3 != sqLiteDatabase) {
            database = androidx.sqlite.db.framework.b(sqLiteDatabase)
            refHolder.a_3 = database
        }
        return database
    }

    public open fun v(node: Any, rect: Rect) {
        (node as AccessibilityNodeInfoCompat).j(rect)
    }

    public open fun w(versionString: String?): androidx.window.core.g? {
        if (versionString != null && !versionString.isBlank()) {
            // Major, minor and patch are required and the hyphen suffix is optional: 1.2.3-beta
            // gives 1, 2, 3 and beta, 1.2.3 gives an empty description, and 1.2 does not match, so
            // it returns null.
            val matcher = Pattern.compile("(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:-(.+))?").matcher(versionString)
            if (!matcher.matches()) {
                return null
            }
            // Digit runs too long for an Int make parseInt throw NumberFormatException rather than
            // return null.
            val major = matcher.group(1)?.let { Integer.parseInt(it) } ?: return null
            val minor = matcher.group(2)?.let { Integer.parseInt(it) } ?: return null
            val patch = matcher.group(3)?.let { Integer.parseInt(it) } ?: return null
            val description = if (matcher.group(4) != null) matcher.group(4) else ""
            return androidx.window.core.g(major, minor, patch, description)
        }
        return null
    }

    override fun a(enabled: Boolean) = com.facebook.appevents.aam.b.C(null)

    override fun b(menu: MenuBuilder, closeAll: Boolean) {}

    override fun c(configs: List<*>, mode: Int, type: Int) =
        com.facebook.appevents.aam.b.C(Collections.emptyList<Any?>())

    override fun d(value: Int) {}

    override fun e(config: y0) {}

    public open fun g(activity: Activity) {}

    override fun h() {}

    override fun i(subMenu: MenuBuilder): Boolean {
        return false
    }

    public open fun n(): Array<SparseIntArray>? {
        return null
    }

    public open fun o(info: ResolveInfo): ProviderInfo {
        throw IllegalStateException("Unable to get provider info prior to API 19")
    }

    public open fun q(tableName: String, triggerType: String): String {
        // For table users and type INSERT this yields
        // `room_table_modification_trigger_users_INSERT`, with the backticks kept so the name is
        // quoted in SQL.
        return "`room_table_modification_trigger_${tableName}_${triggerType}`"
    }

    override fun r(code: Int, data: Any?) {}

    public open fun t(sequence: CharSequence): Boolean {
        return false
    }

    public open fun u(state1: Lifecycle.State, state: Lifecycle.State?): Lifecycle.State {
        // Returns the lower of the two states, with null meaning no limit: (STARTED, CREATED)
        // gives CREATED, and both (CREATED, RESUMED) and (CREATED, null) give CREATED.
        return if (state != null && state < state1) state else state1
    }

    public open fun x(manager: PackageManager, intent: Intent): List<ResolveInfo> {
        return Collections.emptyList()
    }

    public open fun y(activity: Activity): Array<SparseIntArray>? {
        return null
    }

    public open fun z(): Array<SparseIntArray>? {
        return null
    }
}
