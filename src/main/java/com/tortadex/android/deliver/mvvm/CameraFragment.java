/*
 * Provides a camera step of the deliver flow. It takes the deliver module's shared configurator
 * and supplies its own layout and view ids. In onCreate it passes the WRITE_EXTERNAL_STORAGE
 * permission to helper calls, repeating the first call only when a second check on that permission
 * returns true.
 */
package com.tortadex.android.deliver.mvvm;

import android.Manifest;
import android.os.Bundle;

import com.tortadex.android.deliver.DeliverModule;
import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.mvvm.flow.FlowFragment;
import com.tortadex.android.golf.core.ViewConfiguration2;
import com.tortadex.driver.R;

public final class CameraFragment extends FlowFragment {
  /**
   * Captured once per instance, so a fragment created before a session clear keeps the earlier
   * configurator.
   */
  public final FluxClientConfigurator flowConfiguration = DeliverModule.INSTANCE.getFluxConfiguration();

    @Override // com.tortadex.android.fluxclient.mvvm.flow.FlowFragment
    public final FluxClientConfigurator getConfiguration() {
        return this.flowConfiguration;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        com.facebook.appevents.internal.d.y(this, com.facebook.appevents.integrity.a.u(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // The repeated call runs only when this check on the same permission returns true.
        if (com.facebook.appevents.internal.d.A(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            com.facebook.appevents.internal.d.y(this, com.facebook.appevents.integrity.a.u(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        }
    }

    @Override // com.tortadex.android.fluxclient.mvvm.flow.FlowFragment
    public ViewConfiguration2 createViewConfiguration() {
        // Ids go in the order layout, parent container, content stub, header layout; keep that
        // order.
        return new ViewConfiguration2(R.layout.deliver_camera_step_fragment, R.id.deliver_camera_parent_container, R.id.deliver_camera_content_stub, R.id.deliver_camera_header_layout);
    }
}
