/*
 * Adds nothing to the flow navigation activity it extends; all behavior is inherited.
 */
package com.tortadex.android.registration.mvvm;

import com.tortadex.android.fluxclient.mvvm.flow.FlowNavigationActivity;

public final class RegistrationContainingActivity extends FlowNavigationActivity {
}
