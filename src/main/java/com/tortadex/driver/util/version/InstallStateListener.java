/*
 * Forwards each install state update, cast to InstallState, together with the held
 * appUpdateManager to the static onInstallStateUpdate handler.
 */
package com.tortadex.driver.util.version;

import com.google.android.play.core.appupdate.b;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.listener.StateUpdatedListener;

public final class InstallStateListener implements StateUpdatedListener {
  public final b appUpdateManager;

  public InstallStateListener(b appUpdateManager) {
    super();
    this.appUpdateManager = appUpdateManager;
  }

  @Override
  public final void onStateUpdate(Object state) {
    // A state that is not an InstallState fails this cast with ClassCastException.
    UpdateManager$checkInAppUpdate$1$2.onInstallStateUpdate(this.appUpdateManager, (InstallState) state);
  }
}
