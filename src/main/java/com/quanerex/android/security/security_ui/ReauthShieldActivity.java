/*
 * Builds the shield from its intent extras and passes the reauth's outcome to a
 * ReauthShieldPresenter. onCreate inflates the binding, fills or hides each view, and makes one
 * provider, tracker and remote config that both the presenter and the helper share. It then wires
 * the buttons and sends a track. When onActivityResult reports a passed reauth, it calls the
 * presenter's a(). That clears the anomaly and the pending operation id, tracks success and
 * finishes.
 */
package com.quanerex.android.security.security_ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.h;

import com.quanerex.android.security.native_reauth.ReauthProvider;
import com.quanerex.android.security.security_ui.data.remote.RemoteConfig;
import com.quanerex.android.security.security_ui.databinding.ActivityReauthShieldBinding;
import com.quanerex.android.security.security_ui.provider.ScreenLockInformationProvider;
import com.quanerex.android.security.security_ui.track.SecurityUiTracker;

/**
 * The reauth shield (security-ui://reauth-shield): asks for the reauth of the operation_id extra,
 * with the title, description, button and image resources of the extras (0 leaves one out), and
 * offers the logout when the logout extra is set. A passed reauth (request code 5) closes it with
 * RESULT_OK.
 */
public class ReauthShieldActivity extends AppCompatActivity {
    public ActivityReauthShieldBinding binding;
    public ReauthShieldPresenter flow;
    public h customTabsHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReauthShieldBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A launch with no extras gets an empty Bundle, so every lookup below falls back to its
        // default: a null operationId, 0 resources and no logout.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        String operationId = extras.getString("operation_id");
        int image = extras.getInt("reauth_shield_image", 0);
        // A 0 image leaves the image view as it was inflated, while a 0 text hides its view in
        // setText.
        if (image != 0) {
            binding.image.setImageResource(image);
        }
        setText(binding.title, extras.getInt("reauth_shield_title", 0));
        setText(binding.description, extras.getInt("reauth_shield_description", 0));
        setText(binding.primaryButton, extras.getInt("reauth_shield_cta", 0));

        ScreenLockInformationProvider provider = new ScreenLockInformationProvider();
        SecurityUiTracker tracker = new SecurityUiTracker();
        RemoteConfig remoteConfig = new RemoteConfig(getApplicationContext());
        customTabsHelper = new h(provider, tracker, remoteConfig);
        flow = createFlow(provider, tracker, operationId, remoteConfig);
        // Both buttons use ReauthShieldClickListener and differ only in its second argument: 0
        // here, and 1 for logout.
        binding.primaryButton.setOnClickListener(new ReauthShieldClickListener(this, 0));
        // Without a true logout extra, the logout button keeps the layout's visibility and gets no
        // listener.
        if (extras.getBoolean("logout", false)) {
            binding.logoutButton.setVisibility(View.VISIBLE);
            binding.logoutButton.setOnClickListener(new ReauthShieldClickListener(this, 1));
        }
        // Runs on each onCreate, so a recreated shield sends this track again.
        tracker.D(provider, operationId).send();
    }

    /**
     * Public and not final, so a subclass can return its own presenter. This one gets
     * OperationPreferences.INSTANCE, a new ReauthProvider and a null FaceStatusRepository.
     */
    public ReauthShieldPresenter createFlow(ScreenLockInformationProvider provider, SecurityUiTracker tracker, String operationId, RemoteConfig remoteConfig) {
        return new ReauthShieldPresenter(this, provider, tracker, OperationPreferences.INSTANCE, new ReauthProvider(), operationId, remoteConfig, null);
    }

    private void setText(android.widget.TextView view, int text) {
        if (text != 0) {
            view.setText(text);
        } else {
            // GONE rather than INVISIBLE, so the hidden view takes no space and the views around
            // it close the gap.
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed reauth, or any other request code, leaves the shield open.
        if (requestCode == 5 && resultCode == RESULT_OK) {
            flow.a();
        }
    }
}
