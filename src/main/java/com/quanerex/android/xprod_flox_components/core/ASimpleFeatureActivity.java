/*
 * Activity that only inflates one fixed layout as its content after the base class has handled
 * creation with the saved state.
 */
package com.quanerex.android.xprod_flox_components.core;

import android.os.Bundle;

import com.tortadex.driver.R;
import com.quanerex.android.commons.core.BehaviourActivity;

public final class ASimpleFeatureActivity extends BehaviourActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.xprod_flox_components_core_activity_asimple_feature);
    }
}
