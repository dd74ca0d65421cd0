/*
 * Builds the login's server-error screen in code from the ErrorConfig extra, then reports the
 * user's choice on the default EventBus: the button posts a restart event and closes, while back
 * posts a catastrophic event.
 */
package com.quanerex.android.login.error;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quanerex.android.ui.widgets.ErrorView;
import com.tortadex.driver.R;

import de.greenrobot.event.EventBus;

/**
 * The login's error screen: says what failed, with the error code to give support. Retrying
 * starts the login again; leaving ends it.
 */
public final class ErrorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ErrorConfig config = (ErrorConfig) getIntent().getSerializableExtra("error_config");
        ErrorView errorView = new ErrorView(this);
        errorView.setImage(R.drawable.error_handler_core_view_server);
        errorView.setTitle(R.string.error_handler_core_server_title);
        // The suffix is added only when both the config and its error value are present. For
        // example, owner "X" and value "500" give " (X-500)". Otherwise the subtitle stays plain.
        String code = config != null && config.getErrorValue() != null ? " (" + config.getOwnerId() + "-" + config.getErrorValue() + ")" : "";
        errorView.setSubtitle(getString(R.string.error_handler_core_server_subtitle) + code);
        // The restart event is posted before finish(), so the subscriber hears it while this
        // screen is still closing.
        errorView.setButton(R.string.error_handler_core_button_label, v -> {
            EventBus.getDefault().post(new LoginErrorEvent.LoginRestartEvent());
            finish();
        });
        setContentView(errorView);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBus.getDefault().post(new LoginErrorEvent.LoginCatastrophicEvent());
    }
}
