package com.quanerex.android.mlwebkit.landing.behaviours;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.app.AppCompatActivity;

import com.quanerex.android.commons.core.behaviour.Behaviour;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.landing.WebkitLandingActivity;
import com.quanerex.android.mlwebkit.webkitcomponent.WebViewComponent;

/**
 * Tells the page in a WebkitLandingActivity when the screen appears or disappears, skipping the
 * pause and resume caused by an orientation change.
 */
public final class WebkitVisibilityBehaviour extends Behaviour {

    public static final Parcelable.Creator<WebkitVisibilityBehaviour> CREATOR = new Parcelable.Creator<WebkitVisibilityBehaviour>() {
        @Override
        public WebkitVisibilityBehaviour createFromParcel(Parcel in) {
            in.readInt();
            return new WebkitVisibilityBehaviour();
        }

        @Override
        public WebkitVisibilityBehaviour[] newArray(int size) {
            return new WebkitVisibilityBehaviour[size];
        }
    };

    public boolean webviewHasRotated;

    /**
     * Posts eventName with a null payload. It does nothing unless the activity is a
     * WebkitLandingActivity with a web view component.
     */
    public final void sendVisibilityEvent(String eventName) {
        AppCompatActivity activity = getActivity();
        WebkitLandingActivity webkitLandingActivity;
        if (activity instanceof WebkitLandingActivity) {
            webkitLandingActivity = (WebkitLandingActivity) activity;
        } else {
            webkitLandingActivity = null;
        }
        if (webkitLandingActivity != null) {
            WebViewComponent webViewComponent = webkitLandingActivity.webViewComponent;
            if (webViewComponent != null) {
                webViewComponent.postMessage(eventName, null);
            }
        }
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        LandingUtils.checkParameterNotNull(out, "out");
        // Writes only a constant; webviewHasRotated travels through the saved-state bundle, not
        // the parcel.
        out.writeInt(1);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        LandingUtils.checkParameterNotNull(savedInstanceState, "savedInstanceState");
        this.webviewHasRotated = savedInstanceState.getBoolean("webview_has_rotated", false);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The flag is only recomputed in onSaveInstanceState, so after a rotation both events stay
        // suppressed until the next save.
        if (!this.webviewHasRotated) {
            sendVisibilityEvent("view_appeared");
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (!this.webviewHasRotated) {
            sendVisibilityEvent("view_disappeared");
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        LandingUtils.checkParameterNotNull(bundle, "bundle");
        Activity activity = getActivity();
        boolean z = false;
        // Bit 128 is ActivityInfo.CONFIG_ORIENTATION. It means the activity is being recreated for
        // an orientation change; a null activity counts as not rotated.
        if (activity != null && (activity.getChangingConfigurations() & 128) == 128) {
            z = true;
        }
        this.webviewHasRotated = z;
        bundle.putBoolean("webview_has_rotated", z);
        super.onSaveInstanceState(bundle);
    }
}
