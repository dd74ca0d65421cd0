package com.tortadex.android.deliver

import com.facebook.imagepipeline.bitmaps.c
import com.quanerex.android.authentication.SessionManager2
import com.tortadex.android.nfc.configuration.OfflineModuleDataSource
import com.tortadex.android.nfc.configuration.OfflineModuleSetup

/**
 * Same setup as the flux configuration, pointed at the offline-mode path. The deliver module's lazy
 * setup invokes it once, when the setup is first asked for, so the path keeps the site id of the
 * session then signed in.
 */
internal object OfflineModuleDataSourceLambda : () -> OfflineModuleSetup {
  override fun invoke(): OfflineModuleSetup {
    val baseURL =
      c.x(DeliverModule.INSTANCE, "https://api.quanerex.com") + "/shipping/" + SessionManager2.getSiteId() + "/stops/deliver/mobile/offline-mode"
    return OfflineModuleSetup(
      OfflineModuleDataSource(
        baseURL,
        c.v(DeliverModule.INSTANCE)
      )
    )
  }
}
