package com.tortadex.android.deliver

import com.facebook.imagepipeline.bitmaps.c
import com.quanerex.android.authentication.SessionManager2
import com.tortadex.android.nfc.configuration.OfflineModuleDataSource
import com.tortadex.android.nfc.configuration.OfflineModuleSetup

/**
 * Same setup as the flux configuration, pointed at the offline-mode path; the site id is read
 * again on every invoke.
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
