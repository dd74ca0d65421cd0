/*
 * Lets a host pass its base context through and report attachment.
 */
package com.quanerex.android.commons.core.behaviour;

import android.content.Context;

public interface ComponentsCallback {

    Context attachBaseContext(Context context);

    void onAttach(Context context);
}
